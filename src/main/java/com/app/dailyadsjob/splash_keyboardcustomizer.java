/*
 * Shows a full-screen splash screen, then after 800 ms opens one of two screens depending on
 * whether this app's keyboard service is the system's default input method, and closes itself. The
 * check reads the secure default-input-method setting and compares it with the keyboard's
 * component name.
 */
package com.app.dailyadsjob;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class splash_keyboardcustomizer extends AppCompatActivity {

    SharedPreferences inputpreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_keyboardcustomizer);

        this.inputpreferences = getSharedPreferences("kboard", MODE_PRIVATE);

        this.inputpreferences.getBoolean("kboard1", true);


        // The delayed task runs on the main thread, and the choice is made only when it fires, so
        // a keyboard switched during the delay is still seen.
        new Handler().postDelayed(() -> {
            if (!isInputMethodEnabled()){
                startActivity(new Intent(this, MainActivity_keyboardcustomizer.class));
            }
            if (isInputMethodEnabled()){
                startActivity(new Intent(this, MainActivity2_keyboardcustomizer.class));
            }

            // Finishing the splash means Back from the next screen does not return here.
            finish();

        }, 800);
    }


    /**
     * Returns true only when the default input method is exactly this keyboard; being merely
     * enabled in the system list is not enough.
     */
    public boolean isInputMethodEnabled() {
        final String defaultInputMethod = Settings.Secure.getString(
                getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD);

        return new ComponentName(this, NeonKeyboard_keyboardcustomizer.class)
                .equals(ComponentName.unflattenFromString(defaultInputMethod));
    }

}
