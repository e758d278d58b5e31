/*
 * Checks what ClockCustomizationActivity writes to the ClockSettings preferences file, what it
 * shows in its preview and bound widgets, and what result it returns. Every test builds the
 * activity through start with a style code, then clicks views and reads back preferences, dialogs
 * through ShadowDialog, and broadcasts recorded by the shadow application. A test that needs a
 * widget binds it before starting the activity. widgetView idles the main looper before fetching
 * the widget's view, so queued provider updates are applied first.
 */
package com.zenrevia.digitalclock.widget.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextClock
import android.widget.TextView
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import androidx.cardview.widget.CardView
import app.device.ColorPalette
import com.zenrevia.digitalclock.widget.free.R
import com.zenrevia.digitalclock.widget.provider.android12clock.ProviderAd12FreeClock16
import com.zenrevia.digitalclock.widget.provider.android12clock.ProviderAd12FreeClock4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import settings.ClockSettings
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ClockCustomizationActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Opened by the same name ClockSettings uses, so the assertions see exactly what the activity
     * wrote.
     */
    private val prefs = app.getSharedPreferences(ClockSettings.PREFS_NAME, Context.MODE_PRIVATE)

    private fun start(code: Int): ClockCustomizationActivity {
        // Codes above 2000 get version type 1 and the rest 2, e.g. 2004 and 3001 give 1, while 105
        // gives 2.
        val intent = Intent(app, ClockCustomizationActivity::class.java).putExtra("widget_clock_type", code)
            .putExtra("android_version_type", if (code > 2000) 1 else 2)
        return Robolectric.buildActivity(ClockCustomizationActivity::class.java, intent).setup().get()
    }

    /**
     * Reads the component class of the most recent broadcast; the !! throws if that broadcast had
     * no explicit component.
     */
    private fun lastUpdatedProvider() = shadowOf(app).broadcastIntents.last().component!!.className

    /** Puts a widget of the provider on the home screen; its view follows the provider's updates. */
    private fun bindWidget(provider: Class<*>): Int {
        // Always uses id 1, which is enough because each test binds at most one widget.
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(1, ComponentName(app, provider))
        return 1
    }

    private fun widgetView(id: Int): View {
        ShadowLooper.idleMainLooper()
        return shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id)
    }

    /**
     * Searches only the most recently shown dialog, so it must be called right after the click
     * that opens the wanted dialog.
     */
    private fun dialogView(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id)

    @Test
    fun twelveHourIsSavedAndSentToTheProvider() {
        val widget = bindWidget(ProviderAd12FreeClock4::class.java)
        val activity = start(2004)
        activity.twelveHourCheckBox.performClick()
        assertTrue(prefs.getBoolean("ad12_pref_12_or_24_format_free_clock_4", false))
        for (view in listOf(activity.preview, widgetView(widget))) {
            val hours = view.findViewById<TextClock>(R.id.widget_time_hours)
            // Whichever mode the TextClock is in, the pattern it actually uses must be "h", so the
            // check holds for both the preview and the widget.
            val format = if (hours.is24HourModeEnabled) hours.format24Hour else hours.format12Hour
            assertEquals("h", format.toString())
        }
    }

    @Test
    fun previewKeepsTheAppsLanguage() {
        val language = Locale.getDefault()
        // Code 1 and code 2001 fall on opposite sides of the 2000 split, so both version types are
        // checked.
        for (code in listOf(1, 2001)) {
            val activity = start(code)
            assertEquals(language, Locale.getDefault())
            assertEquals(language, activity.resources.configuration.locales[0])
        }
    }

    @Test
    fun amPmRowFollowsTheStyle() {
        // After switching to 12-hour, style 102 shows the AM/PM row and style 101 hides it.
        for ((code, shown) in listOf(102 to View.VISIBLE, 101 to View.GONE)) {
            val activity = start(code)
            activity.twelveHourCheckBox.performClick()
            assertEquals(shown, activity.amPmRow.visibility)
        }
    }

    @Test
    fun pickedColourIsSavedForTheStyle() {
        val widget = bindWidget(ProviderAd12FreeClock16::class.java)
        val activity = start(2016)
        val cards = activity.findViewById<ViewGroup>(R.id.customization_color_cards)
        assertEquals(6, cards.childCount)
        // Card index 5 is the one whose pick is saved under PART_SECOND, as the assertion below
        // checks.
        cards.getChildAt(5).findViewById<CardView>(R.id.item_color_part_card).performClick()
        // The palette dialog's content holds one group whose children follow ColorPalette.colors
        // order, so child 3 maps to colors[3].
        val palette = (dialogView(android.R.id.content) as ViewGroup).getChildAt(0) as ViewGroup
        palette.getChildAt(3).performClick()
        val picked = ColorPalette.colors[3]
        assertEquals(picked, prefs.getInt(ClockSettings.colorKey(2016, ClockSettings.PART_SECOND), 0))
        for (view in listOf(activity.preview, widgetView(widget))) {
            assertEquals(picked, view.findViewById<TextView>(R.id.widget_time_second).currentTextColor)
        }
    }

    @Test
    fun tapActionIsSaved() {
        start(105).findViewById<View>(R.id.customization_btn_on_click).performClick()
        dialogView(R.id.radioButton_alarm_app).performClick()
        // Choosing the alarm-app option stores click action 3 and closes the dialog.
        assertEquals(3, ClockSettings.getClickAction())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun resetRestoresDefaults() {
        // apply() updates the in-memory preferences at once, so the activity started next sees
        // 12-hour mode and hour colour 7 already set.
        prefs.edit().putBoolean("premium_clock_pref_12_or_24_format_style_5", true)
            .putInt(ClockSettings.colorKey(105, ClockSettings.PART_HOUR), 7).apply()
        val activity = start(105)
        assertTrue(activity.twelveHourCheckBox.isChecked)
        activity.findViewById<View>(R.id.customization_btn_reset).performClick()
        dialogView(R.id.dialog_reset_tv_reset_all).performClick()
        assertFalse(prefs.contains("premium_clock_pref_12_or_24_format_style_5"))
        assertFalse(prefs.contains(ClockSettings.colorKey(105, ClockSettings.PART_HOUR)))
        assertFalse(activity.twelveHourCheckBox.isChecked)
        // Reset must notify style 105's provider so placed widgets redraw with the defaults.
        assertTrue(lastUpdatedProvider().endsWith(".PremiumClockStyle5ProviderReceiver"))
    }

    @Test
    fun doneReturnsOk() {
        val activity = start(3001)
        activity.findViewById<View>(R.id.customization_btn_done).performClick()
        // Done reports RESULT_OK and finishes the activity.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
