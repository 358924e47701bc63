package com.app.dailyadsjob

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the photo layout and adds no other behaviour.
 */
class PhotoActivity_keyboardcustomizer: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_keyboardcustomizer)

    }
}
