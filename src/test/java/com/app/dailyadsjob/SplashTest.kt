package com.app.dailyadsjob

import android.content.ComponentName
import android.provider.Settings
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    @Test
    fun opensHub() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD,
            ComponentName(app, NeonKeyboard_keyboardcustomizer::class.java).flattenToShortString())
        val splash = Robolectric.buildActivity(splash_keyboardcustomizer::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        assertEquals(MainActivity2_keyboardcustomizer::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
