/*
 * Checks every widget provider receiver in the package against the settings saved for its style,
 * then checks the hour-pattern rules and the tap actions on single providers. Settings are written
 * to the DigitalClockWidget preferences under keys from flagKey and ClockSettings.colorKey. update
 * then binds a new widget id, sends the provider an update broadcast and reads back the view
 * Robolectric's widget manager holds for that id. Style codes come from receiver class names
 * through codeOf, and their range picks the key family.
 */
package com.zenrevia.digitalclock.widget.provider

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.view.View
import android.widget.TextClock
import android.widget.TextView
import com.zenrevia.digitalclock.widget.activity.MainActivity
import com.zenrevia.digitalclock.widget.free.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import settings.ClockSettings

@RunWith(RobolectricTestRunner::class)
class WidgetProvidersTest {

    private val context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("DigitalClockWidget", Context.MODE_PRIVATE)
    private val widgets = shadowOf(AppWidgetManager.getInstance(context))
    /**
     * Each update binds a fresh id, so a view left from an earlier update in the same test is
     * never read back.
     */
    private var nextId = 1

    /** The styles whose provider reads an AM/PM flag. */
    private val amPmStyles = setOf(
        2, 3, 4, 6, 8, 10, 11, 12, 13, 14, 16, 17, 18, 102, 103, 105, 108, 109, 114, 115, 117, 118, 119,
        2002, 2004, 2005, 2006, 2007, 2008, 2010, 2011, 2012, 2013, 2017, 3001, 3008, 3010, 3012, 3013, 3015,
    )

    /** The styles whose provider colours the time's background from a setting. */
    private val backgroundStyles = setOf(108, 112, 114, 3012)

    /** The key the customization listeners write a style's flag under. */
    private fun flagKey(code: Int, flag: String) = when {
        // Example: code 105 gives premium_clock_pref_<flag>_style_5, and code 2013 gives
        // ad12_pref_<flag>_free_clock_13.
        code < 100 -> "free_clock_pref_${flag}_style_$code"
        code < 2000 -> "premium_clock_pref_${flag}_style_${code - 100}"
        code < 3000 -> "ad12_pref_${flag}_free_clock_${code - 2000}"
        else -> "ad12_pref_${flag}_premium_clock_${code - 3000}"
    }

    private fun save(code: Int, twelveHour: Boolean, twoDigit: Boolean, amPm: Boolean) = prefs.edit()
        .putBoolean(flagKey(code, "12_or_24_format"), twelveHour)
        .putBoolean(flagKey(code, "hours_always_as_two_digit"), twoDigit)
        .putBoolean(flagKey(code, "am_or_pm_visibility"), amPm).commit()

    /**
     * Gives each style and part its own opaque colour. For example, code 2 and part 1 give
     * 0xFF000000 + 32 + 1 = 0xFF000021. Parts 1 to 7 stay below 16, so no two pairs share a
     * colour.
     */
    private fun color(code: Int, part: Int) = (0xFF000000 + code * 16 + part).toInt()

    /** Binds a widget of the provider, sends the provider its update and returns the widget's view. */
    private fun update(provider: ComponentName, twentyFourHour: Boolean = false): View {
        // The system 12/24 setting is written before each update, which decides which of the
        // TextClock's patterns is active.
        Settings.System.putString(context.contentResolver, Settings.System.TIME_12_24, if (twentyFourHour) "24" else "12")
        val id = nextId++
        widgets.bindAppWidgetId(id, provider)
        context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider))
        ShadowLooper.idleMainLooper()
        return widgets.getViewFor(id)
    }

    /**
     * Reads whichever of the TextClock's two patterns matches its current mode, with surrounding
     * spaces trimmed.
     */
    private fun View.format(id: Int) = findViewById<TextClock>(id).let {
        if (it.is24HourModeEnabled) it.format24Hour else it.format12Hour
    }.toString().trim()

    private fun View.color(id: Int) = findViewById<TextView>(id).currentTextColor

    private fun codeOf(className: String): Int {
        // Example: PremiumClockStyle5ProviderReceiver gives kind PremiumClockStyle and number 5,
        // so code 105. A name matching none of the four prefixes throws on the !!.
        val (kind, n) = Regex("""(FreeClockStyle|PremiumClockStyle|Ad12FreeClock|Ad12PremiumClock)(\d+)""")
            .find(className)!!.destructured
        return n.toInt() + mapOf("FreeClockStyle" to 0, "PremiumClockStyle" to 100, "Ad12FreeClock" to 2000, "Ad12PremiumClock" to 3000)[kind]!!
    }

    @Test
    fun everyProviderShowsItsOwnStylesSavedSettings() {
        // Only receivers with .provider. in their class name count, and exactly 70 are expected.
        val providers = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_RECEIVERS)
            .receivers!!.map { it.name }.filter { ".provider." in it }
        assertEquals(70, providers.size)
        for (name in providers) {
            val code = codeOf(name)
            // Clearing the preferences for each provider keeps one style's settings from affecting
            // the next.
            prefs.edit().clear().commit()
            // The saved settings are 12-hour, single-digit hours and AM/PM off, so each provider
            // must show the hour pattern h and minutes mm.
            save(code, twelveHour = true, twoDigit = false, amPm = false)
            val parts = listOf(R.id.widget_time_hours to ClockSettings.PART_HOUR, R.id.widget_time_minute to ClockSettings.PART_MINUTE,
                R.id.widget_time_am_pm to ClockSettings.PART_AM_PM, R.id.widget_day to ClockSettings.PART_DAY, R.id.widget_date to ClockSettings.PART_DATE)
            (1..7).forEach { part -> prefs.edit().putInt(ClockSettings.colorKey(code, part), color(code, part)).commit() }

            val view = update(ComponentName(context, name))

            assertEquals(name, "h", view.format(R.id.widget_time_hours))
            assertEquals(name, "mm", view.format(R.id.widget_time_minute).removePrefix(": "))
            // The delimiter is . for style 7, X for 3012 and : for every other style.
            assertEquals(name, mapOf(7 to ".", 3012 to "X")[code] ?: ":", view.findViewById<TextView>(R.id.widget_time_delimiter).text)
            assertNotEquals(name, view.format(R.id.widget_day), view.format(R.id.widget_date))
            // Styles in amPmStyles read the saved flag, which is off here, and hide AM/PM. Every
            // other style keeps it visible.
            assertEquals(name, if (code in amPmStyles) View.GONE else View.VISIBLE, view.findViewById<View>(R.id.widget_time_am_pm).visibility)
            parts.forEach { (id, part) -> assertEquals(name, color(code, part), view.color(id)) }
            // The seconds colour is checked only in layouts that have a seconds view.
            view.findViewById<TextView>(R.id.widget_time_second)?.let { assertEquals(name, color(code, ClockSettings.PART_SECOND), it.currentTextColor) }
            if (code in backgroundStyles) {
                val background = view.findViewById<View>(R.id.widget_date_time_background_color)
                // The background colour may come as a tint list or as a plain ColorDrawable, so
                // the code reads whichever is present.
                val shown = background.backgroundTintList?.defaultColor ?: (background.background as ColorDrawable).color
                assertEquals(name, color(code, ClockSettings.PART_BACKGROUND), shown)
            }
        }
    }

    @Test
    fun hourPatternAndAmPmFollowTheStyleFlags() {
        val provider = ComponentName(context, FreeClockStyle2ProviderReceiver::class.java)
        // Nothing saved: 24-hour single-digit hours, AM/PM hidden, white text
        var view = update(provider)
        assertEquals("H", view.format(R.id.widget_time_hours))
        assertEquals(View.GONE, view.findViewById<View>(R.id.widget_time_am_pm).visibility)
        assertEquals(context.getColor(R.color.colorWhite), view.color(R.id.widget_time_hours))

        val cases = mapOf(Pair(true, true) to "hh", Pair(true, false) to "h", Pair(false, true) to "HH", Pair(false, false) to "H")
        // Covers four flag combinations under each system mode. The hour pattern follows only the
        // saved flags, and AM/PM shows only when 12-hour is on, even though its own flag is true
        // in every case.
        for (systemTwentyFour in listOf(false, true)) {
            for ((flags, pattern) in cases) {
                save(2, twelveHour = flags.first, twoDigit = flags.second, amPm = true)
                view = update(provider, systemTwentyFour)
                assertEquals(pattern, view.format(R.id.widget_time_hours))
                val amPm = if (flags.first) View.VISIBLE else View.GONE
                assertEquals(amPm, view.findViewById<View>(R.id.widget_time_am_pm).visibility)
            }
        }
    }

    @Test
    fun tapDoesTheSavedAction() {
        val app = shadowOf(context)
        for (action in 1..3) {
            // Each round sets action 1, 2 or 3 and taps a fresh PremiumClockStyle5 widget. Action
            // 1 starts nothing, 2 opens the main screen for style 105 marked as a widget tap, and
            // 3 opens the alarms list.
            ClockSettings.init(context)
            ClockSettings.setOnClickMethod(action)
            update(ComponentName(context, PremiumClockStyle5ProviderReceiver::class.java))
                .findViewById<View>(R.id.widget_date_time_holder).performClick()
            ShadowLooper.idleMainLooper()
            val started = app.nextStartedActivity
            when (action) {
                1 -> assertNull(started)
                2 -> {
                    assertEquals(MainActivity::class.java.name, started.component!!.className)
                    assertEquals(105, started.getIntExtra("widget_clock_type", 0))
                    assertEquals(true, started.getBooleanExtra("on_click_widget", false))
                }
                else -> assertEquals("android.intent.action.SHOW_ALARMS", started.action)
            }
        }
    }
}
