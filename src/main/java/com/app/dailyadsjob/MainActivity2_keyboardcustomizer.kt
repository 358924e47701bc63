/*
 * Menu screen whose three image buttons each open another screen: theme, settings or language.
 * Each click starts the target activity from the application context and leaves this screen on the
 * back stack, so back returns here.
 */
package com.app.dailyadsjob

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

class MainActivity2_keyboardcustomizer: AppCompatActivity()  {
    lateinit var theme: ImageView
    lateinit var setting: ImageView
    lateinit var language : ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main2_keyboardcustomizer)

        theme = findViewById(R.id.theme_keyboardcustomizer)
        setting = findViewById(R.id.setting_keyboardcustomizer)
        language = findViewById(R.id.language_keyboardcustomizer)
        theme.setOnClickListener {
            startActivity(Intent(applicationContext, ThemeActivty_keyboardcustomizer::class.java))
        }
        setting.setOnClickListener {
            startActivity(Intent(applicationContext, SettingActivity_keyboardcustomizer::class.java))
        }
        language.setOnClickListener {
            startActivity(Intent(applicationContext, LanguageActivity_keyboardcustomizer::class.java))
        }


    }
}
