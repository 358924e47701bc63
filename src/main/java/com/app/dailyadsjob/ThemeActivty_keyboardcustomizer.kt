/*
 * Lets the user pick one of six preset keyboard color themes from image thumbnails and saves the
 * choice. onCreate binds the views, opens two private preference files and attaches one click
 * handler to each thumbnail. Each handler replaces the three-color set, stores it as a JSON array
 * under "Set" in the "USER" file, stores the theme's position under key "0" in the "theme" file,
 * and then shows a confirmation toast.
 */
package com.app.dailyadsjob

import android.graphics.Color
import android.os.Bundle
import android.content.SharedPreferences
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson

class ThemeActivty_keyboardcustomizer : AppCompatActivity() {
    lateinit  var back:ImageView
    lateinit var  theme1:ImageView
    lateinit var  theme2:ImageView
    lateinit var  theme3:ImageView
    lateinit var  theme4:ImageView
    lateinit var  theme5:ImageView
    lateinit var  theme6:ImageView
    /**
     * Starts as three zeros and is replaced on every thumbnail tap; each handler serializes it
     * right after assigning it.
     */
    var themeColors = IntArray(3)
    lateinit var  sharedPreferences: SharedPreferences
    lateinit var themePrefs:SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_theme_activty_keyboardcustomizer)

        theme1 = findViewById(R.id.theme1_keyboardcustomizer)
        theme2 = findViewById(R.id.theme2_keyboardcustomizer)
        theme3 = findViewById(R.id.theme3_keyboardcustomizer)
        theme4 = findViewById(R.id.theme4_keyboardcustomizer)
        theme5 = findViewById(R.id.theme5_keyboardcustomizer)
        theme6 = findViewById(R.id.theme6_keyboardcustomizer)
        back = findViewById(R.id.ff1_keyboardcustomizer)

        // Only closes the screen; each choice is already saved when its thumbnail is tapped, so
        // going back loses nothing.
        back.setOnClickListener {
            finish()
        }
//sharedPreferences
        sharedPreferences=getSharedPreferences("USER", MODE_PRIVATE)
        themePrefs = getSharedPreferences("theme", MODE_PRIVATE)
        // One editor is created here and shared by all six handlers; each handler stages its index
        // on it and calls apply(), so repeated taps reuse the same editor.
        var themeEditor:SharedPreferences.Editor = themePrefs.edit()
        //End

        theme2.setOnClickListener {

            // Color.rgb packs each triple into an opaque ARGB int, so (255, 255, 0) becomes
            // 0xFFFFFF00, which Gson writes as the signed value -256; with (235, 235, 235) as
            // -1315861, the stored string begins "[-1315861,-256,".
            themeColors = intArrayOf(
                Color.rgb(235, 235, 235),
                Color.rgb(255, 255, 0),
                Color.rgb(64, 244, 11)
            )
            ShinnyTextView_keyboardcustomizer(this)
            val gson = Gson()
            val json = gson.toJson(themeColors)
            val editor = sharedPreferences.edit()
            // This overwrites any earlier set, so only the most recently tapped theme's colors are
            // kept.
            editor.putString("Set", json)
            // Key "0" holds the thumbnail's position counted from zero: theme1 writes 0, this
            // handler writes 1, and theme6 writes 5.
            themeEditor.putInt("0",1)
            themeEditor.apply()
            editor.apply()
            Toast.makeText(applicationContext,"Apply successfully",Toast.LENGTH_SHORT).show()
        }
        // This follows the same steps as the theme2 handler, with its own palette and index 0; the
        // six handlers differ only in their three colors and the stored index.
        theme1.setOnClickListener {

            themeColors = intArrayOf(
                Color.rgb(247, 9, 240),
                Color.rgb(7, 248, 241),
                Color.rgb(245, 109, 10)
            )
            ShinnyTextView_keyboardcustomizer(this)
            val gson = Gson()
            val json = gson.toJson(themeColors)
            val editor = sharedPreferences.edit()
            editor.putString("Set", json)
            themeEditor.putInt("0",0)
            themeEditor.apply()
            editor.apply()
            Toast.makeText(applicationContext,"Apply successfully",Toast.LENGTH_SHORT).show()
        }
        theme3.setOnClickListener {

            themeColors = intArrayOf(
                Color.rgb(29, 206, 226),
                Color.rgb(255, 255, 0),
                Color.rgb(255, 255, 255)
            )
            ShinnyTextView_keyboardcustomizer(this)
            val gson = Gson()
            val json = gson.toJson(themeColors)
            val editor = sharedPreferences.edit()
            editor.putString("Set", json)
            themeEditor.putInt("0",2)
            themeEditor.apply()
            editor.apply()
            Toast.makeText(applicationContext,"Apply successfully",Toast.LENGTH_SHORT).show()
        }

        theme4.setOnClickListener {

            themeColors = intArrayOf(
                Color.rgb(18, 216, 152),
                Color.rgb(233, 70, 1),
                Color.rgb(3, 231, 225)
            )
            ShinnyTextView_keyboardcustomizer(this)
            val gson = Gson()
            val json = gson.toJson(themeColors)
            val editor = sharedPreferences.edit()
            editor.putString("Set", json)
            themeEditor.putInt("0",3)
            themeEditor.apply()
            editor.apply()
            Toast.makeText(applicationContext,"Apply successfully",Toast.LENGTH_SHORT).show()
        }
        theme5.setOnClickListener {

            themeColors = intArrayOf(
                Color.rgb(0, 232, 232),
                Color.rgb(249, 255, 255),
                Color.rgb(232, 225, 142)
            )
            ShinnyTextView_keyboardcustomizer(this)
            val gson = Gson()
            val json = gson.toJson(themeColors)
            val editor = sharedPreferences.edit()
            editor.putString("Set", json)
            themeEditor.putInt("0",4)
            themeEditor.apply()
            editor.apply()
            Toast.makeText(applicationContext,"Apply successfully",Toast.LENGTH_SHORT).show()
        }
        theme6.setOnClickListener {

            themeColors = intArrayOf(
                Color.rgb(210, 4, 28),
                Color.rgb(181, 193, 184),
                Color.rgb(206, 9, 9)
            )
            ShinnyTextView_keyboardcustomizer(this)
            val gson = Gson()
            val json = gson.toJson(themeColors)
            val editor = sharedPreferences.edit()
            editor.putString("Set", json)
            themeEditor.putInt("0",5)
            themeEditor.apply()
            editor.apply()
            // Tapping the same theme again rewrites identical values and shows the toast again.
            Toast.makeText(applicationContext,"Apply successfully",Toast.LENGTH_SHORT).show()
        }
    }
}
