/*
 * Builds a live preview of one widget style and lets the user set its hour format, AM/PM marker
 * and part colours, each saved under keys built from the style code. onCreate turns the code into
 * a category, a free flag and a number within its group; these choose the preview factory, the
 * AM/PM flag table and the provider class name. The preview is a RemoteViews inflated into a real
 * view, so restoreStyle, recolorPreview and refreshClockFormat change it directly, while
 * sendWidgetUpdate asks the provider to redraw placed widgets. restoreStyle needs the preview and
 * views bound first, and runs again after applyStyle clears the saved keys.
 */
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
import android.widget.RemoteViews
import android.widget.TextClock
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
import com.zenrevia.digitalclock.widget.provider.*
import com.zenrevia.digitalclock.widget.provider.android12clock.*
import settings.ClockSettings

/**
 * Customizes one clock style, given by the extras `widget_clock_type` (its code) and
 * `android_version_type` (1 for the Android 12 styles, 2 for the classic ones). The listeners in
 * app.updater read and set the fields below and save each change under the style's keys.
 */
class ClockCustomizationActivity : AppCompatActivity() {
    /**
     * 1 or 2 as the class comment gives; in hasAmPm it chooses between the Android 12 and the
     * classic flag tables.
     */
    @JvmField var clockCategory = 0
    @JvmField var clockStyle = 0
    /** The style's number inside its group: the code less 0, 100, 2000 or 3000. */
    @JvmField var clockStyleNumber = 0
    /**
     * True for codes below 100 and 2001-2999; with clockCategory it picks one of the four flag
     * tables.
     */
    @JvmField var isFreeClock = false

    // Which styles offer the AM/PM option: those whose provider reads an AM/PM flag.
    /** Codes 2001-2018, read at clockStyle - ad12Offset. */
    @JvmField val ad12Flags = booleanArrayOf(false, true, false, true, true, true, true, true,
        false, true, true, true, true, false, false, false, true, false)
    /**
     * Code 2004 gives index 2004 - 2001 = 3, which is true in ad12Flags, so that style offers
     * AM/PM.
     */
    @JvmField val ad12Offset = 2001
    /** Codes 3001-3015, read at clockStyleNumber - 1. */
    @JvmField val ad12PremiumFlags = booleanArrayOf(true, false, false, false, false, false,
        false, true, false, true, false, true, true, false, true)
    /** Codes 1-18, read at clockStyle - 1. */
    @JvmField val freeStyleFlags = booleanArrayOf(false, true, true, true, false, true, false,
        true, false, true, true, true, true, true, false, true, true, true)
    /** Codes 101-119, read at clockStyleNumber - 1. */
    @JvmField val premiumStyleFlags = booleanArrayOf(false, true, true, false, true, false,
        false, true, true, false, false, false, false, true, true, false, true, true, true)

    @JvmField var hostActivity: Activity? = null
    @JvmField var settings: ClockSettings? = null
    @JvmField var LOCK_CODE = 0
    /**
     * Closed by OnClickMethodRadioListener once it has saved the chosen method.
     */
    @JvmField var onClickMethodDialog: Dialog? = null
    @JvmField var optionRadioGroup: RadioGroup? = null
    /**
     * OnClickMethodRadioListener compares the group's checked id with these three buttons to
     * choose method 3, 1 or 2.
     */
    @JvmField var radioAlarmApp: RadioButton? = null
    @JvmField var radioNone: RadioButton? = null
    @JvmField var radioCustomization: RadioButton? = null
    @JvmField var resetAppAllDialog: Dialog? = null

    /**
     * Shows the device wallpaper behind the preview while the wallpaper switch is on.
     */
    lateinit var previewImage: ImageView
    /** This style's widget, from its provider's preview factory. */
    lateinit var preview: View
    /** The preview's AM/PM marker. */
    lateinit var amPmClock: View
    /**
     * Holds the AM/PM check box; visible only when 12-hour is ticked and the style's flag table
     * offers AM/PM.
     */
    lateinit var amPmRow: View
    lateinit var amPmCheckBox: CheckBox
    lateinit var twelveHourCheckBox: CheckBox
    lateinit var twoDigitCheckBox: CheckBox
    lateinit var wallpaperSwitch: CompoundButton
    /**
     * Emptied and refilled by each restoreStyle, one row per colourable part.
     */
    lateinit var colorCards: LinearLayout
    /**
     * Same order as the boxes zipped with it in restoreStyle (12-hour, two-digit, AM/PM);
     * applyStyle removes these keys too.
     */
    private val flagNames =
        listOf(ClockSettings.FLAG_12_HOUR, ClockSettings.FLAG_TWO_DIGIT, ClockSettings.FLAG_AM_PM)
    /** The preview's text views that take the colour of each part, as the providers colour them. */
    private val partViews = mapOf(
        ClockSettings.PART_HOUR to listOf(R.id.widget_time_hours, R.id.widget_title_hour),
        ClockSettings.PART_MINUTE to
            listOf(R.id.widget_time_minute, R.id.widget_time_delimiter, R.id.widget_title_minute),
        ClockSettings.PART_AM_PM to listOf(R.id.widget_time_am_pm),
        ClockSettings.PART_DAY to listOf(R.id.widget_day),
        ClockSettings.PART_DATE to listOf(R.id.widget_date, R.id.widget_date_2_clock_premium,
            R.id.widget_date_3_clock_premium, R.id.widget_title_date),
        ClockSettings.PART_SECOND to listOf(R.id.widget_time_second, R.id.widget_title_second))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_clock_customization)
        hostActivity = this
        // Runs before anything reads ClockSettings' instance, preferences or editor.
        ClockSettings.init(this)
        settings = ClockSettings.instance
        // Without the extra the activity falls back to code 1.
        clockStyle = intent.getIntExtra("widget_clock_type", 1)
        // Without this extra the code decides: 3003 gives 1 because it is above 2000, while 105
        // gives 2.
        clockCategory = intent.getIntExtra("android_version_type", if (clockStyle > 2000) 1 else 2)
        // For example 18 and 2005 are free, 105 and 3005 are not.
        isFreeClock = clockStyle < 100 || clockStyle in 2001..2999
        // The largest offset below the code is taken first: 3005 gives 5, 2017 gives 17, 105 gives
        // 5 and 18 stays 18.
        clockStyleNumber = clockStyle - when {
            clockStyle > 3000 -> 3000
            clockStyle > 2000 -> 2000
            clockStyle > 100 -> 100
            else -> 0
        }

        previewImage = findViewById(R.id.customization_preview_image)
        amPmRow = findViewById(R.id.customization_am_pm_row)
        amPmCheckBox = findViewById(R.id.customization_cb_am_pm)
        twelveHourCheckBox = findViewById(R.id.customization_cb_12_hour)
        twoDigitCheckBox = findViewById(R.id.customization_cb_two_digit)
        wallpaperSwitch = findViewById(R.id.customization_switch_wallpaper)
        colorCards = findViewById(R.id.customization_color_cards)
        val previewFrame = findViewById<FrameLayout>(R.id.customization_preview_frame)
        // RemoteViews.apply inflates the provider's layout into an ordinary view inside the frame,
        // which later code can change directly.
        preview = createPreview().apply(this, previewFrame)
        previewFrame.addView(preview)
        // Looked up inside the inflated preview, so it exists only after the preview is built;
        // updateAmPmVisibility shows or hides it.
        amPmClock = preview.findViewById(R.id.widget_time_am_pm)

        // A saved wallpaper choice counts only while READ_EXTERNAL_STORAGE is granted; otherwise
        // the switch starts off.
        wallpaperSwitch.isChecked = ClockSettings.isWallpaperBackground() && hasStoragePermission()
        if (wallpaperSwitch.isChecked) {
            previewImage.setImageDrawable(WallpaperManager.getInstance(this).drawable)
        }
        // Attached only after the switch's starting state is set, so that initial setting does not
        // reach ClockToggleListener as a toggle.
        wallpaperSwitch.setOnCheckedChangeListener(ClockToggleListener(this, 0))
        // Needs the preview and every check box and the colour container bound above.
        restoreStyle()
        val buttons = mapOf(R.id.customization_btn_add_widget to ClockClickListener(this, 0),
            R.id.customization_btn_on_click to ClockClickListener(this, 1),
            R.id.customization_btn_done to ActivityClickListener(this, 0),
            R.id.customization_btn_reset to ActivityClickListener(this, 1))
        // Each id gets its listener; the number passed to each listener class tells apart the
        // actions it handles.
        buttons.forEach { (id, listener) -> findViewById<View>(id).setOnClickListener(listener) }
    }

    private fun hasStoragePermission() = ContextCompat.checkSelfPermission(
        this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results of other request codes are left to super alone.
        if (requestCode != 1234) return
        // An empty grantResults gives null here and counts as a denial.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            previewImage.setImageDrawable(WallpaperManager.getInstance(this).drawable)
            ClockSettings.setWallpaperBackground(true)
        } else {
            // The listener is attached by now, so this uncheck reaches ClockToggleListener like a
            // user toggle.
            wallpaperSwitch.isChecked = false
        }
    }

    /** This style's widget, from its provider's preview factory. */
    private fun createPreview(): RemoteViews = when (clockStyle) {
        // Codes 1-18, 101-119, 2001-2018 and 3001-3015 each have a branch; any other code throws
        // IllegalArgumentException, which ends onCreate.
        1 -> FreeClockStyle1ProviderReceiver.RemoteViewsFactory.createRemoteViews(this)
        2 -> FreeClockStyle2ProviderReceiver.RemoteViewsFactory.createRemoteViews(this)
        3 -> FreeClockStyle3ProviderReceiver.RemoteViewsFactory.createRemoteViews(this)
        4 -> FreeClockStyle4ProviderReceiver.Companion.ClockRemoteViewsFactory.createRemoteViews(this)
        5 -> FreeClockStyle5ProviderReceiver.Companion.ClockRemoteViewsFactory.createRemoteViews(this)
        6 -> FreeClockStyle6ProviderReceiver.Companion.ClockRemoteViewsFactory.createRemoteViews(this)
        7 -> FreeClockStyle7ProviderReceiver.ViewsFactory.createViews(this)
        8 -> FreeClockStyle8ProviderReceiver.ViewsFactory.createViews(this)
        9 -> FreeClockStyle9ProviderReceiver.ViewsFactory.createViews(this)
        10 -> FreeClockStyle10ProviderReceiver.RemoteViewsFactory.createRemoteViews(this)
        11 -> FreeClockStyle11ProviderReceiver.RemoteViewsFactory.createRemoteViews(this)
        12 -> FreeClockStyle12ProviderReceiver.RemoteViewsFactory.createRemoteViews(this)
        13 -> FreeClockStyle13ProviderReceiver.Style13LayoutFactory.createRemoteViews(this)
        14 -> FreeClockStyle14ProviderReceiver.Style14LayoutFactory.createRemoteViews(this)
        15 -> FreeClockStyle15ProviderReceiver.Style15LayoutFactory.createRemoteViews(this)
        16 -> FreeClockStyle16ProviderReceiver.RemoteViewsFactory.createRemoteViews(this)
        17 -> FreeClockStyle17ProviderReceiver.RemoteViewsFactory.createRemoteViews(this)
        18 -> FreeClockStyle18ProviderReceiver.RemoteViewsFactory.createRemoteViews(this)
        101 -> PremiumClockStyle1ProviderReceiver.RemoteViewsFactory.createRemoteViews(this)
        102 -> PremiumClockStyle2ProviderReceiver.RemoteViewsFactory.createRemoteViews(this)
        103 -> PremiumClockStyle3ProviderReceiver.Companion.ViewFactory.createRemoteViews(this)
        104 -> PremiumClockStyle4ProviderReceiver.Companion.ViewFactory.createRemoteViews(this)
        105 -> PremiumClockStyle5ProviderReceiver.Companion.ViewFactory.createRemoteViews(this)
        106 -> PremiumClockStyle6ProviderReceiver.ClockViewsFactory.createRemoteViews(this)
        107 -> PremiumClockStyle7ProviderReceiver.ClockViewsFactory.createRemoteViews(this)
        108 -> PremiumClockStyle8ProviderReceiver.ClockViewsFactory.createRemoteViews(this)
        109 -> PremiumClockStyle9ProviderReceiver.PremiumClockStyle9Preview.createPreview(this)
        110 -> PremiumClockStyle10ProviderReceiver.RemoteViewsFactory.createRemoteViews(this)
        111 -> PremiumClockStyle11ProviderReceiver.RemoteViewsFactory.createRemoteViews(this)
        112 -> PremiumClockStyle12ProviderReceiver.RemoteViewsFactory.createRemoteViews(this)
        113 -> PremiumClockStyle13ProviderReceiver.RemoteViewsFactory.createRemoteViews(this)
        114 -> PremiumClockStyle14ProviderReceiver.RemoteViewsFactory.createRemoteViews(this)
        115 -> PremiumClockStyle15ProviderReceiver.RemoteViewsFactory.createRemoteViews(this)
        116 -> PremiumClockStyle16ProviderReceiver.Style16ViewsFactory.createViews(this)
        117 -> PremiumClockStyle17ProviderReceiver.Style17ViewsFactory.createViews(this)
        118 -> PremiumClockStyle18ProviderReceiver.Style18ViewsFactory.createViews(this)
        119 -> PremiumClockStyle19ProviderReceiver.RemoteViewsFactory.createRemoteViews(this)
        2001 -> ProviderAd12FreeClock1.ProviderAd12FreeClock1Preview.createPreview(this)
        2002 -> ProviderAd12FreeClock2.Clock2RemoteViewsFactory.createViews(this)
        2003 -> ProviderAd12FreeClock3.LayoutFactory.buildRemoteViews(this)
        2004 -> ProviderAd12FreeClock4.LayoutFactory.buildRemoteViews(this)
        2005 -> ProviderAd12FreeClock5.LayoutFactory.buildRemoteViews(this)
        2006 -> ProviderAd12FreeClock6.RemoteViewsFactory.createRemoteViews(this)
        2007 -> ProviderAd12FreeClock7.RemoteViewsFactory.createRemoteViews(this)
        2008 -> ProviderAd12FreeClock8.RemoteViewsFactory.createRemoteViews(this)
        2009 -> with(ProviderAd12FreeClock9.RemoteViewsFactory) { createRemoteViews() }
        2010 -> ProviderAd12FreeClock10.ProviderAd12FreeClock10Preview.createPreview(this)
        2011 -> ProviderAd12FreeClock11.RemoteViewsFactory.createRemoteViews(this)
        2012 -> ProviderAd12FreeClock12.RemoteViewsFactory.createRemoteViews(this)
        2013 -> ProviderAd12FreeClock13.RemoteViewsFactory.createRemoteViews(this)
        2014 -> ProviderAd12FreeClock14.RemoteViewsFactory.createRemoteViews(this)
        2015 -> ProviderAd12FreeClock15.RemoteViewsFactory.createRemoteViews(this)
        2016 -> ProviderAd12FreeClock16.RemoteViewsFactory.createRemoteViews(this)
        2017 -> ProviderAd12FreeClock17.Clock17RemoteViewsFactory.createViews(this)
        2018 -> ProviderAd12FreeClock18.Clock18RemoteViewsFactory.createViews(this)
        3001 -> with(ProviderAd12PremiumClock1.RemoteViewsFactory) { createRemoteViews() }
        3002 -> ProviderAd12PremiumClock2.ViewFactory.createViews(this)
        3003 -> ProviderAd12PremiumClock3.ActivityViewsFactory.createViews(this)
        3004 -> ProviderAd12PremiumClock4.ActivityViewsFactory.createViews(this)
        3005 -> ProviderAd12PremiumClock5.ActivityViewsFactory.createViews(this)
        3006 -> ProviderAd12PremiumClock6.RemoteViewsFactory.createRemoteViews(this)
        3007 -> ProviderAd12PremiumClock7.RemoteViewsFactory.createRemoteViews(this)
        3008 -> ProviderAd12PremiumClock8.RemoteViewsFactory.createRemoteViews(this)
        3009 -> ProviderAd12PremiumClock9.ViewFactory.createRemoteViews(this)
        3010 -> with(ProviderAd12PremiumClock10.RemoteViewsFactory) { createRemoteViews() }
        3011 -> ProviderAd12PremiumClock11.ActivityViewsFactory.createRemoteViews(this)
        3012 -> ProviderAd12PremiumClock12.ActivityViewsFactory.createRemoteViews(this)
        3013 -> ProviderAd12PremiumClock13.ActivityViewsFactory.createRemoteViews(this)
        3014 -> ProviderAd12PremiumClock14.ViewFactory.createViews(this)
        3015 -> ProviderAd12PremiumClock15.ViewFactory.createViews(this)
        else -> throw IllegalArgumentException("No clock style $clockStyle")
    }

    private fun hasAmPm() = when {
        // The four tables are picked by category and free flag: 3008 reads ad12PremiumFlags[7],
        // true; 105 reads premiumStyleFlags[4], true; free code 5 reads freeStyleFlags[4], false.
        clockCategory == 1 && isFreeClock -> ad12Flags[clockStyle - ad12Offset]
        clockCategory == 1 -> ad12PremiumFlags[clockStyleNumber - 1]
        isFreeClock -> freeStyleFlags[clockStyle - 1]
        else -> premiumStyleFlags[clockStyleNumber - 1]
    }

    /** Sets the boxes and colour cards from the saved settings, then attaches the listeners. */
    private fun restoreStyle() {
        val boxes = listOf(twelveHourCheckBox, twoDigitCheckBox, amPmCheckBox)
        // setChecked fires a check listener when the state changes, so the listeners are removed
        // first to stop restoring from being saved back as edits.
        boxes.forEach { it.setOnCheckedChangeListener(null) }
        // Box and flag pair by position, so each box reads the key of its own format flag for this
        // style.
        boxes.zip(flagNames).forEach { (box, flag) ->
            val key = ClockSettings.flagKey(clockStyle, flag)
            // A box with no saved value starts unticked.
            ColorPrefs.restoreCheckBox(ClockSettings.preferences, key, false, box)
        }
        // Attached only after all three boxes hold their saved state.
        twelveHourCheckBox.setOnCheckedChangeListener(ClockCustomizationCheckListener(this, 0))
        twoDigitCheckBox.setOnCheckedChangeListener(ClockCustomizationCheckListener(this, 1))
        amPmCheckBox.setOnCheckedChangeListener(ClockToggleListener(this, 1))
        // Ticking 12-hour is not enough: a style whose table says false never shows the row.
        val amPmOffered = twelveHourCheckBox.isChecked && hasAmPm()
        amPmRow.visibility = if (amPmOffered) View.VISIBLE else View.GONE
        // The hour pattern and marker visibility depend on the boxes just restored, so they run
        // after them.
        updateClockFormats()
        updateAmPmVisibility()
        recolorPreview()

        // Emptied first so a second run, as from applyStyle, does not stack duplicate rows.
        colorCards.removeAllViews()
        val parts = mutableListOf(ClockSettings.PART_HOUR to R.string.customization_color_hour,
            ClockSettings.PART_MINUTE to R.string.customization_color_minute,
            ClockSettings.PART_AM_PM to R.string.customization_color_am_pm,
            ClockSettings.PART_DAY to R.string.customization_color_day,
            ClockSettings.PART_DATE to R.string.customization_color_date)
        // Only these four codes also get a seconds colour row.
        if (clockStyle in intArrayOf(2016, 2017, 3010, 3013)) {
            parts += ClockSettings.PART_SECOND to R.string.customization_color_second
        }
        // Only these four codes also get a background colour row.
        if (clockStyle in intArrayOf(108, 112, 114, 3012)) {
            parts += ClockSettings.PART_BACKGROUND to R.string.customization_color_background
        }
        for ((part, label) in parts) {
            // Inflated with attachToRoot false so the row gets the container's layout params but
            // is added once, by addView below.
            val row = layoutInflater.inflate(R.layout.item_color_part, colorCards, false)
            row.findViewById<TextView>(R.id.item_color_part_label).setText(label)
            val card = row.findViewById<CardView>(R.id.item_color_part_card)
            // The card starts with the colour this style has now for the part.
            card.setCardBackgroundColor(ClockSettings.color(clockStyle, part))
            // Each card's closure keeps its own card and part, so a pick updates only that row.
            card.setOnClickListener { showColorDialog(card, part) }
            colorCards.addView(row)
        }
    }

    /** Offers the palette's colours; the one tapped goes to the card and is saved. */
    private fun showColorDialog(card: CardView, part: Int) {
        val dialog = Dialog(this)
        val grid = GridLayout(this)
        // Swatches fill the grid four to a row.
        grid.columnCount = 4
        // 48 dp in pixels: 48 at density 1, 144 at density 3.
        val size = (48 * resources.displayMetrics.density).toInt()
        for (color in ColorPalette.colors) {
            val swatch = View(this)
            swatch.setBackgroundColor(color)
            swatch.setOnClickListener {
                WidgetHelper.applyCardColor(card, color, this, part, color)
                // Closed after each pick, so one tap chooses one colour.
                dialog.dismiss()
            }
            grid.addView(swatch, GridLayout.LayoutParams().apply {
                width = size
                height = size
                // An eighth of the swatch size on each side: 6 px at density 1, 18 px at density
                // 3.
                setMargins(size / 8, size / 8, size / 8, size / 8)
            })
        }
        dialog.setContentView(grid)
        dialog.show()
    }

    /** Saves the colour of one part (a ClockSettings PART_ constant); preview and widget show it. */
    fun saveColorPreference(pref: Int, value: Int) {
        // apply writes to disk in the background; the in-memory preferences change at once.
        ClockSettings.editor!!.putInt(ClockSettings.colorKey(clockStyle, pref), value).apply()
        // Repaints the preview, then asks the provider to redraw placed widgets.
        recolorPreview()
        sendWidgetUpdate()
    }

    private fun recolorPreview() {
        // Every listed id is looked up; an id this style's layout lacks gives null and is skipped,
        // so one map serves all styles.
        for ((part, ids) in partViews) {
            val color = ClockSettings.color(clockStyle, part)
            ids.forEach { preview.findViewById<TextView>(it)?.setTextColor(color) }
        }
        // Only layouts with this view take a background colour.
        preview.findViewById<View>(R.id.widget_date_time_background_color)
            ?.setBackgroundColor(ClockSettings.color(clockStyle, ClockSettings.PART_BACKGROUND))
    }

    /**
     * Shows the preview's AM/PM marker as the widget does: where the style offers AM/PM, only in
     * 12-hour with AM/PM ticked.
     */
    fun updateAmPmVisibility() {
        // A style without the AM/PM option always shows its marker; one with it shows the marker
        // only when both boxes are ticked.
        val shown = !hasAmPm() || twelveHourCheckBox.isChecked && amPmCheckBox.isChecked
        amPmClock.visibility = if (shown) View.VISIBLE else View.GONE
    }

    fun updateClockFormats() {
        // Reads the two-digit box so callers need not pass it.
        refreshClockFormat(twoDigitCheckBox.isChecked)
    }

    /** Gives the preview's hour the pattern the widget uses: h/hh for 12-hour, H/HH for 24. */
    fun refreshClockFormat(twoDigit: Boolean) {
        // 12-hour with two digits gives hh; 24-hour without gives H.
        val hour = if (twelveHourCheckBox.isChecked) "h" else "H"
        val hours = preview.findViewById<TextClock>(R.id.widget_time_hours)
        hours.format12Hour = if (twoDigit) hour + hour else hour
        // TextClock picks format24Hour or format12Hour from the system's 24-hour setting; giving
        // both the same pattern lets the boxes alone decide.
        hours.format24Hour = hours.format12Hour
    }

    /** The provider class that draws this style's widgets. */
    private fun providerComponent(): ComponentName {
        // The class name is built from the group and number: 3005 gives
        // android12clock.ProviderAd12PremiumClock5, and 105 gives
        // PremiumClockStyle5ProviderReceiver.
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
        val update = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
        // The explicit component sends the broadcast to this style's provider only.
        sendBroadcast(update.setComponent(providerComponent()))
    }

    /** Asks the launcher to add this style's widget to the home screen. */
    fun pinSelectedWidget() {
        val manager = AppWidgetManager.getInstance(this)
        // Where the launcher cannot pin widgets, a long toast is shown instead.
        if (manager.isRequestPinAppWidgetSupported) {
            manager.requestPinAppWidget(providerComponent(), null, null)
        } else {
            val message = R.string.customization_pin_not_supported
            ColorPrefs.showToast(this, message, this, Toast.LENGTH_LONG)
        }
    }

    /** Resets this style's formats and colours to their defaults and shows them. */
    fun applyStyle() {
        val editor = ClockSettings.editor!!
        // Removing the keys rather than writing values makes the next reads fall back to their
        // defaults.
        flagNames.forEach { editor.remove(ClockSettings.flagKey(clockStyle, it)) }
        (ClockSettings.PART_HOUR..ClockSettings.PART_BACKGROUND)
            .forEach { editor.remove(ClockSettings.colorKey(clockStyle, it)) }
        // apply changes the in-memory preferences at once, so restoreStyle below already reads the
        // defaults.
        editor.apply()
        // Rebuilds boxes, preview and colour cards from the now cleared settings.
        restoreStyle()
    }
}
