/*
 * Lets the user set keyboard sound, vibration, key size and a slider value, and saves each change
 * to SharedPreferences as soon as it happens. onCreate finds the views and attaches listeners that
 * write to the "name" file (keys "sound", "vibrate", "small") and the "progress" file (key
 * "prog"). It then loads the saved values back into the widgets. The listeners are attached before
 * that load, so setting the switches and slider at the end fires them and writes the same values
 * back.
 */
package com.app.dailyadsjob

import android.content.SharedPreferences
import android.os.Bundle
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import com.smb.glowbutton.NeonButton

class SettingActivity_keyboardcustomizer : AppCompatActivity() {
    lateinit var sound:SwitchCompat
    lateinit var back:ImageView
    lateinit var vibrate:SwitchCompat
    lateinit var lsize:LinearLayout
    var v1 = false
    var v2 = false
    var v3 = false
    lateinit var chksmall:CheckBox
    lateinit var chklarge: CheckBox
    lateinit var seekbar:SeekBar
    lateinit var progressPrefs:SharedPreferences
    var a = 0
    lateinit var apply:NeonButton
    var prog = 20
    lateinit var  lsound:LinearLayout
    lateinit var  lvibrate:LinearLayout
    lateinit var  fins: ImageView
    lateinit var settingPrefs : SharedPreferences
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting_keyboardcustomizer)
        // "name" holds the toggle settings and must be opened before any listener below writes to
        // it.
        settingPrefs = getSharedPreferences("name", MODE_PRIVATE)
        sound = findViewById(R.id.sound_keyboardcustomizer)
        back = findViewById(R.id.bak_keyboardcustomizer)
        vibrate = findViewById(R.id.vibrate_keyboardcustomizer)
        lsize = findViewById(R.id.lsize_keyboardcustomizer)
        lsound = findViewById(R.id.lsound_keyboardcustomizer)
        lvibrate = findViewById(R.id.lvibrate_keyboardcustomizer)
        chksmall = findViewById(R.id.chksmall_keyboardcustomizer)
        chklarge = findViewById(R.id.chklarge_keyboardcustomizer)
        seekbar = findViewById(R.id.seekBar_keyboardcustomizer)
        apply = findViewById(R.id.apply_keyboardcustomizer)
        // Apply only closes the screen, since every control has already saved its value when it
        // changed.
        apply.setOnClickListener {
            finish()
        }
        // The slider value is kept in its own preferences file, separate from the toggles.
        progressPrefs = getSharedPreferences("progress", MODE_PRIVATE)
        back.setOnClickListener {
            finish()
        }
        seekbar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // This saves on every progress step, including changes made in code such as the
                // restore at the end of onCreate.
                progressPrefs.edit().putInt("prog",progress).apply()
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }
            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })
        // A click toggles this box and then sets the other box to the opposite state, so one size
        // is always selected. "small" is true only when the small box ends checked. Example: small
        // is checked and the user taps it, so small becomes false, large becomes true and "small"
        // is stored as false.
        chksmall.setOnClickListener {
            if (chksmall.isChecked) {
                chklarge.isChecked = false
                settingPrefs.edit().putBoolean("small",true).apply()
            }
            if (chksmall.isChecked == false) {
                chklarge.isChecked = true
                settingPrefs.edit().putBoolean("small",false).apply()
            }
        }
        // Mirrors the small-box handler, storing the inverse value for the same key.
        chklarge.setOnClickListener {
            if (chklarge.isChecked) {
                chksmall.isChecked = false
                settingPrefs.edit().putBoolean("small",false).apply()
            }
            if (chklarge.isChecked == false) {
                chksmall.isChecked = true
                settingPrefs.edit().putBoolean("small",true).apply()
            }
        }
        // The switch already holds isChecked when this runs, so setting it again leaves its state
        // as it is. The work that matters is the write to "sound".
        sound.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                sound.isChecked = true
                settingPrefs.edit().putBoolean("sound",true).apply()
            } else {
                sound.isChecked = false
                settingPrefs.edit().putBoolean("sound",false).apply()
            }
        }
        // Same pattern for vibration, stored under "vibrate".
        vibrate.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                vibrate.isChecked = true
                settingPrefs.edit().putBoolean("vibrate",true).apply()

            } else {
                vibrate.isChecked = false
                settingPrefs.edit().putBoolean("vibrate",false).apply()

            }
        }

        // Sound is off when nothing has been saved. Setting the switch here fires the listener
        // above, which rewrites the same value.
        val soundOn = settingPrefs.getBoolean("sound", false)
        if (soundOn) {
            sound.isChecked = soundOn
        } else {
            sound.isChecked = false
        }
        val vibrateOn = settingPrefs.getBoolean("vibrate", false)
        if (vibrateOn) {
            vibrate.isChecked = vibrateOn
        } else {
            vibrate.isChecked = false
        }


        val  checksmall = settingPrefs.getBoolean("small", false)

        if (checksmall) {
            chksmall.isChecked= vibrateOn
        } else {
            chksmall.isChecked = false
        }
        // Exactly one of the two size boxes ends up checked; large is the default
        val checkedsmall =  settingPrefs.getBoolean("small", false)
        // This reads the same key again, so this block decides the final state of both boxes,
        // whatever the block above set.
        if (!checkedsmall){
            chklarge.isChecked = true
            chksmall.isChecked = false
        }
        else{
            chklarge.isChecked = false
            chksmall.isChecked = true
        }
        // With no saved "prog" the slider starts at 50. Setting its progress triggers
        // onProgressChanged, so the default is stored on first open.
        val defValue = 50
        val savedProgress = progressPrefs.getInt("prog", defValue)
        seekbar.progress = savedProgress

    }
}
