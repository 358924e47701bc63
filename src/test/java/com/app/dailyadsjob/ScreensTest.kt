/*
 * Tests the app's screens under Robolectric by building each activity and clicking its views. Each
 * test then checks which activity was started next, what was written to the "USER", "theme",
 * "name" and "langgg" shared preferences, and what a reopened screen shows. The splash check sets
 * the default input method in secure settings and idles the main looper to pin down when the
 * splash moves on.
 */
package com.app.dailyadsjob

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.CheckBox
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * `setup()` takes the activity through create, start and resume, so its views are laid out and
     * can be clicked.
     */
    private inline fun <reified T : Activity> open(): T = Robolectric.buildActivity(T::class.java).setup().get()

    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    /**
     * `nextStartedActivity` removes the intent it returns, so each call sees the next started
     * intent, or null when there is none.
     */
    private fun started(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    /**
     * Only the target class name is compared; the intent's extras and flags are not checked.
     */
    private fun assertOpened(screen: Class<*>, from: Activity) = assertEquals(screen.name, started(from)!!.component!!.className)

    /** The splash with this default input method: nothing before 800 ms, then the next screen. */
    private fun splashWithDefaultKeyboard(defaultInputMethod: String): Activity {
        // The setting is written before `create()`, because the splash decides where to go from
        // whichever input method is the default.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, defaultInputMethod)
        val splash = Robolectric.buildActivity(splash_keyboardcustomizer::class.java).create().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(799))
        assertNull(started(splash))
        // Idling 799 ms and then 1 ms more pins the move to exactly 800 ms after create.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertTrue(splash.isFinishing)
        return splash
    }

    @Test
    fun splashOpensSetupWhileAnotherKeyboardIsTheDefault() {
        assertOpened(MainActivity_keyboardcustomizer::class.java, splashWithDefaultKeyboard("com.example.ime/.OtherKeyboard"))
    }

    @Test
    fun splashOpensHubWhenThisKeyboardIsTheDefault() {
        // `flattenToShortString` gives the same package/.Class form the setting holds when this
        // app's service is the default.
        val thisKeyboard = ComponentName(app, NeonKeyboard_keyboardcustomizer::class.java).flattenToShortString()
        assertOpened(MainActivity2_keyboardcustomizer::class.java, splashWithDefaultKeyboard(thisKeyboard))
    }

    @Test
    fun setupOpensKeyboardSettingsThenThePickerAndHub() {
        val setup = open<MainActivity_keyboardcustomizer>()
        click(setup, R.id.selectkboard_keyboardcustomizer)
        val settings = started(setup)!!
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, settings.action)
        // The settings intent must carry the new-task flag.
        assertTrue(settings.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        click(setup, R.id.inptmthd_keyboardcustomizer)
        assertOpened(MainActivity2_keyboardcustomizer::class.java, setup)
    }

    @Test
    fun hubOpensThemeSettingsAndLanguageScreens() {
        val hub = open<MainActivity2_keyboardcustomizer>()
        mapOf(
            R.id.theme_keyboardcustomizer to ThemeActivty_keyboardcustomizer::class.java,
            R.id.setting_keyboardcustomizer to SettingActivity_keyboardcustomizer::class.java,
            R.id.language_keyboardcustomizer to LanguageActivity_keyboardcustomizer::class.java,
        ).forEach { (icon, screen) ->
            click(hub, icon)
            // `started()` has consumed the intent from this click, so the next icon's click is
            // checked on its own.
            assertOpened(screen, hub)
        }
    }

    @Test
    fun themeStoresTheTappedThemeAndBackStoresNothing() {
        val colours = app.getSharedPreferences("USER", Activity.MODE_PRIVATE)
        val index = app.getSharedPreferences("theme", Activity.MODE_PRIVATE)
        val leaving = open<ThemeActivty_keyboardcustomizer>()
        // ff1 is the screen's back control. It finishes the screen without writing either key.
        click(leaving, R.id.ff1_keyboardcustomizer)
        assertTrue(leaving.isFinishing)
        assertFalse(colours.contains("Set") || index.contains("0"))

        click(open<ThemeActivty_keyboardcustomizer>(), R.id.theme3_keyboardcustomizer)
        // Tapping theme3 stores its three colours as a Gson JSON int array under "Set", and stores
        // 2 under "0".
        val theme3 = intArrayOf(Color.rgb(29, 206, 226), Color.rgb(255, 255, 0), Color.rgb(255, 255, 255))
        assertEquals(Gson().toJson(theme3), colours.getString("Set", null))
        assertEquals(2, index.getInt("0", -1))
        assertEquals("Apply successfully", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun settingsStartLargeOffOffAtFiftyThenShowWhatWasSet() {
        val first = open<SettingActivity_keyboardcustomizer>()
        // The order is sound, vibrate, small, large, then seekbar. A first run shows only the
        // large box checked and the seekbar at 50.
        assertEquals(listOf(false, false, false, true, 50), shown(first))
        first.sound.performClick()
        first.vibrate.performClick()
        first.chksmall.performClick()
        first.seekbar.progress = 80
        // Apply writes every value and closes the screen. The reopened screen must show those same
        // values.
        click(first, R.id.apply_keyboardcustomizer)
        assertTrue(first.isFinishing)

        val again = open<SettingActivity_keyboardcustomizer>()
        assertEquals(listOf(true, true, true, false, 80), shown(again))
        // Back closes the screen.
        click(again, R.id.bak_keyboardcustomizer)
        assertTrue(again.isFinishing)
    }

    private fun shown(screen: SettingActivity_keyboardcustomizer) = with(screen) {
        listOf(sound.isChecked, vibrate.isChecked, chksmall.isChecked, chklarge.isChecked, seekbar.progress)
    }

    @Test
    fun sizeBoxesActAsOnePair() {
        val screen = open<SettingActivity_keyboardcustomizer>()
        val stored = app.getSharedPreferences("name", Activity.MODE_PRIVATE)
        // After each click: small box, large box, and the stored flag, which must be present.
        fun clickShows(box: CheckBox, small: Boolean) {
            box.performClick()
            // `getBoolean`'s default is the opposite of the expected value, so a flag that was
            // never written fails the check. For example, clicking small when large is checked
            // must give (true, false, true).
            assertEquals(listOf(small, !small, small), listOf(screen.chksmall.isChecked, screen.chklarge.isChecked, stored.getBoolean("small", !small)))
        }
        clickShows(screen.chksmall, true)
        clickShows(screen.chklarge, false)
        // Unchecking the one that is checked checks the other, and that is what is stored.
        clickShows(screen.chklarge, true)
        clickShows(screen.chksmall, false)
    }

    @Test
    fun languageSwitchesAreStoredAndShownAgain() {
        val first = open<LanguageActivity_keyboardcustomizer>()
        first.eng.performClick()
        first.arabic.performClick()
        val stored = app.getSharedPreferences("langgg", Activity.MODE_PRIVATE)
        // Switches that were never touched read as false here.
        assertEquals(listOf(true, false, true, false), listOf("english", "urduu", "araabic", "chineese").map { stored.getBoolean(it, false) })

        val again = open<LanguageActivity_keyboardcustomizer>()
        // The reopened screen must show each switch as stored.
        assertEquals(listOf(true, false, true, false), listOf(again.eng, again.urdu, again.arabic, again.chinese).map { it.isChecked })
        click(again, R.id.bk_keyboardcustomizer)
        assertTrue(again.isFinishing)
    }

    @Test
    fun photoShowsItsLayout() {
        val photo = open<PhotoActivity_keyboardcustomizer>()
        // The content frame holds exactly one child, the screen's inflated layout.
        assertEquals(1, photo.findViewById<android.view.ViewGroup>(android.R.id.content).childCount)
    }
}
