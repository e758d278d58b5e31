/*
 * Renders the premium style 2 clock widget. The receiver callbacks send every placed instance
 * through updateWidget, which binds ClockSettings to the "DigitalClockWidget" preferences. It then
 * reads the style 2 flags to set the AM/PM label's visibility, the hour pattern, the date patterns
 * and the text colors on fresh RemoteViews. WidgetHelper receives the finished views together with
 * a click intent aimed at OnClickWidgetReceiver. RemoteViewsFactory only inflates the same layout
 * for a ClockCustomizationActivity.
 */
package com.zenrevia.digitalclock.widget.provider

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.widget.RemoteViews
import com.zenrevia.digitalclock.widget.activity.ClockCustomizationActivity
import com.zenrevia.digitalclock.widget.free.R
import com.zenrevia.digitalclock.widget.receiver.OnClickWidgetReceiver
import remoteviews.RemoteViewsHelper
import settings.ClockSettings
import app.updater.WidgetHelper

class PremiumClockStyle2ProviderReceiver : AppWidgetProvider() {

    /**
     * After super's dispatch, all style 2 instances are re-rendered for any action that reaches
     * this receiver.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)

        // A null context fails here with NullPointerException.
        val currentContext = context!!
        val thisWidget = ComponentName(currentContext, PremiumClockStyle2ProviderReceiver::class.java)
        val appWidgetManager = AppWidgetManager.getInstance(currentContext)
        val allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget)

        for (appWidgetId in allWidgetIds) {
            updateWidget(currentContext, appWidgetManager, appWidgetId)
        }
    }

    /**
     * The appWidgetIds parameter is ignored in favor of WidgetHelper.getWidgetIds for this
     * provider.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        val allWidgetIds = WidgetHelper.getWidgetIds(
            context, PremiumClockStyle2ProviderReceiver::class.java, appWidgetManager, "allWidgetIds"
        )

        for (appWidgetId in allWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId)
        }
    }

    /**
     * It only delegates to super, so a size change triggers no re-render here.
     */
    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
    }

    // Classes ---------------
    class RemoteViewsFactory {
        companion object {
            /**
             * This inflates the layout alone, with no patterns, colors or click intent.
             */
            fun createRemoteViews(clockActivity: ClockCustomizationActivity): RemoteViews {
                return RemoteViews(clockActivity.packageName, R.layout.premium_clock_style_2)
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Each call builds the view state from nothing, so unset properties fall back to the
         * layout.
         */
        fun updateWidget(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int
        ) {
            val views = RemoteViews(context.packageName, R.layout.premium_clock_style_2)

            // Init widget clock
            ClockSettings.appContext = context
            // These ClockSettings fields are global and overwritten each time. They must be set
            // before the style 2 getters are called.
            val sharedPreferences = context.getSharedPreferences("DigitalClockWidget", Context.MODE_PRIVATE)
            ClockSettings.sharedPreferences = sharedPreferences
            ClockSettings.editor = sharedPreferences!!.edit()

            // setting parameters
            if (DateFormat.is24HourFormat(context)) {
                // The label is shown only when both TwelveHour and AmPmEnabled hold. Turning off
                // TwelveHour hides it even if AmPmEnabled is true. This style uses
                // setAmPmLabelVisible rather than setAmPmVisible.
                if (ClockSettings.isPremiumStyle2TwelveHour()!!) {
                    if (ClockSettings.isPremiumStyle2AmPmEnabled()!!) RemoteViewsHelper.setAmPmLabelVisible(views, true)
                    else RemoteViewsHelper.setAmPmLabelVisible(views, false)
                } else RemoteViewsHelper.setAmPmLabelVisible(views, false)
                // In TwelveHour mode, hh and h give 1-12, and otherwise HH and H give 0-23.
                // LeadingZero picks the two-digit form, so 21:00 reads 09 with hh and 21 with H.
                if (ClockSettings.isPremiumStyle2TwelveHour()!!) {
                    if (ClockSettings.isPremiumStyle2LeadingZero()!!) views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "hh")
                    else views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "h")
                } else {
                    if (ClockSettings.isPremiumStyle2LeadingZero()!!) views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "HH")
                    else views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "H")
                }
                RemoteViewsHelper.setTimeDelimiter(views, ":")
                views.setCharSequence(R.id.widget_time_minute, "setFormat24Hour", "mm")
                // The pattern " a" puts a space before the marker and is set even when the label
                // is hidden.
                views.setCharSequence(R.id.widget_time_am_pm, "setFormat24Hour", " a")
                views.setCharSequence(R.id.widget_day, "setFormat24Hour", "EEE") // week day
                // This pattern yields the abbreviated weekday, a comma, the unpadded day and the
                // full month name.
                views.setCharSequence(R.id.widget_date, "setFormat24Hour", "EEE, d MMMM") // date month
            } else {
                // These are the same decisions as above, stored in setFormat12Hour, which
                // TextClock reads when the device uses 12-hour time.
                if (ClockSettings.isPremiumStyle2TwelveHour()!!) {
                    if (ClockSettings.isPremiumStyle2AmPmEnabled()!!) RemoteViewsHelper.setAmPmLabelVisible(views, true)
                    else RemoteViewsHelper.setAmPmLabelVisible(views, false)
                } else RemoteViewsHelper.setAmPmLabelVisible(views, false)
                if (ClockSettings.isPremiumStyle2TwelveHour()!!) {
                    if (ClockSettings.isPremiumStyle2LeadingZero()!!) views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "hh")
                    else views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "h")
                } else {
                    if (ClockSettings.isPremiumStyle2LeadingZero()!!) views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "HH")
                    else views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "H")
                }
                RemoteViewsHelper.setTimeDelimiter(views, ":")
                views.setCharSequence(R.id.widget_time_minute, "setFormat12Hour", "mm")
                views.setCharSequence(R.id.widget_time_am_pm, "setFormat12Hour", " a")
                views.setCharSequence(R.id.widget_day, "setFormat12Hour", "EEE")
                views.setCharSequence(R.id.widget_date, "setFormat12Hour", "EEE, d MMMM")
            }

            // A null from any getter throws through !!. The delimiter reuses the minutes color.
            views.setTextColor(R.id.widget_time_hours, ClockSettings.getPremiumStyle2HoursColor()!!)
            views.setTextColor(R.id.widget_time_delimiter, ClockSettings.getPremiumStyle2MinutesColor()!!)
            views.setTextColor(R.id.widget_time_minute, ClockSettings.getPremiumStyle2MinutesColor()!!)
            views.setTextColor(R.id.widget_time_am_pm, ClockSettings.getPremiumStyle2AmPmColor()!!)
            views.setTextColor(R.id.widget_day, ClockSettings.getPremiumStyle2DayColor()!!)
            views.setTextColor(R.id.widget_date, ClockSettings.getPremiumStyle2DateColor()!!)

            val resources = context.resources
            // This is the only call given appWidgetManager and appWidgetId. The constant 102 is
            // passed here and again as the "widget_clock_type" value for OnClickWidgetReceiver.
            WidgetHelper.updateWidgetClick(
                context,
                102,
                WidgetHelper.applyColorAndBuildIntent(
                    resources,
                    R.color.colorTransparent,
                    null,
                    views,
                    R.id.widget_date_time_holder,
                    context,
                    OnClickWidgetReceiver::class.java,
                    "widget_clock_type",
                    102
                ),
                PendingIntent.FLAG_IMMUTABLE,
                views,
                R.id.widget_date_time_holder,
                appWidgetManager,
                appWidgetId,
                views
            )
        }
    }
}
