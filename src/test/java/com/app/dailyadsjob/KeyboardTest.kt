/*
 * Drives the keyboard input-method service under Robolectric the way a host app would, then checks
 * what the user would see and what reaches the editor. `open()` builds a new service and hands it
 * an EditText's connection, wrapped so that sent key events are recorded. It then starts the input
 * view. `press()` replays the `onPress`/`onKey`/`onRelease` sequence a KeyboardView gives its
 * listener. The assertions compare the visible page's key codes with a page loaded from XML, and
 * also check the background resource, the editor text, the vibrator, the shine view's private
 * animator and gradient, and the Typeface defaults. Tests write shared preferences before calling
 * `open()`, so that the newly built service starts with them.
 */
package com.app.dailyadsjob

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Typeface
import android.graphics.drawable.PaintDrawable
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.os.Vibrator
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnectionWrapper
import android.view.inputmethod.InputMethod
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KeyboardTest {
    private val app = RuntimeEnvironment.getApplication()
    private val editor = EditText(app)
    /**
     * Holds one (action, keyCode) pair for each key event the service sends, in the order they
     * were sent.
     */
    private val sentKeys = mutableListOf<Pair<Int, Int>>()
    private lateinit var keyboard: NeonKeyboard_keyboardcustomizer

    /** Plays the host's part: hands the service an editor's connection, then shows the keyboard. */
    private fun open() {
        val info = EditorInfo()
        // Everything goes through to the EditText's own connection except `sendKeyEvent`. Typed
        // text therefore lands in `editor`, while raw key events such as Enter only show up in
        // `sentKeys`.
        val connection = object : InputConnectionWrapper(editor.onCreateInputConnection(info), true) {
            override fun sendKeyEvent(event: KeyEvent) = sentKeys.add(event.action to event.keyCode)
        }
        // A new service is built on each call. A second `open()` in the same test therefore starts
        // over and reads the preferences again.
        keyboard = Robolectric.buildService(NeonKeyboard_keyboardcustomizer::class.java).create().get()
        (keyboard.onCreateInputMethodInterface() as InputMethod).startInput(connection, info)
        // `startInput` through the InputMethod interface binds the connection before the input
        // view starts, which gives `onStartInputView` something to type into.
        keyboard.onStartInputView(info, false)
    }

    /** A tap, as KeyboardView hands it to its listener. */
    private fun press(vararg codes: Int) = codes.forEach {
        keyboard.onPress(it)
        keyboard.onKey(it, intArrayOf(it))
        keyboard.onRelease(it)
    }

    private fun prefs(name: String) = app.getSharedPreferences(name, Activity.MODE_PRIVATE).edit()

    /**
     * Pages are compared by each key's code list, in order, so two Keyboards loaded separately
     * from the same XML compare equal.
     */
    private fun codes(page: Keyboard) = page.keys.map { it.codes.toList() }

    private fun assertShows(page: Int) {
        // `single()` fails unless exactly one of the two KeyboardViews is visible.
        val shown = listOf(R.id.keybordView_keyboardcustomizer, R.id.keybordView1_keyboardcustomizer)
            .map { keyboard.main.findViewById<KeyboardView>(it) }.single { it.visibility == View.VISIBLE }
        assertEquals(codes(Keyboard(app, page)), codes(shown.keyboard))
    }

    /**
     * The shadow's `createdFromResId` tells which drawable resource the background was loaded
     * from.
     */
    private fun assertBackground(drawable: Int) = assertEquals(drawable, shadowOf(keyboard.iview.background).createdFromResId)

    @Test
    fun opensOnQwertyWithTheStoredThemesBackground() {
        // A stored theme index of 3 must give `engsmalltheme4`, and an index of 9 must give
        // `englishsmall`.
        prefs("theme").putInt("0", 3).commit()
        open()
        assertShows(R.xml.qwerty)
        assertBackground(R.drawable.engsmalltheme4_keyboardcustomizer)

        prefs("theme").putInt("0", 9).commit()
        open()
        assertBackground(R.drawable.englishsmall_keyboardcustomizer)
    }

    @Test
    fun typesLettersSpaceDeleteAndDone() {
        open()
        // The codes 23 and 1200 are not plain characters. The expected string is what the service
        // commits for this whole sequence, ending with the delete.
        press('a'.code, 23, 32, 1200, 'x'.code, Keyboard.KEYCODE_DELETE)
        assertEquals("ad 贼德", editor.text.toString())
        press(Keyboard.KEYCODE_DONE)
        // Done leaves the text alone and instead sends Enter as a down event followed by an up
        // event.
        assertEquals(listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).map { it to KeyEvent.KEYCODE_ENTER }, sentKeys)
    }

    @Test
    fun languageKeyCyclesThroughTheEnabledLanguages() {
        // No flag is stored under "urduu", so Urdu counts as off.
        prefs("langgg").putBoolean("english", true).putBoolean("araabic", true).putBoolean("chineese", true).commit()
        open()
        // Starting from qwerty, the first press still shows qwerty. Later presses skip Urdu and
        // wrap from Chinese back to qwerty.
        press(-101)
        assertShows(R.xml.qwerty)
        press(-101) // Urdu is off.
        assertShows(R.xml.arabic)
        assertBackground(R.drawable.arabictheme1png_keyboardcustomizer)
        press(-101)
        assertShows(R.xml.chinese)
        press(-101)
        assertShows(R.xml.qwerty)
    }

    @Test
    fun pageKeysReachEachLanguagesNumbersAndSymbolsAndBack() {
        open()
        // Each pair is a key code and the page it must show, reached from the page before it, so
        // the order matters. 1221 moves between qwerty's numbers and symbols, and 505 returns to
        // qwerty. Every other language has its own codes for its numbers and symbols pages.
        listOf(
            1221 to R.xml.numbers, 555099 to R.xml.synmbol, 1221 to R.xml.numbers, 505 to R.xml.qwerty,
            970 to R.xml.qwertycapital, 567 to R.xml.qwerty,
            504 to R.xml.urdu, 5288 to R.xml.numbersurdu, 555011 to R.xml.synmbol2, 5288 to R.xml.numbersurdu, 504 to R.xml.urdu,
            506 to R.xml.arabic, 5290 to R.xml.numbersarabic, 5550999 to R.xml.synmbol1, 5290 to R.xml.numbersarabic, 506 to R.xml.arabic,
            503 to R.xml.chinese, 5289 to R.xml.numberschinese, 555022 to R.xml.synmbol3, 5289 to R.xml.numberschinese, 503 to R.xml.chinese,
            502 to R.xml.qwerty,
        ).forEach { (key, page) ->
            press(key)
            assertShows(page)
        }
        // None of the page keys commits any text.
        assertEquals("", editor.text.toString())
    }

    @Test
    fun vibratesOnKeysOnlyWhenVibrateIsOn() {
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        open()
        // With no "vibrate" flag stored, neither a letter, a page key nor the language key
        // vibrates.
        press('a'.code, 1221, -101)
        assertFalse(vibrator.isVibrating)

        prefs("name").putBoolean("vibrate", true).commit()
        open()
        press('a'.code)
        assertTrue(vibrator.isVibrating)
        // Once the flag is set, a letter vibrates for 100 ms.
        assertEquals(100, vibrator.milliseconds)
    }

    @Test
    fun themeAndSpeedChosenOnTheScreensReachTheShine() {
        Robolectric.buildActivity(ThemeActivty_keyboardcustomizer::class.java).setup().get()
            .findViewById<View>(R.id.theme4_keyboardcustomizer).performClick()
        // A progress of 75 must give an animator duration of 5000 ms. Tapping theme4 must give the
        // three colours checked below.
        Robolectric.buildActivity(SettingActivity_keyboardcustomizer::class.java).setup().get().seekbar.progress = 75
        open()
        val shine = keyboard.main
        // The animator and the shader are only made when the view is sized, so the fields read
        // next exist only after this layout pass.
        layOutAtPhoneWidth(shine)

        assertEquals(5000, (field(shine, "mAnimator") as ValueAnimator).duration)
        val gradient = (field(shine, "mShineDrawable") as PaintDrawable).paint.shader as LinearGradient
        // The gradient keeps its colours as packed longs. Each one is turned back into an ARGB int
        // so it can be compared with `Color.rgb`.
        val colours = (field(gradient, "mColorLongs") as LongArray).map { Color.toArgb(it) }
        assertEquals(listOf(Color.rgb(18, 216, 152), Color.rgb(233, 70, 1), Color.rgb(3, 231, 225)), colours)
    }

    @Test
    fun shineStopsWhenItsViewLeavesTheWindow() {
        // The view is made without `startInput`, so only its attach, layout and detach behaviour
        // is under test.
        val shine = Robolectric.buildService(NeonKeyboard_keyboardcustomizer::class.java).create().get().onCreateInputView()
        // Robolectric cannot show the input method's own window, so a screen's window hosts the view.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(shine)
        layOutAtPhoneWidth(shine)
        val animator = field(shine, "mAnimator") as ValueAnimator
        assertTrue(animator.isStarted)
        (shine.parent as ViewGroup).removeView(shine)
        // Detaching the view from its window must stop the animator.
        assertFalse(animator.isStarted)
    }

    /** The layout pass that sizes the shine and so starts its animator. */
    private fun layOutAtPhoneWidth(shine: View) {
        // The width is exactly 1080 px. A height spec of 0 is UNSPECIFIED, which leaves the view
        // free to pick its own height.
        shine.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        shine.layout(0, 0, shine.measuredWidth, shine.measuredHeight)
    }

    /**
     * `getDeclaredField` only looks at the runtime class itself, so that class must declare the
     * field and not merely inherit it.
     */
    private fun field(owner: Any, name: String) =
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)

    @Test
    fun keyboardTypefacesBecomeTheAssetFont() {
        open()
        // Every one of these five static defaults must carry the asset font's name once the
        // keyboard has opened.
        listOf(Typeface.DEFAULT, Typeface.DEFAULT_BOLD, Typeface.SANS_SERIF, Typeface.SERIF, Typeface.MONOSPACE).forEach {
            assertEquals("fonts/NotoNastaliqUrdu-Regular.ttf", shadowOf(it).fontDescription.familyName)
        }
    }
}
