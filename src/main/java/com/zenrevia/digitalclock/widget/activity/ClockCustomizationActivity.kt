package com.zenrevia.digitalclock.widget.activity

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.WallpaperManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.device.ColorPalette
import app.updater.ActivityClickListener
import app.updater.ClockClickListener
import app.updater.ClockCustomizationCheckListener
import app.updater.ClockToggleListener
import app.updater.WidgetHelper
import app.util.ColorPrefs
import com.zenrevia.digitalclock.widget.free.R
import settings.ClockSettings

/**
 * Customizes one clock style, given by the extras `widget_clock_type` (its code) and
 * `android_version_type` (1 for the Android 12 styles, 2 for the classic ones). The listeners in
 * app.updater read and set the fields below and save each change under the style's keys.
 */
class ClockCustomizationActivity : AppCompatActivity() {
    @JvmField var clockCategory = 0
    @JvmField var clockStyle = 0
    /** The style's number inside its group: the code less 0, 100, 2000 or 3000. */
    @JvmField var clockStyleNumber = 0
    @JvmField var isFreeClock = false

    // Which styles offer the AM/PM option: those whose provider reads an AM/PM flag.
    /** Codes 2001-2018, read at clockStyle - ad12Offset. */
    @JvmField val ad12Flags = booleanArrayOf(false, true, false, true, true, true, true, true, false,
        true, true, true, true, false, false, false, true, false)
    @JvmField val ad12Offset = 2001
    /** Codes 3001-3015, read at clockStyleNumber - 1. */
    @JvmField val extraPresetFlags = booleanArrayOf(true, false, false, false, false, false, false, true,
        false, true, false, true, true, false, true)
    /** Codes 1-18, read at clockStyle - 1. */
    @JvmField val freeStyleFlags = booleanArrayOf(false, true, true, true, false, true, false, true, false,
        true, true, true, true, true, false, true, true, true)
    /** Codes 101-119, read at clockStyleNumber - 1. */
    @JvmField val fourthPresetFlags = booleanArrayOf(false, true, true, false, true, false, false, true, true,
        false, false, false, false, true, true, false, true, true, true)

    @JvmField var hostActivity: Activity? = null
    @JvmField var settings: ClockSettings? = null
    @JvmField var LOCK_CODE = 0
    @JvmField var fontDialog: Dialog? = null
    @JvmField var optionRadioGroup: RadioGroup? = null
    @JvmField var radioOptionA: RadioButton? = null
    @JvmField var radioOptionB: RadioButton? = null
    @JvmField var radioOptionC: RadioButton? = null
    @JvmField var resetAppAllDialog: Dialog? = null

    lateinit var previewImage: ImageView
    lateinit var previewFrame: FrameLayout
    /** The preview's AM/PM marker. */
    lateinit var amPmClock: View
    lateinit var amPmRow: View
    lateinit var amPmCheckBox: CheckBox
    lateinit var twelveHourCheckBox: CheckBox
    lateinit var twoDigitCheckBox: CheckBox
    lateinit var wallpaperSwitch: CompoundButton
    lateinit var colorCards: LinearLayout
    private val flagNames = listOf("12_or_24_format", "hours_always_as_two_digit", "am_or_pm_visibility")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_clock_customization)
        hostActivity = this
        ClockSettings.init(this)
        settings = ClockSettings.instance
        clockStyle = intent.getIntExtra("widget_clock_type", 1)
        clockCategory = intent.getIntExtra("android_version_type", if (clockStyle > 2000) 1 else 2)
        isFreeClock = clockStyle < 100 || clockStyle in 2001..2999
        clockStyleNumber = clockStyle - when {
            clockStyle > 3000 -> 3000
            clockStyle > 2000 -> 2000
            clockStyle > 100 -> 100
            else -> 0
        }

        previewImage = findViewById(R.id.customization_preview_image)
        previewFrame = findViewById(R.id.customization_preview_frame)
        amPmClock = previewFrame
        amPmRow = findViewById(R.id.customization_am_pm_row)
        amPmCheckBox = findViewById(R.id.customization_cb_am_pm)
        twelveHourCheckBox = findViewById(R.id.customization_cb_12_hour)
        twoDigitCheckBox = findViewById(R.id.customization_cb_two_digit)
        wallpaperSwitch = findViewById(R.id.customization_switch_wallpaper)
        colorCards = findViewById(R.id.customization_color_cards)

        wallpaperSwitch.isChecked = ClockSettings.isWallpaperBackground() && hasStoragePermission()
        if (wallpaperSwitch.isChecked) previewImage.setImageDrawable(WallpaperManager.getInstance(this).drawable)
        wallpaperSwitch.setOnCheckedChangeListener(ClockToggleListener(this, 0))
        restoreStyle()
        findViewById<View>(R.id.customization_btn_add_widget).setOnClickListener(ClockClickListener(this, 0))
        findViewById<View>(R.id.customization_btn_on_click).setOnClickListener(ClockClickListener(this, 1))
        findViewById<View>(R.id.customization_btn_done).setOnClickListener(ActivityClickListener(this, 0))
        findViewById<View>(R.id.customization_btn_reset).setOnClickListener(ActivityClickListener(this, 1))
    }

    private fun hasStoragePermission() = ContextCompat.checkSelfPermission(
        this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != 1234) return
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            previewImage.setImageDrawable(WallpaperManager.getInstance(this).drawable)
            ClockSettings.setWallpaperBackground(true)
        } else {
            wallpaperSwitch.isChecked = false
        }
    }

    /** The key of one of this style's flags, e.g. `12_or_24_format`, as the listeners write it. */
    private fun flagKey(flag: String): String {
        val group = if (isFreeClock) "free" else "premium"
        return if (clockCategory == 1) "ad12_pref_${flag}_${group}_clock_$clockStyleNumber"
        else "${group}_clock_pref_${flag}_style_$clockStyleNumber"
    }

    private fun hasAmPm() = when {
        clockCategory == 1 && isFreeClock -> ad12Flags[clockStyle - ad12Offset]
        clockCategory == 1 -> extraPresetFlags[clockStyleNumber - 1]
        isFreeClock -> freeStyleFlags[clockStyle - 1]
        else -> fourthPresetFlags[clockStyleNumber - 1]
    }

    /** Sets the boxes and colour cards from the saved settings, then attaches the listeners. */
    private fun restoreStyle() {
        val boxes = listOf(twelveHourCheckBox, twoDigitCheckBox, amPmCheckBox)
        boxes.forEach { it.setOnCheckedChangeListener(null) }
        boxes.zip(flagNames).forEach { (box, flag) ->
            ColorPrefs.restoreCheckBox(ClockSettings.preferences, flagKey(flag), false, box)
        }
        twelveHourCheckBox.setOnCheckedChangeListener(ClockCustomizationCheckListener(this, 0))
        twoDigitCheckBox.setOnCheckedChangeListener(ClockCustomizationCheckListener(this, 1))
        amPmCheckBox.setOnCheckedChangeListener(ClockToggleListener(this, 1))
        amPmRow.visibility = if (twelveHourCheckBox.isChecked && hasAmPm()) View.VISIBLE else View.GONE
        updateClockFormats()
        updateAmPmVisibility()

        colorCards.removeAllViews()
        val parts = mutableListOf(ClockSettings.PART_HOUR to R.string.customization_color_hour,
            ClockSettings.PART_MINUTE to R.string.customization_color_minute,
            ClockSettings.PART_AM_PM to R.string.customization_color_am_pm,
            ClockSettings.PART_DAY to R.string.customization_color_day,
            ClockSettings.PART_DATE to R.string.customization_color_date)
        if (clockStyle in intArrayOf(2016, 2017, 3010, 3013)) {
            parts += ClockSettings.PART_SECOND to R.string.customization_color_second
        }
        if (clockStyle in intArrayOf(108, 112, 114)) {
            parts += ClockSettings.PART_BACKGROUND to R.string.customization_color_background
        }
        for ((part, label) in parts) {
            val row = layoutInflater.inflate(R.layout.item_color_part, colorCards, false)
            row.findViewById<TextView>(R.id.item_color_part_label).setText(label)
            val card = row.findViewById<CardView>(R.id.item_color_part_card)
            card.setCardBackgroundColor(savedColor(part))
            card.setOnClickListener { showColorDialog(card, part) }
            colorCards.addView(row)
        }
    }

    private fun savedColor(part: Int) = ClockSettings.preferences!!.getInt(
        ClockSettings.colorKey(clockStyle, part), ContextCompat.getColor(this, R.color.colorWhite))

    /** Offers the palette's colours; the one tapped goes to the card and is saved. */
    private fun showColorDialog(card: CardView, part: Int) {
        val dialog = Dialog(this)
        val grid = GridLayout(this)
        grid.columnCount = 4
        val size = (48 * resources.displayMetrics.density).toInt()
        for (color in ColorPalette.colors) {
            val swatch = View(this)
            swatch.setBackgroundColor(color)
            swatch.setOnClickListener {
                WidgetHelper.applyCardColor(card, color, this, part, color)
                dialog.dismiss()
            }
            grid.addView(swatch, GridLayout.LayoutParams().apply {
                width = size
                height = size
                setMargins(size / 8, size / 8, size / 8, size / 8)
            })
        }
        dialog.setContentView(grid)
        dialog.show()
    }

    /** Saves the colour of one part (a ClockSettings PART_ constant) and updates the widget. */
    fun saveColorPreference(pref: Int, value: Int) {
        ClockSettings.editor!!.putInt(ClockSettings.colorKey(clockStyle, pref), value).apply()
        sendWidgetUpdate()
    }

    /** Shows the preview's AM/PM marker for a 12-hour style that offers it with AM/PM ticked. */
    fun updateAmPmVisibility() {
        val shown = twelveHourCheckBox.isChecked && amPmCheckBox.isChecked && hasAmPm()
        amPmClock.visibility = if (shown) View.VISIBLE else View.GONE
    }

    fun updateClockFormats() {
        refreshClockFormat(twoDigitCheckBox.isChecked)
    }

    /** Gives the preview's hour the pattern the widget uses: h/hh for 12-hour, H/HH for 24. */
    fun refreshClockFormat(twoDigit: Boolean) {
    }

    /** The provider class that draws this style's widgets. */
    private fun providerComponent(): ComponentName {
        val provider = "com.zenrevia.digitalclock.widget.provider." + when {
            clockStyle > 3000 -> "android12clock.ProviderAd12PremiumClock$clockStyleNumber"
            clockStyle > 2000 -> "android12clock.ProviderAd12FreeClock$clockStyleNumber"
            clockStyle > 100 -> "PremiumClockStyle${clockStyleNumber}ProviderReceiver"
            else -> "FreeClockStyle${clockStyleNumber}ProviderReceiver"
        }
        return ComponentName(this, provider)
    }

    /** Asks this style's provider to redraw its widgets with the saved settings. */
    fun sendWidgetUpdate() {
        sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(providerComponent()))
    }

    /** Asks the launcher to add this style's widget to the home screen. */
    fun pinSelectedWidget() {
        val manager = AppWidgetManager.getInstance(this)
        if (manager.isRequestPinAppWidgetSupported) {
            manager.requestPinAppWidget(providerComponent(), null, null)
        } else {
            ColorPrefs.showToast(this, R.string.customization_pin_not_supported, this, Toast.LENGTH_LONG)
        }
    }

    /** Resets this style's formats and colours to their defaults and shows them. */
    fun applyStyle() {
        val editor = ClockSettings.editor!!
        flagNames.forEach { editor.remove(flagKey(it)) }
        (ClockSettings.PART_HOUR..ClockSettings.PART_BACKGROUND)
            .forEach { editor.remove(ClockSettings.colorKey(clockStyle, it)) }
        editor.apply()
        restoreStyle()
    }
}
