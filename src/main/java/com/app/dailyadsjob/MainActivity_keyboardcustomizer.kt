/*
 * Keyboard setup screen: one button opens the system input-method settings, and the other shows
 * the system keyboard picker and then moves on to the menu screen. isInputMethodEnabled checks
 * whether NeonKeyboard_keyboardcustomizer is the current default keyboard and is not called in
 * this file.
 */
package com.app.dailyadsjob

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

class MainActivity_keyboardcustomizer: AppCompatActivity() {
    lateinit var selectKeyboard: ImageView
    lateinit var chooseKeyboard: ImageView
    lateinit var inputpreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_keyboardcustomizer)
        selectKeyboard = findViewById(R.id.selectkboard_keyboardcustomizer)
        chooseKeyboard = findViewById(R.id.inptmthd_keyboardcustomizer)
        // The "kboard" preferences are opened here but not read or written in this file.
        inputpreferences = getSharedPreferences("kboard", Context.MODE_PRIVATE)
        selectKeyboard.setOnClickListener {
            val intent = Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent) }
        // The picker is a system dialog, and the menu screen starts right away without waiting for
        // the user to choose.
        chooseKeyboard.setOnClickListener {
            (applicationContext.getSystemService(INPUT_METHOD_SERVICE)
                    as InputMethodManager).showInputMethodPicker()

                startActivity(Intent(applicationContext,MainActivity2_keyboardcustomizer::class.java))

        }
    }
    fun isInputMethodEnabled(): Boolean {

        // The secure setting holds the default keyboard in flattened "package/class" form, and
        // unflattenFromString turns it back into a ComponentName.
        val defaultInputMethod: ComponentName? =
            ComponentName.unflattenFromString( Settings.Secure.getString(contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD))

        //Compare wanted default instance with current default instance
        return ComponentName(this, NeonKeyboard_keyboardcustomizer::class.java) == defaultInputMethod
    }


}
