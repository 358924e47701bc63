/*
 * Shows four language switches and keeps each switch's state as a pair of boolean flags in the
 * "langgg" preferences file, restoring the switches when the screen opens. In onCreate, the switch
 * listeners are attached first and the stored values are read back afterwards. As a result,
 * restoring a switch to a state different from its current one runs its listener, which writes
 * both flags again and updates the in-memory tag list. The tag list is rebuilt on every onCreate
 * and is neither saved nor read in this file.
 */
package com.app.dailyadsjob

import android.content.SharedPreferences
import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat

class LanguageActivity_keyboardcustomizer: AppCompatActivity() {
    lateinit var eng:SwitchCompat
    lateinit var urdu: SwitchCompat
    lateinit var arabic: SwitchCompat
    lateinit var chinese: SwitchCompat
    lateinit var back: ImageView
    /**
     * Holds short tags for the switches that are on: English gives "a", Urdu gives "b" and "urdu",
     * Arabic gives "ar", Chinese gives "c"; remove drops only the first matching entry.
     */
    lateinit var languagelist: ArrayList<String>
    lateinit var languagePrefs: SharedPreferences
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language_keyboardcustomizer)

        eng=findViewById(R.id.switchenglish_keyboardcustomizer)
        urdu=findViewById(R.id.switchurdu_keyboardcustomizer)
        arabic=findViewById(R.id.switchArabic_keyboardcustomizer)
        chinese=findViewById(R.id.switchchinese_keyboardcustomizer)
        languagelist= ArrayList()
        back=findViewById(R.id.bk_keyboardcustomizer)
        back.setOnClickListener { finish() }
        // Private preferences: the unsuffixed keys are read back below, while the keys ending in
        // "1" are only written here.
        languagePrefs= getSharedPreferences("langgg", MODE_PRIVATE)
        eng.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                // Assigning the value the switch already holds does not fire this listener again,
                // because a CompoundButton notifies only on a real change.
                eng.isChecked= isChecked
                // Each flag is a separate edit committed with apply, which writes to disk
                // asynchronously.
                languagePrefs.edit().putBoolean("english",true).apply()
                languagePrefs.edit().putBoolean("english1",true).apply()
                languagelist.add("a")
            }
            else{
                eng.isChecked= false
                languagePrefs.edit().putBoolean("english",false).apply()
                languagePrefs.edit().putBoolean("english1",false).apply()
                languagelist.remove("a")
            }
        }
        urdu.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                urdu.isChecked= isChecked
                languagePrefs.edit().putBoolean("urduu",true).apply()
                languagePrefs.edit().putBoolean("urduu1",true).apply()
                // Urdu is the one switch that adds two tags, and both are removed together when it
                // is turned off.
                languagelist.add("b")
                languagelist.add("urdu")
            }
            else{
                urdu.isChecked= false
                languagePrefs.edit().putBoolean("urduu",false).apply()
                languagePrefs.edit().putBoolean("urduu1",false).apply()
                languagelist.remove("b")
                languagelist.remove("urdu")
            }
        }
        arabic.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                arabic.isChecked= isChecked
                languagePrefs.edit().putBoolean("araabic",true).apply()
                languagePrefs.edit().putBoolean("araabic1",true).apply()
                languagelist.add("ar")
            }
            else{
                arabic.isChecked= false
                languagePrefs.edit().putBoolean("araabic",false).apply()
                languagePrefs.edit().putBoolean("araabic1",false).apply()
                languagelist.remove("ar")
            }
        }
        chinese.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                chinese.isChecked= isChecked
                languagePrefs.edit().putBoolean("chineese",true).apply()
                languagePrefs.edit().putBoolean("chineese1",true).apply()
                languagelist.add("c")
            }
            else{
                chinese.isChecked= false
                languagePrefs.edit().putBoolean("chineese",false).apply()
                languagePrefs.edit().putBoolean("chineese1",false).apply()
                languagelist.remove("c")
            }
        }
        // This runs after the listeners are set, so a stored true turns the switch on through its
        // listener; for example, a stored "urduu" true leaves the list as ["b", "urdu"].
        var isenglish= languagePrefs.getBoolean("english",false)

            if(isenglish){
                eng.isChecked= isenglish
            }else{
                eng.isChecked= false
            }
        var isurdu= languagePrefs.getBoolean("urduu",false)

        if(isurdu){
            urdu.isChecked= isurdu
        }else{
            urdu.isChecked= false
        }

        var isarabic= languagePrefs.getBoolean("araabic",false)

        if(isarabic){
            arabic.isChecked= isarabic
        }else{
            arabic.isChecked= false
        }
        // Missing keys default to false, so on first launch every switch is set unchecked.
        var ischinese= languagePrefs.getBoolean("chineese",false)

        if(ischinese){
            chinese.isChecked= ischinese
        }else{
            chinese.isChecked= false
        }
    }

}
