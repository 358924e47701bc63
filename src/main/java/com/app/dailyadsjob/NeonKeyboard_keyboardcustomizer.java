/*
 * Runs as an Android input method that shows English, Urdu, Arabic and Chinese letter, number and
 * symbol layouts, and pairs each layout with a background image on an ImageView chosen by a stored
 * theme index. onCreateInputView builds the view, the Keyboard objects and the sound, vibration
 * and theme settings, and onStartInputView calls it again whenever input starts. onPress runs
 * first for each key: it drives the language cycle on code -101 and gives click or vibration
 * feedback. onKey runs next: it edits text for Delete and Done, swaps layouts and images for the
 * special codes, and commits any other code as a character. Two KeyboardViews share the screen
 * area, and most layout switches load the layout into both so that whichever view is visible shows
 * it.
 */
package com.app.dailyadsjob;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class NeonKeyboard_keyboardcustomizer extends InputMethodService implements KeyboardView.OnKeyboardActionListener {
    /**
     * keyboardView is the main view. secondaryKeyboardView replaces it for the capital English
     * page (code 970) and for the Arabic step of the language cycle. Each place that changes
     * visibility sets one of the two GONE and the other VISIBLE; code 567 and the English, Urdu
     * and Chinese cycle steps bring keyboardView back.
     */
    private KeyboardView keyboardView, secondaryKeyboardView;
    /**
     * Holds the layout that codes 502, 503, 505 and 506 last loaded. The Urdu cycle step calls
     * setShifted on whatever instance it holds then. After onCreateInputView it is the second
     * qwerty instance, the one placed on secondaryKeyboardView, not the one on keyboardView.
     */
    private Keyboard keyboard;
    SharedPreferences languagePrefs, prefs;
    private Keyboard chineseNumbersKeyboard;
    private Keyboard urduNumbersKeyboard;
    private Keyboard arabicNumbersKeyboard;
    Type type;
    /**
     * Built once in each onCreateInputView call. Code 504 sets this same object on both views,
     * while the Urdu cycle step builds its own separate instance.
     */
    private Keyboard urduKeyboard;
    ImageView iview;
    /**
     * Read in onCreateInputView from the "theme" preferences under the key "0", with 0 as the
     * default. In every image chain below, values 0 to 5 pick a per-theme image and any other
     * value, such as -1 or 6, takes the final else image.
     */
    int themeIndex;
    LinearLayout main;
    /**
     * soundEnabled and vibrateEnabled are read from the "name" preferences in onCreateInputView
     * and gate every click sound and vibration in onPress and onKey. They are boxed Booleans, so
     * each "== true" test unboxes them.
     */
    Boolean chineseEnabled, arabicEnabled, urduEnabled,soundEnabled,vibrateEnabled;
    private Keyboard numberchinese;
    private View view;
    private Keyboard numbers;
    private Keyboard symbol;
    private Keyboard symbolarabic;
    private Keyboard symbolurdu;
    private Keyboard symbolchinese;
    Button language, Arabic, English, Urdu;
    SharedPreferences sizepref, sharedPreferences,languagepref, themePrefs;
    FrameLayout frameLayout;
    StringBuilder stringBuilder = new StringBuilder();
    /**
     * Replaced by a new empty list each time onCreateInputView runs, so a caller keeping an older
     * reference from getSelectedLanguages holds a list the service no longer uses.
     */
    private ArrayList<String> selectedLanguages;

    private Gson gson;
    @Override
    public View onCreateInputView() {

        // Inflated with no parent and returned at the end as the whole input view. The views
        // looked up below all belong to this one inflation, so each rebuild gets fresh views and
        // drops the old ones.
        view = getLayoutInflater().inflate(R.layout.keyboard_keyboardcustomizer, null);
        keyboardView = view.findViewById(R.id.keybordView_keyboardcustomizer);
        frameLayout = view.findViewById(R.id.frame_keyboardcustomizer);
        main = view.findViewById(R.id.mainlayout_keyboardcustomizer);
        secondaryKeyboardView = view.findViewById(R.id.keybordView1_keyboardcustomizer);
        sharedPreferences = getSharedPreferences("USER", Context.MODE_PRIVATE);
        themePrefs = getSharedPreferences("theme", Context.MODE_PRIVATE);
        iview = view.findViewById(R.id.viewyyy_keyboardcustomizer);
        language = view.findViewById(R.id.language_keyboardcustomizer);

        selectedLanguages=new ArrayList<>();
        gson = new Gson();

        // First set of layouts. keyboardView receives this qwerty instance. The statements further
        // down create new objects for keyboard, numbers and symbol, so keyboardView and the
        // keyboard field hold two different qwerty objects, and a shift change made through the
        // field does not alter the layout drawn by keyboardView.
        keyboard = new Keyboard(this, R.xml.qwerty);
        urduKeyboard = new Keyboard(this, R.xml.urdu);
        numbers = new Keyboard(this, R.xml.numbers);
        numberchinese = new Keyboard(this, R.xml.numberschinese);
        symbol = new Keyboard(this, R.xml.synmbol);
        keyboardView.setKeyboard(keyboard);
        // Previews are turned off here. onPress, onRelease and each layout switch turn them off
        // again on both views.
        keyboardView.setPreviewEnabled(false);



        // Second set of layouts. These are the objects that the number, symbol and
        // numeric-language codes in onKey load directly. The Urdu, Chinese, Arabic and qwerty
        // letter pages are instead built fresh wherever they are shown, apart from urduKeyboard
        // for code 504.
        keyboard = new Keyboard(this, R.xml.qwerty);
        chineseNumbersKeyboard = new Keyboard(this, R.xml.numberschinese);
        urduNumbersKeyboard = new Keyboard(this, R.xml.numbersurdu);
        arabicNumbersKeyboard = new Keyboard(this, R.xml.numbersarabic);
        numbers = new Keyboard(this, R.xml.numbers);
        symbol = new Keyboard(this, R.xml.synmbol);
        symbolarabic = new Keyboard(this, R.xml.synmbol1);
        symbolurdu = new Keyboard(this, R.xml.synmbol2);
        symbolchinese = new Keyboard(this, R.xml.synmbol3);


        // themeIndex is read only here. Because onStartInputView rebuilds the view, a theme saved
        // elsewhere takes effect the next time input starts, not in the middle of a session.
        themeIndex = themePrefs.getInt("0", 0);


        // The sound and vibration flags are also read only here, so like the theme they refresh
        // when input restarts. A missing key counts as off.
        prefs = getSharedPreferences("name", Context.MODE_PRIVATE);
        soundEnabled = prefs.getBoolean("sound", false);
        vibrateEnabled = prefs.getBoolean("vibrate", false);
        prefs.getBoolean("small", false);

        // secondaryKeyboardView starts with the field's qwerty instance and stays hidden or
        // visible as the layout file sets it, because onCreateInputView does not change either
        // view's visibility.
        secondaryKeyboardView.setKeyboard(keyboard);
        secondaryKeyboardView.setPreviewEnabled(false);

        // Sets the lowercase English image to match the starting qwerty layout. The same six-way
        // mapping, with englishsmall as the fallback, is repeated wherever English is shown: cycle
        // step 1 and codes 502 and 505. For example, themeIndex 2 gives smalltheme3 and themeIndex
        // 9 gives englishsmall.
        if (themeIndex == 0) {
            Drawable temp = AppCompatResources.getDrawable(this, R.drawable.engsmalltheme1_keyboardcustomizer);
            iview.setBackground(temp);
        } else if (themeIndex == 1) {
            Drawable temp = AppCompatResources.getDrawable(this, R.drawable.engsmll2_keyboardcustomizer);
            iview.setBackground(temp);
        } else if (themeIndex == 2) {
            Drawable temp = AppCompatResources.getDrawable(this, R.drawable.smalltheme3_keyboardcustomizer);
            iview.setBackground(temp);
        } else if (themeIndex == 3) {
            Drawable temp = AppCompatResources.getDrawable(this, R.drawable.engsmalltheme4_keyboardcustomizer);
            iview.setBackground(temp);
        } else if (themeIndex == 4) {
            Drawable temp = AppCompatResources.getDrawable(this, R.drawable.engsmalltheme5_keyboardcustomizer);
            iview.setBackground(temp);
        } else if (themeIndex == 5) {
            Drawable temp = AppCompatResources.getDrawable(this, R.drawable.engsmaltheme6_keyboardcustomizer);
            iview.setBackground(temp);
        } else {
            Drawable temp = AppCompatResources.getDrawable(this, R.drawable.englishsmall_keyboardcustomizer);
            iview.setBackground(temp);
        }

        // Passes five typeface names, each with the same asset font path, to
        // FontsOverride_keyboardcustomizer.setDefaultFont. These calls run on every rebuild of the
        // view.
        FontsOverride_keyboardcustomizer.setDefaultFont(this, "DEFAULT", "fonts/NotoNastaliqUrdu-Regular.ttf");
        FontsOverride_keyboardcustomizer.setDefaultFont(this, "MONOSPACE", "fonts/NotoNastaliqUrdu-Regular.ttf");
        FontsOverride_keyboardcustomizer.setDefaultFont(this, "DEFAULT_BOLD", "fonts/NotoNastaliqUrdu-Regular.ttf");
        FontsOverride_keyboardcustomizer.setDefaultFont(this, "SANS_SERIF", "fonts/NotoNastaliqUrdu-Regular.ttf");
        FontsOverride_keyboardcustomizer.setDefaultFont(this, "SERIF", "fonts/NotoNastaliqUrdu-Regular.ttf");

        // Both views report to this service. The layout branches in onKey set the listener again,
        // but a KeyboardView keeps a single listener, so a key is never handled twice.
        keyboardView.setOnKeyboardActionListener(this);
        secondaryKeyboardView.setOnKeyboardActionListener(this);

        // The framework shows this view only when it is passed to setInputView. onStartInputView
        // does that with a fresh result on every start.
        return view;
    }

    /**
     * Next step of the language cycle driven by code -101: 1 is English, 2 Urdu, 3 Arabic, 4
     * Chinese. It is set once when the service object is created and never in onCreateInputView,
     * so it keeps its value across rebuilds even though the view itself goes back to English
     * qwerty.
     */
    private int counter=1;

    /**
     * Called when a key goes down, before onKey for the same key. It opens the "langgg"
     * preferences again on every press, so language choices saved elsewhere apply at once. Code
     * -101 runs the language cycle. Any other code gets feedback if it is listed in the shared
     * test further down, and otherwise only has its previews turned off.
     */
    @Override
    public void onPress(int primaryCode) {
        languagePrefs = getSharedPreferences("langgg", Context.MODE_PRIVATE);

        // The language cycle is handled only here and not in onKey. onKey's feedback group also
        // lists -101, so that key gets feedback from both callbacks.
        if (primaryCode == -101) {
            // These locals hold the four language flags, but the tests below read the preferences
            // again rather than using these copies.
            Boolean english = languagePrefs.getBoolean("english", false);
            Boolean urdu = languagePrefs.getBoolean("urduu", false);
            Boolean arabic = languagePrefs.getBoolean("araabic", false);
            Boolean chinese = languagePrefs.getBoolean("chineese", false);

            // No language enabled: open the companion app to pick one
            if (languagePrefs.getBoolean("english", false)==false && languagePrefs.getBoolean("urduu", false)==false &&
                    languagePrefs.getBoolean("araabic", false)==false  && languagePrefs.getBoolean("chineese", false)==false){
                // getLaunchIntentForPackage returns null when that package is not installed or has
                // no launcher activity, and then nothing opens. FLAG_ACTIVITY_NEW_TASK is needed
                // because an activity started from a service has no task to join. The cycle below
                // still runs on this press.
                Intent intent = getPackageManager().getLaunchIntentForPackage("com.neonledkeyboard.neon_led_keyboard_themes_fonts");
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }



            // This feedback runs for every -101 press before the cycle moves. The volume here is
            // 15.0f, while every other feedback call in this class uses 0.5f.
            if (vibrateEnabled == true) {
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                vibrator.vibrate(100);
            }
            if (soundEnabled == true) {
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, 15.0f);
            }

            // Cycle English -> Urdu -> Arabic -> Chinese, skipping languages that are not enabled
            if (counter == 4) {

                // This assigns the stored flag to chinese and branches on that value. A missing key
                // counts as off.
                if (chinese = languagePrefs.getBoolean("chineese", false)) {

                    // Chinese image chain. Here themeIndex 2 and the else case both use
                    // chinafinal, while codes 503 and 5289 use their own images for the fallback
                    // case.
                    if (themeIndex == 0) {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.chinesetheme1_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else if (themeIndex == 1) {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.chinakboardtheme2_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else if (themeIndex == 2) {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.chinafinal_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else if (themeIndex == 3) {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.chinesetheme4_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else if (themeIndex == 4) {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.chinesetheme5_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else if (themeIndex == 5) {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.chinesetheme6_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.chinafinal_keyboardcustomizer);
                        iview.setBackground(temp);
                    }


                    // Chinese goes on keyboardView, so the secondary view, which may still show
                    // Arabic from step 3, has to be hidden first.
                    secondaryKeyboardView.setVisibility(View.GONE);
                    keyboardView.setVisibility(View.VISIBLE);

                    // Each Chinese step builds a new Keyboard that is not stored in a field.
                    // Setting counter to 1 makes the next press start at English, and the return
                    // skips the shared feedback test at the end of onPress.
                    Keyboard keyboard1 = new Keyboard(this, R.xml.chinese);
                    keyboardView.setKeyboard(keyboard1);
                    counter = 1;
                    return;


                }else{
                    // Chinese is off, so counter becomes 1 and the counter == 1 test further down
                    // still runs on this same press and shows English, if English is enabled.
                    counter = 1;

                }


            }


            // The tests run in the order 4, 2, 3, 1, and each disabled step advances the counter
            // and falls through. Trace with only English and Arabic on, starting at 1: English
            // shows and counter becomes 2. On the next press Urdu is off, giving 3, then Arabic
            // shows and counter becomes 4. On the next press Chinese is off, giving 1, and English
            // shows. Starting at 2 with Urdu and Arabic both off, counter ends at 4 with no layout
            // change on that press.
            if (counter == 2) {
                if (urdu = languagePrefs.getBoolean("urduu", false)) {

                    if (themeIndex == 0) {
                        // setShifted here acts on the keyboard field, which may hold qwerty,
                        // Chinese or Arabic depending on the last 502 to 506 code. It does not act
                        // on the Urdu layout shown below, which is cleared of shift separately.
                        keyboard.setShifted(false);
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.urdutheme1_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else if (themeIndex == 1) {
                        keyboard.setShifted(false);
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.urdutheme2_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else if (themeIndex == 2) {
                        keyboard.setShifted(false);
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.urdukeyboard3_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else if (themeIndex == 3) {
                        keyboard.setShifted(false);
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.urdutheme4_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else if (themeIndex == 4) {
                        keyboard.setShifted(false);
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.urdutheme5_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else if (themeIndex == 5) {
                        keyboard.setShifted(false);
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.urdutheme6_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else {
                        keyboard.setShifted(false);
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.urdukboard_keyboardcustomizer);
                        iview.setBackground(temp);
                    }

                    // The Urdu step may follow Arabic, which left keyboardView hidden, so the
                    // views are swapped back before the layout is set.
                    secondaryKeyboardView.setVisibility(View.GONE);
                    keyboardView.setVisibility(View.VISIBLE);


                    // This Urdu layout is a new instance on keyboardView only, separate from
                    // urduKeyboard, which code 504 uses.
                    Keyboard keyboard1 = new Keyboard(this, R.xml.urdu);
                    // A new Keyboard starts unshifted, so this call only makes that state explicit
                    // before the layout is shown.
                    keyboard1.setShifted(false);

                    keyboardView.setKeyboard(keyboard1);
                    // invalidateAllKeys makes the view redraw every key of the layout it has just
                    // received.
                    keyboardView.invalidateAllKeys();


                    // Counter 3 makes the next press try Arabic. The return keeps this press from
                    // reaching the later tests in the cycle.
                    counter = 3;
                    return;

                } else {
                    // Counter 3 lets the Arabic test that follows run on this same press.
                    counter = 3;
                }
            }

            if (counter == 3) {
                // Arabic image chain. Its fallback image, arabickeyboard, matches the one code 506
                // uses.
                if (arabic = languagePrefs.getBoolean("araabic", false)) {

                    if (themeIndex == 0) {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.arabictheme1png_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else if (themeIndex == 1) {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.arabictheme2_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else if (themeIndex == 2) {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.arabickeyboardtheme3_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else if (themeIndex == 3) {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.arabictheme4_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else if (themeIndex == 4) {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.arabictheme5_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else if (themeIndex == 5) {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.arabictheme6_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.arabickeyboard_keyboardcustomizer);
                        iview.setBackground(temp);
                    }

                    // This is the only cycle step that uses secondaryKeyboardView. It sets the
                    // layout there and then hides keyboardView, so whatever keyboardView last held
                    // stays on it while hidden.
                    Keyboard keyboard1 = new Keyboard(this, R.xml.arabic);
                    secondaryKeyboardView.setKeyboard(keyboard1);
                    keyboardView.setVisibility(View.GONE);
                    secondaryKeyboardView.setVisibility(View.VISIBLE);
                    // Counter 4 makes the next press try Chinese, after which the cycle wraps back
                    // to 1.
                    counter = 4;
                    return;


                } else {

                    // This press ends with counter 4. The counter == 4 test already ran earlier,
                    // and the counter == 1 test below does not match, so Chinese is tried only on
                    // the next press.
                    counter = 4;
                }

            }

            if (counter == 1) {
                // English step. The layout and image match what onCreateInputView shows at start,
                // so a cycle that lands here looks like a fresh keyboard.
                if (english = languagePrefs.getBoolean("english", false)) {


                    if (themeIndex == 0) {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.engsmalltheme1_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else if (themeIndex == 1) {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.engsmll2_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else if (themeIndex == 2) {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.smalltheme3_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else if (themeIndex == 3) {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.engsmalltheme4_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else if (themeIndex == 4) {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.engsmalltheme5_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else if (themeIndex == 5) {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.engsmaltheme6_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.englishsmall_keyboardcustomizer);
                        iview.setBackground(temp);
                    }
                    // Makes keyboardView visible in case Arabic left the secondary view on top.
                    secondaryKeyboardView.setVisibility(View.GONE);
                    keyboardView.setVisibility(View.VISIBLE);

                    // A new qwerty instance is built here as well, so this step never picks up
                    // shift state from the keyboard field.
                    Keyboard keyboard1 = new Keyboard(this, R.xml.qwerty);
                    keyboardView.setKeyboard(keyboard1);
                    keyboardView.invalidateAllKeys();
                    // Counter 2 makes the next press try Urdu.
                    counter = 2;
                    return;
                } else {
                    // English is off, so counter becomes 2. Because the Urdu and Arabic tests ran
                    // earlier, this press ends without a layout change.
                    counter = 2;

                }

            }


        }
        // Feedback on key-down for space, Delete, Done and codes 500, 502, 505 and 1221. onKey
        // also gives feedback for Delete, Done, 500, 502, 505 and 1221, and for space through its
        // text-commit path. A -101 press reaches this test only when the cycle ended without a
        // return.
        if (primaryCode == 500 || primaryCode == -101 || primaryCode == 32 || primaryCode == Keyboard.KEYCODE_DELETE ||
                primaryCode == Keyboard.KEYCODE_DONE || primaryCode == 505 || primaryCode == 502 ||
                primaryCode == 1221) {

            if (vibrateEnabled == true) {
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                vibrator.vibrate(100);
            }
            if (soundEnabled == true) {
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, 0.5f);
            }
        } else {
            // Keys that get no feedback here still have their previews turned off on both views,
            // whichever view is visible.
            keyboardView.setPreviewEnabled(false);
            secondaryKeyboardView.setPreviewEnabled(false);
        }
    }

    @Override
    public void onRelease(int i) {
        // Turns previews off after every release, whatever code was released.
        keyboardView.setPreviewEnabled(false);
        secondaryKeyboardView.setPreviewEnabled(false);

    }

    /**
     * Returns the live list, not a copy. Its contents are reset each time onCreateInputView runs.
     */
    public ArrayList<String> getSelectedLanguages() {
        return selectedLanguages;
    }

    /**
     * Called after onPress for the same key. Delete and Done act on the text field. Codes 502 to
     * 506, 5288 to 5290, 1221, 567, 970 and the four 555 symbol codes swap layouts and images. Any
     * code not in the exclusion list at the end is committed as a character.
     */
    @Override
    public void onKey(int primaryCode, int[] ints) {

        // Read once per key. Only the Delete, Done and text-commit paths use it.
        InputConnection inputconnection = getCurrentInputConnection();

        // deleteSurroundingText(1, 0) removes one char before the cursor and none after it. A
        // character stored as a surrogate pair therefore needs two presses.
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            if (vibrateEnabled == true) {
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                vibrator.vibrate(100);
            }
            if (soundEnabled == true) {
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, 0.5f);
            }
            inputconnection.deleteSurroundingText(1, 0);

        } else if (primaryCode == Keyboard.KEYCODE_DONE) {

            if (vibrateEnabled == true) {
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                vibrator.vibrate(100);
            }
            if (soundEnabled == true) {
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, 0.5f);
            }
            // Sends Enter as a down event and then an up event, so the editor sees a complete key
            // press and can insert a newline or run its own action.
            inputconnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            inputconnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));

        } else {

            // Shared feedback for the layout-switch codes and for 500, -101 and 507. None of those
            // last three has a layout branch in onKey.
            if (primaryCode == 500 || primaryCode == -101 || primaryCode == 502 || primaryCode == 505 || primaryCode == 503 || primaryCode == 506 || primaryCode == 507
                    || primaryCode == 504) {

                if (vibrateEnabled == true) {
                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    vibrator.vibrate(100);
                }
                if (soundEnabled == true) {
                    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, 0.5f);
                }

                // Like 505, 502 stores a fresh qwerty in the field, so English is shown whatever
                // was loaded before.
                if (primaryCode == 502) {
                    // Stores a new qwerty in the keyboard field, so any shift state set on the old
                    // instance is dropped.
                    keyboard = new Keyboard(this, R.xml.qwerty);

                    if (themeIndex == 0) {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.engsmalltheme1_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else if (themeIndex == 1) {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.engsmll2_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else if (themeIndex == 2) {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.smalltheme3_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else if (themeIndex == 3) {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.engsmalltheme4_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else if (themeIndex == 4) {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.engsmalltheme5_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else if (themeIndex == 5) {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.engsmaltheme6_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else {
                        Drawable temp = getResources().getDrawable(R.drawable.englishsmall_keyboardcustomizer);
                        iview.setBackground(temp);
                    }


                    // Both views get the layout and neither view's visibility changes. If the
                    // secondary view is showing after code 970 or the Arabic cycle step, English
                    // still appears there.
                    keyboardView.setKeyboard(keyboard);
                    secondaryKeyboardView.setKeyboard(keyboard);

                    keyboardView.setPreviewEnabled(false);
                    secondaryKeyboardView.setPreviewEnabled(false);

                    // Sets the same listener again. The setter replaces the previous listener, so
                    // nothing is registered twice.
                    keyboardView.setOnKeyboardActionListener(this);
                    secondaryKeyboardView.setOnKeyboardActionListener(this);
                }
                // Chinese letters on both views. The keyboard field now holds this Chinese layout,
                // which the Urdu cycle step's setShifted calls then act on.
                if (primaryCode == 503) {
                    if (themeIndex == 0) {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.chinesetheme1_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else if (themeIndex == 1) {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.chinakboardtheme2_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else if (themeIndex == 2) {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.chinafinal_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else if (themeIndex == 3) {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.chinesetheme4_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else if (themeIndex == 4) {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.chinesetheme5_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else if (themeIndex == 5) {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.chinesetheme6_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else {
                        Drawable temp = getResources().getDrawable(R.drawable.chinesesymbol_keyboardcustomizer);
                        iview.setBackground(temp);
                    }

                    // This replaces the keyboard field, so the setShifted calls in the Urdu cycle
                    // act on this Chinese layout.
                    keyboard = new Keyboard(this, R.xml.chinese);
                    keyboardView.setKeyboard(keyboard);
                    secondaryKeyboardView.setKeyboard(keyboard);

                    keyboardView.setPreviewEnabled(false);
                    secondaryKeyboardView.setPreviewEnabled(false);

                    keyboardView.setOnKeyboardActionListener(this);
                    secondaryKeyboardView.setOnKeyboardActionListener(this);
                }
                // Urdu letters on both views, using the shared urduKeyboard instead of a new
                // instance, so repeated 504 presses show the same object.
                if (primaryCode == 504) {
                    if (themeIndex == 0) {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.urdutheme1_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else if (themeIndex == 1) {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.urdutheme2_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else if (themeIndex == 2) {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.urdukeyboard3_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else if (themeIndex == 3) {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.urdutheme4_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else if (themeIndex == 4) {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.urdutheme5_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else if (themeIndex == 5) {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.urdutheme6_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else {
                        Drawable temp = getResources().getDrawable(R.drawable.urdukboard_keyboardcustomizer);
                        iview.setBackground(temp);
                    }
                    // urduKeyboard is the single Urdu instance from onCreateInputView, shared by both
                    // views, so its shift state is shared too.
                    keyboardView.setKeyboard(urduKeyboard);
                    secondaryKeyboardView.setKeyboard(urduKeyboard);

                    keyboardView.setPreviewEnabled(false);
                    secondaryKeyboardView.setPreviewEnabled(false);

                    keyboardView.setOnKeyboardActionListener(this);
                    secondaryKeyboardView.setOnKeyboardActionListener(this);
                }
                // Takes the same steps as code 502: a fresh qwerty in the field, the English image
                // chain, and both views.
                if (primaryCode == 505) {

                    // This stores a fresh qwerty in the field, so English is shown whatever was
                    // loaded before.
                    keyboard = new Keyboard(this, R.xml.qwerty);

                    if (themeIndex == 0) {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.engsmalltheme1_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else if (themeIndex == 1) {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.engsmll2_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else if (themeIndex == 2) {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.smalltheme3_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else if (themeIndex == 3) {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.engsmalltheme4_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else if (themeIndex == 4) {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.engsmalltheme5_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else if (themeIndex == 5) {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.engsmaltheme6_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else {
                        Drawable temp = getResources().getDrawable(R.drawable.englishsmall_keyboardcustomizer);
                        iview.setBackground(temp);
                    }

                    keyboardView.setKeyboard(keyboard);
                    secondaryKeyboardView.setKeyboard(keyboard);

                    keyboardView.setPreviewEnabled(false);
                    secondaryKeyboardView.setPreviewEnabled(false);

                    keyboardView.setOnKeyboardActionListener(this);
                    secondaryKeyboardView.setOnKeyboardActionListener(this);
                }
                // Stores Arabic in the keyboard field and loads it on both views without changing
                // visibility. Cycle step 3 instead builds its own Arabic instance and shows only
                // the secondary view.
                if (primaryCode == 506) {

                    keyboard = new Keyboard(this, R.xml.arabic);


                    if (themeIndex == 0) {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.arabictheme1png_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else if (themeIndex == 1) {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.arabictheme2_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else if (themeIndex == 2) {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.arabickeyboardtheme3_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else if (themeIndex == 3) {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.arabictheme4_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else if (themeIndex == 4) {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.arabictheme5_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else if (themeIndex == 5) {
                        Drawable temp = AppCompatResources.getDrawable(this, R.drawable.arabictheme6_keyboardcustomizer);
                        iview.setBackground(temp);
                    } else {
                        Drawable temp = getResources().getDrawable(R.drawable.arabickeyboard_keyboardcustomizer);
                        iview.setBackground(temp);
                    }

                    // If keyboardView is the visible view, as it is after most steps, Arabic
                    // appears there rather than on the secondary view that the cycle uses.
                    keyboardView.setKeyboard(keyboard);
                    secondaryKeyboardView.setKeyboard(keyboard);

                    keyboardView.setPreviewEnabled(false);
                    secondaryKeyboardView.setPreviewEnabled(false);

                    keyboardView.setOnKeyboardActionListener(this);
                    secondaryKeyboardView.setOnKeyboardActionListener(this);
                }


            }

            // Urdu number page. 5288 is not in the earlier feedback group, so it gives its own
            // feedback here.
            if (primaryCode == 5288) {

                if (vibrateEnabled == true) {
                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    vibrator.vibrate(100);
                }
                if (soundEnabled == true) {
                    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, 0.5f);
                }

                if (themeIndex == 0) {
                    Drawable temp = AppCompatResources.getDrawable(this, R.drawable.urdu123theme1_keyboardcustomizer);
                    iview.setBackground(temp);
                } else if (themeIndex == 1) {
                    Drawable temp = AppCompatResources.getDrawable(this, R.drawable.urdu12345theme2_keyboardcustomizer);
                    iview.setBackground(temp);
                } else if (themeIndex == 2) {
                    Drawable temp = AppCompatResources.getDrawable(this, R.drawable.urdu1234symbol3_keyboardcustomizer);
                    iview.setBackground(temp);
                } else if (themeIndex == 3) {
                    Drawable temp = AppCompatResources.getDrawable(this, R.drawable.urdu123theme4_keyboardcustomizer);
                    iview.setBackground(temp);
                } else if (themeIndex == 4) {
                    Drawable temp = AppCompatResources.getDrawable(this, R.drawable.urdu123theme5_keyboardcustomizer);
                    iview.setBackground(temp);
                } else if (themeIndex == 5) {
                    Drawable temp = AppCompatResources.getDrawable(this, R.drawable.urdu123theme6_keyboardcustomizer);
                    iview.setBackground(temp);
                } else {
                    Drawable temp = getResources().getDrawable(R.drawable.urdu1_keyboardcustomizer);
                    iview.setBackground(temp);
                }

                // urduNumbersKeyboard is built once per onCreateInputView, so both views share one
                // object and its state.
                keyboardView.setKeyboard(urduNumbersKeyboard);
                secondaryKeyboardView.setKeyboard(urduNumbersKeyboard);

                keyboardView.setPreviewEnabled(false);
                secondaryKeyboardView.setPreviewEnabled(false);

                keyboardView.setOnKeyboardActionListener(this);
                secondaryKeyboardView.setOnKeyboardActionListener(this);

            }
            // Chinese number page. It loads numberchinese, built in the first set, rather than
            // chineseNumbersKeyboard from the second set, which comes from the same layout file.
            if (primaryCode == 5289) {

                if (vibrateEnabled == true) {
                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    vibrator.vibrate(100);
                }
                if (soundEnabled == true) {
                    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, 0.5f);
                }

                if (themeIndex == 0) {
                    Drawable temp = AppCompatResources.getDrawable(this, R.drawable.china1234theme1_keyboardcustomizer);
                    iview.setBackground(temp);
                } else if (themeIndex == 1) {
                    Drawable temp = AppCompatResources.getDrawable(this, R.drawable.china123theme2_keyboardcustomizer);
                    iview.setBackground(temp);
                } else if (themeIndex == 2) {
                    Drawable temp = AppCompatResources.getDrawable(this, R.drawable.china123theme3_keyboardcustomizer);
                    iview.setBackground(temp);
                } else if (themeIndex == 3) {
                    Drawable temp = AppCompatResources.getDrawable(this, R.drawable.chinese123theme4_keyboardcustomizer);
                    iview.setBackground(temp);
                } else if (themeIndex == 4) {
                    Drawable temp = AppCompatResources.getDrawable(this, R.drawable.chinese123theme5_keyboardcustomizer);
                    iview.setBackground(temp);
                } else if (themeIndex == 5) {
                    Drawable temp = AppCompatResources.getDrawable(this, R.drawable.chinese123theme6_keyboardcustomizer);
                    iview.setBackground(temp);
                } else {
                    Drawable temp = getResources().getDrawable(R.drawable.chinesesymbol_keyboardcustomizer);
                    iview.setBackground(temp);
                }

                // Both views get the Chinese number page, so it shows whichever view is visible.
                keyboardView.setKeyboard(numberchinese);
                secondaryKeyboardView.setKeyboard(numberchinese);
                secondaryKeyboardView.invalidateAllKeys();
                secondaryKeyboardView.setPreviewEnabled(false);
                secondaryKeyboardView.setOnKeyboardActionListener(this);

            }


            // Arabic number page on both views with its own image chain. The fallback image is
            // arabickeyboard11.
            if (primaryCode == 5290) {

                if (vibrateEnabled == true) {
                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    vibrator.vibrate(100);
                }
                if (soundEnabled == true) {
                    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, 0.5f);
                }
                if (themeIndex == 0) {
                    Drawable temp = AppCompatResources.getDrawable(this, R.drawable.arabic123theme1_keyboardcustomizer);
                    iview.setBackground(temp);
                } else if (themeIndex == 1) {
                    Drawable temp = AppCompatResources.getDrawable(this, R.drawable.arabic123theme2_keyboardcustomizer);
                    iview.setBackground(temp);
                } else if (themeIndex == 2) {
                    Drawable temp = AppCompatResources.getDrawable(this, R.drawable.arabic123theme3_keyboardcustomizer);
                    iview.setBackground(temp);
                } else if (themeIndex == 3) {
                    Drawable temp = AppCompatResources.getDrawable(this, R.drawable.arabic123theme4_keyboardcustomizer);
                    iview.setBackground(temp);

                } else if (themeIndex == 4) {
                    Drawable temp = AppCompatResources.getDrawable(this, R.drawable.arabic123theme5_keyboardcustomizer);
                    iview.setBackground(temp);
                } else if (themeIndex == 5) {
                    Drawable temp = AppCompatResources.getDrawable(this, R.drawable.arabic123theme6_keyboardcustomizer);
                    iview.setBackground(temp);
                } else {
                    Drawable temp = getResources().getDrawable(R.drawable.arabickeyboard11_keyboardcustomizer);
                    iview.setBackground(temp);
                }


                // arabicNumbersKeyboard is shared by both views, like the other number and symbol
                // pages.
                keyboardView.setKeyboard(arabicNumbersKeyboard);
                secondaryKeyboardView.setKeyboard(arabicNumbersKeyboard);
                keyboardView.setPreviewEnabled(false);
                secondaryKeyboardView.setPreviewEnabled(false);
                keyboardView.setOnKeyboardActionListener(this);
                secondaryKeyboardView.setOnKeyboardActionListener(this);
            }


            // English number page. 1221 also gets feedback in onPress, so a press gives two clicks
            // or vibrations when both are enabled.
            if (primaryCode == 1221) {

                if (vibrateEnabled == true) {
                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    vibrator.vibrate(100);
                }
                if (soundEnabled == true) {
                    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, 0.5f);
                }
                if (themeIndex == 0) {
                    Drawable temp = AppCompatResources.getDrawable(this, R.drawable.eng123theme1_keyboardcustomizer);
                    iview.setBackground(temp);
                } else if (themeIndex == 1) {
                    Drawable temp = AppCompatResources.getDrawable(this, R.drawable.eng123theme2_keyboardcustomizer);
                    iview.setBackground(temp);
                } else if (themeIndex == 2) {
                    Drawable temp = AppCompatResources.getDrawable(this, R.drawable.abc123theme3_keyboardcustomizer);
                    iview.setBackground(temp);
                } else if (themeIndex == 3) {
                    Drawable temp = AppCompatResources.getDrawable(this, R.drawable.eng123theme4_keyboardcustomizer);
                    iview.setBackground(temp);
                } else if (themeIndex == 4) {
                    Drawable temp = AppCompatResources.getDrawable(this, R.drawable.eng123theme5_keyboardcustomizer);
                    iview.setBackground(temp);
                } else if (themeIndex == 5) {
                    Drawable temp = AppCompatResources.getDrawable(this, R.drawable.eng123theme6_keyboardcustomizer);
                    iview.setBackground(temp);
                } else {
                    Drawable temp = getResources().getDrawable(R.drawable.symbol2_keyboardcustomizer);
                    iview.setBackground(temp);
                }


                // numbers here is the second instance built in onCreateInputView.
                keyboardView.setKeyboard(numbers);
                secondaryKeyboardView.setKeyboard(numbers);

                keyboardView.setPreviewEnabled(false);
                secondaryKeyboardView.setPreviewEnabled(false);

                keyboardView.setOnKeyboardActionListener(this);
                secondaryKeyboardView.setOnKeyboardActionListener(this);
            }


            // Returns to keyboardView, which keeps whatever layout it last had. Only the now
            // hidden secondary view gets a fresh lowercase qwerty. After code 970 this brings back
            // the layout shown before the capitals.
            if (primaryCode == 567) {
                secondaryKeyboardView.setVisibility(View.GONE);
                keyboardView.setVisibility(View.VISIBLE);

                if (vibrateEnabled == true) {
                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    vibrator.vibrate(100);
                }
                if (soundEnabled == true) {
                    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, 0.5f);
                }
                // The images match the English chain except at themeIndex 2, which uses
                // abc123theme3, and in the fallback, which uses englishcapital.
                if (themeIndex == 0) {
                    Drawable temp = getResources().getDrawable(R.drawable.engsmalltheme1_keyboardcustomizer);
                    Keyboard keyboard1 = new Keyboard(this, R.xml.qwerty);
                    secondaryKeyboardView.setKeyboard(keyboard1);
                    keyboardView.invalidateAllKeys();
                    secondaryKeyboardView.invalidateAllKeys();
                    iview.setBackground(temp);
                } else if (themeIndex == 1) {
                    Drawable temp = getResources().getDrawable(R.drawable.engsmll2_keyboardcustomizer);
                    Keyboard keyboard1 = new Keyboard(this, R.xml.qwerty);
                    secondaryKeyboardView.setKeyboard(keyboard1);
                    keyboardView.invalidateAllKeys();
                    secondaryKeyboardView.invalidateAllKeys();
                    iview.setBackground(temp);
                } else if (themeIndex == 2) {
                    Drawable temp = getResources().getDrawable(R.drawable.abc123theme3_keyboardcustomizer);
                    Keyboard keyboard1 = new Keyboard(this, R.xml.qwerty);
                    secondaryKeyboardView.setKeyboard(keyboard1);
                    keyboardView.invalidateAllKeys();
                    secondaryKeyboardView.invalidateAllKeys();
                    iview.setBackground(temp);
                } else if (themeIndex == 3) {
                    Drawable temp = getResources().getDrawable(R.drawable.engsmalltheme4_keyboardcustomizer);
                    Keyboard keyboard1 = new Keyboard(this, R.xml.qwerty);
                    secondaryKeyboardView.setKeyboard(keyboard1);
                    keyboardView.invalidateAllKeys();
                    secondaryKeyboardView.invalidateAllKeys();
                    iview.setBackground(temp);
                } else if (themeIndex == 4) {
                    Drawable temp = getResources().getDrawable(R.drawable.engsmalltheme5_keyboardcustomizer);
                    Keyboard keyboard1 = new Keyboard(this, R.xml.qwerty);
                    secondaryKeyboardView.setKeyboard(keyboard1);
                    keyboardView.invalidateAllKeys();
                    secondaryKeyboardView.invalidateAllKeys();
                    iview.setBackground(temp);
                } else if (themeIndex == 5) {
                    Drawable temp = getResources().getDrawable(R.drawable.engsmaltheme6_keyboardcustomizer);
                    Keyboard keyboard1 = new Keyboard(this, R.xml.qwerty);
                    secondaryKeyboardView.setKeyboard(keyboard1);
                    keyboardView.invalidateAllKeys();
                    secondaryKeyboardView.invalidateAllKeys();
                    iview.setBackground(temp);
                } else {
                    Drawable temp = getResources().getDrawable(R.drawable.englishcapital_keyboardcustomizer);
                    Keyboard keyboard1 = new Keyboard(this, R.xml.qwerty);
                    secondaryKeyboardView.setKeyboard(keyboard1);
                    keyboardView.invalidateAllKeys();
                    secondaryKeyboardView.invalidateAllKeys();
                    iview.setBackground(temp);
                }
            }


            // Capital English page. It hides keyboardView and shows the secondary view, so code
            // 567 can return to the layout keyboardView had before.
            if (primaryCode == 970) {
                keyboardView.setVisibility(View.GONE);
                secondaryKeyboardView.setVisibility(View.VISIBLE);

                if (vibrateEnabled == true) {
                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    vibrator.vibrate(100);
                }
                if (soundEnabled == true) {
                    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, 0.5f);
                }
                // Every branch puts a new qwertycapital on the secondary view. Only the image
                // changes with themeIndex, and the fallback image is englishcapital.
                if (themeIndex == 0) {
                    Drawable temp = getResources().getDrawable(R.drawable.englishcpt1theme1_keyboardcustomizer);
                    Keyboard keyboard1 = new Keyboard(this, R.xml.qwertycapital);
                    secondaryKeyboardView.setKeyboard(keyboard1);
                    secondaryKeyboardView.invalidateAllKeys();
                    iview.setBackground(temp);
                } else if (themeIndex == 1) {
                    Drawable temp = getResources().getDrawable(R.drawable.englishcptltheme2_keyboardcustomizer);
                    Keyboard keyboard1 = new Keyboard(this, R.xml.qwertycapital);
                    secondaryKeyboardView.setKeyboard(keyboard1);
                    keyboardView.invalidateAllKeys();
                    secondaryKeyboardView.invalidateAllKeys();
                    iview.setBackground(temp);
                } else if (themeIndex == 2) {
                    Drawable temp = getResources().getDrawable(R.drawable.capitaltheme3_keyboardcustomizer);
                    Keyboard keyboard1 = new Keyboard(this, R.xml.qwertycapital);
                    secondaryKeyboardView.setKeyboard(keyboard1);
                    keyboardView.invalidateAllKeys();
                    secondaryKeyboardView.invalidateAllKeys();
                    iview.setBackground(temp);
                } else if (themeIndex == 3) {
                    Drawable temp = getResources().getDrawable(R.drawable.engcptltheme4_keyboardcustomizer);
                    Keyboard keyboard1 = new Keyboard(this, R.xml.qwertycapital);
                    secondaryKeyboardView.setKeyboard(keyboard1);
                    keyboardView.invalidateAllKeys();
                    secondaryKeyboardView.invalidateAllKeys();
                    iview.setBackground(temp);
                } else if (themeIndex == 4) {
                    Drawable temp = getResources().getDrawable(R.drawable.engcptltheme5_keyboardcustomizer);
                    Keyboard keyboard1 = new Keyboard(this, R.xml.qwertycapital);
                    secondaryKeyboardView.setKeyboard(keyboard1);
                    keyboardView.invalidateAllKeys();
                    secondaryKeyboardView.invalidateAllKeys();
                    iview.setBackground(temp);
                } else if (themeIndex == 5) {
                    Drawable temp = getResources().getDrawable(R.drawable.engcptltheme6_keyboardcustomizer);
                    Keyboard keyboard1 = new Keyboard(this, R.xml.qwertycapital);
                    secondaryKeyboardView.setKeyboard(keyboard1);
                    keyboardView.invalidateAllKeys();
                    secondaryKeyboardView.invalidateAllKeys();
                    iview.setBackground(temp);
                } else {
                    Drawable temp = getResources().getDrawable(R.drawable.englishcapital_keyboardcustomizer);
                    Keyboard keyboard1 = new Keyboard(this, R.xml.qwertycapital);
                    secondaryKeyboardView.setKeyboard(keyboard1);
                    keyboardView.invalidateAllKeys();
                    secondaryKeyboardView.invalidateAllKeys();
                    iview.setBackground(temp);
                }


            }


            // English symbol page on both views.
            if (primaryCode == 555099) {

                if (vibrateEnabled == true) {
                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    vibrator.vibrate(100);
                }
                if (soundEnabled == true) {
                    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, 0.5f);
                }

                if (themeIndex == 0) {
                    Drawable temp = AppCompatResources.getDrawable(this, R.drawable.englishsymboltheme1_keyboardcustomizer);
                    iview.setBackground(temp);
                } else if (themeIndex == 1) {
                    Drawable temp = AppCompatResources.getDrawable(this, R.drawable.symboltheme2_keyboardcustomizer);
                    iview.setBackground(temp);
                } else if (themeIndex == 2) {
                    Drawable temp = AppCompatResources.getDrawable(this, R.drawable.namaloo2_keyboardcustomizer);
                    iview.setBackground(temp);
                } else if (themeIndex == 3) {
                    Drawable temp = AppCompatResources.getDrawable(this, R.drawable.symboltheme4_keyboardcustomizer);
                    iview.setBackground(temp);
                } else if (themeIndex == 4) {
                    Drawable temp = AppCompatResources.getDrawable(this, R.drawable.symboltheme5_keyboardcustomizer);
                    iview.setBackground(temp);
                } else if (themeIndex == 5) {
                    Drawable temp = AppCompatResources.getDrawable(this, R.drawable.symboltheme6_keyboardcustomizer);
                    iview.setBackground(temp);
                } else {
                    Drawable temp = getResources().getDrawable(R.drawable.symbol1_keyboardcustomizer);
                    iview.setBackground(temp);
                }


                // symbol here is the second instance built in onCreateInputView.
                keyboardView.setKeyboard(symbol);
                secondaryKeyboardView.setKeyboard(symbol);

                keyboardView.setPreviewEnabled(false);
                secondaryKeyboardView.setPreviewEnabled(false);

                // Both calls target keyboardView. secondaryKeyboardView keeps the listener it was
                // given earlier, which is this same service.
                keyboardView.setOnKeyboardActionListener(this);
                keyboardView.setOnKeyboardActionListener(this);
            }


            // Urdu symbol page, symbolurdu, on both views, with the urdusymbol image set. The
            // fallback image is symbol1, the same one used for the other symbol pages.
            if (primaryCode == 555011) {

                if (vibrateEnabled == true) {
                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    vibrator.vibrate(100);
                }
                if (soundEnabled == true) {
                    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, 0.5f);
                }

                if (themeIndex == 0) {
                    Drawable temp = AppCompatResources.getDrawable(this, R.drawable.urdusymbol1_keyboardcustomizer);
                    iview.setBackground(temp);
                } else if (themeIndex == 1) {
                    Drawable temp = AppCompatResources.getDrawable(this, R.drawable.urdusymbol2_keyboardcustomizer);
                    iview.setBackground(temp);
                } else if (themeIndex == 2) {
                    Drawable temp = AppCompatResources.getDrawable(this, R.drawable.urdusymbol3_keyboardcustomizer);
                    iview.setBackground(temp);
                } else if (themeIndex == 3) {
                    Drawable temp = AppCompatResources.getDrawable(this, R.drawable.urdusymbol4_keyboardcustomizer);
                    iview.setBackground(temp);
                } else if (themeIndex == 4) {
                    Drawable temp = AppCompatResources.getDrawable(this, R.drawable.urdusymbol5_keyboardcustomizer);
                    iview.setBackground(temp);
                } else if (themeIndex == 5) {
                    Drawable temp = AppCompatResources.getDrawable(this, R.drawable.urdusymbol6_keyboardcustomizer);
                    iview.setBackground(temp);
                } else {
                    Drawable temp = getResources().getDrawable(R.drawable.symbol1_keyboardcustomizer);
                    iview.setBackground(temp);
                }


                // symbolurdu is shared by both views, so the page shows whichever view is visible.
                keyboardView.setKeyboard(symbolurdu);
                secondaryKeyboardView.setKeyboard(symbolurdu);

                keyboardView.setPreviewEnabled(false);
                secondaryKeyboardView.setPreviewEnabled(false);

                keyboardView.setOnKeyboardActionListener(this);
                keyboardView.setOnKeyboardActionListener(this);

            }


            // Chinese symbol page on both views. Here themeIndex 4 uses the ff1 image and the
            // fallback uses symbol1.
            if (primaryCode == 555022) {

                if (vibrateEnabled == true) {
                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    vibrator.vibrate(100);
                }
                if (soundEnabled == true) {
                    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, 0.5f);
                }

                if (themeIndex == 0) {
                    Drawable temp = AppCompatResources.getDrawable(this, R.drawable.chinasymboltheme1_keyboardcustomizer);
                    iview.setBackground(temp);
                } else if (themeIndex == 1) {
                    Drawable temp = AppCompatResources.getDrawable(this, R.drawable.chinasymbol2_keyboardcustomizer);
                    iview.setBackground(temp);
                } else if (themeIndex == 2) {
                    Drawable temp = AppCompatResources.getDrawable(this, R.drawable.chinasymbol3_keyboardcustomizer);
                    iview.setBackground(temp);
                } else if (themeIndex == 3) {
                    Drawable temp = AppCompatResources.getDrawable(this, R.drawable.chinasymbol4_keyboardcustomizer);
                    iview.setBackground(temp);
                } else if (themeIndex == 4) {
                    Drawable temp = AppCompatResources.getDrawable(this, R.drawable.ff1_keyboardcustomizer);
                    iview.setBackground(temp);
                } else if (themeIndex == 5) {
                    Drawable temp = AppCompatResources.getDrawable(this, R.drawable.chinasymbol6_keyboardcustomizer);
                    iview.setBackground(temp);
                } else {
                    Drawable temp = getResources().getDrawable(R.drawable.symbol1_keyboardcustomizer);
                    iview.setBackground(temp);
                }

                // symbolchinese is one shared instance built in onCreateInputView.
                keyboardView.setKeyboard(symbolchinese);
                secondaryKeyboardView.setKeyboard(symbolchinese);

                keyboardView.setPreviewEnabled(false);
                secondaryKeyboardView.setPreviewEnabled(false);

                keyboardView.setOnKeyboardActionListener(this);
                keyboardView.setOnKeyboardActionListener(this);

            }


            // Arabic symbol page on both views. This is the last layout branch before the
            // text-commit chain.
            if (primaryCode == 5550999) {

                if (vibrateEnabled == true) {
                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    vibrator.vibrate(100);
                }
                if (soundEnabled == true) {
                    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, 0.5f);
                }

                if (themeIndex == 0) {
                    Drawable temp = AppCompatResources.getDrawable(this, R.drawable.arabicsymboltheme1_keyboardcustomizer);
                    iview.setBackground(temp);
                } else if (themeIndex == 1) {
                    Drawable temp = AppCompatResources.getDrawable(this, R.drawable.arabicsymbol2_keyboardcustomizer);
                    iview.setBackground(temp);
                } else if (themeIndex == 2) {
                    Drawable temp = AppCompatResources.getDrawable(this, R.drawable.arabicsymbol3_keyboardcustomizer);
                    iview.setBackground(temp);
                } else if (themeIndex == 3) {
                    Drawable temp = AppCompatResources.getDrawable(this, R.drawable.arabicsymbol4_keyboardcustomizer);
                    iview.setBackground(temp);
                } else if (themeIndex == 4) {
                    Drawable temp = AppCompatResources.getDrawable(this, R.drawable.arabicsymbol5_keyboardcustomizer);
                    iview.setBackground(temp);
                } else if (themeIndex == 5) {
                    Drawable temp = AppCompatResources.getDrawable(this, R.drawable.arabicsymbol6_keyboardcustomizer);
                    iview.setBackground(temp);
                } else {
                    Drawable temp = getResources().getDrawable(R.drawable.symbol1_keyboardcustomizer);
                    iview.setBackground(temp);
                }
                // symbolarabic is shared by both views. The else attached to this test is where
                // ordinary characters are committed.
                keyboardView.setKeyboard(symbolarabic);
                secondaryKeyboardView.setKeyboard(symbolarabic);
                keyboardView.setPreviewEnabled(false);
                secondaryKeyboardView.setPreviewEnabled(false);
                keyboardView.setOnKeyboardActionListener(this);
                keyboardView.setOnKeyboardActionListener(this);

            } else if (primaryCode != -101 && primaryCode != 502 && primaryCode != 505 && primaryCode != 5288
                    && primaryCode != 100 && primaryCode != 5110 && primaryCode != 1221 && primaryCode != 555099
                    && primaryCode != 5550999 && primaryCode != 506 && primaryCode != 555022 && primaryCode != 503
                    && primaryCode != 555011 && primaryCode != 504 && primaryCode != 5290
                    && primaryCode != 5289
                    && primaryCode != 970 && primaryCode != 567) {

                // The surrounding chain is the else of the 5550999 test. It runs for any code not
                // in the exclusion list. 100 and 5110 are excluded and have no other branch in
                // onKey, so they insert nothing. Delete and Done never get here, because the outer
                // else already excludes them.
                if (primaryCode == 1200) {

                    if (vibrateEnabled) {
                        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                        vibrator.vibrate(100);
                    }
                    if (soundEnabled) {
                        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                        audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, 0.5f);
                    }
                    // Code 1200 commits a fixed two-character string in a single commit instead of
                    // one character.
                    inputconnection.commitText("贼德", 1);

                } else if (primaryCode == 23) {

                    // Code 23 commits "d" instead of casting, because (char) 23 would be a control
                    // character.
                    if (vibrateEnabled) {
                        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                        vibrator.vibrate(100);
                    }
                    if (soundEnabled) {
                        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                        audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, 0.5f);
                    }
                    inputconnection.commitText("d", 1);

                } else {
                    if (vibrateEnabled == true) {
                        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                        vibrator.vibrate(100);
                    }
                    if (soundEnabled == true) {
                        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                        audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, 0.5f);
                    }

                    // The cast keeps only the low 16 bits. Code 97 gives 'a', and code 65633
                    // (65536 + 97) would also give 'a'. A code above 0xFFFF therefore cannot
                    // produce a character that needs a surrogate pair.
                    char code = (char) primaryCode;
                    // A newCursorPosition of 1 puts the cursor just after the inserted text.
                    inputconnection.commitText(String.valueOf(code), 1);
                }
            }
        }
    }

    /**
     * Passes long presses of hardware keys to InputMethodService unchanged. KeyboardView's own
     * keys do not come through here.
     */
    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return super.onKeyLongPress(keyCode, event);
    }

    /**
     * Buffer for text being composed. Of the code shown, only commitTyped and handleBackspace read
     * or change it.
     */
    private StringBuilder mComposing = new StringBuilder();



    /**
     * Commits the whole buffer at once and then empties it, so a later call commits nothing until
     * new text is added. An empty buffer is left untouched.
     */
    private void commitTyped(InputConnection inputConnection) {
        if (mComposing.length() > 0) {
            inputConnection.commitText(mComposing, mComposing.length());
            mComposing.setLength(0);
        }
    }

    /**
     * Swipe callbacks from the KeyboardView interface. A swipe to the right does nothing.
     */
    @Override
    public void swipeRight() {

    }

    /**
     * If the buffer has two or more chars, it drops the last one and shows the rest as composing
     * text, so "abc" becomes "ab". If it has one char, it clears the buffer and commits an empty
     * string, which removes the composing region. If it is empty, it sends a hardware Delete.
     */
    private void handleBackspace() {
        final int length = mComposing.length();
        if (length > 1) {
            mComposing.delete(length - 1, length);
            getCurrentInputConnection().setComposingText(mComposing, 1);
        } else if (length > 0) {
            mComposing.setLength(0);
            // Committing "" replaces the composing text with nothing, so the single composing char
            // is removed from the field.
            getCurrentInputConnection().commitText("", 0);
        } else {
            // With nothing being composed, the Delete goes to the editor as a real key event,
            // removing the character before the cursor.
            keyDownUp(KeyEvent.KEYCODE_DEL);
        }
        // Runs after each of the three cases. The method's body is empty.
        updateShiftKeyState(getCurrentInputEditorInfo());
    }

    /**
     * Sends a down event and then an up event for one key code. Any exception is dropped,
     * including the one thrown when there is no current input connection.
     */
    private void keyDownUp(int keyEventCode) {
        try {
            getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyEventCode));
            getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyEventCode));
        } catch (Exception ignored) {
        }
    }

    /**
     * Keys that carry output text in their layout XML are delivered here, and this body inserts
     * nothing for them.
     */
    @Override
    public void onText(CharSequence charSequence) {

    }

    /**
     * A swipe to the left does nothing.
     */
    @Override
    public void swipeLeft() {

    }

    /**
     * A downward swipe does nothing.
     */
    @Override
    public void swipeDown() {
    }

    /**
     * An upward swipe does nothing.
     */
    @Override
    public void swipeUp() {

    }

    /**
     * Builds a new input view every time input starts. This re-reads the theme and the sound and
     * vibration settings and resets both views to qwerty. The language-cycle counter keeps its
     * value because it is not reset in onCreateInputView.
     */
    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        // setInputView runs before the superclass call, so the new view is in place by the time
        // the framework finishes starting the input view.
        setInputView(onCreateInputView());
        super.onStartInputView(info, restarting);
    }

    /**
     * The body is empty, so handleBackspace's call to it changes nothing.
     */
    private void updateShiftKeyState(EditorInfo attr) {
    }

    private boolean caps = false;


}
