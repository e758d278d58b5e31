package com.zenrevia.digitalclock.widget.activity

import androidx.appcompat.app.AppCompatActivity

class ClockCustomizationActivity : AppCompatActivity() {
    fun saveColorPreference(pref: Int, value: Int) {
    }
}
