/*
 * Renders the premium style 1 clock widget. A broadcast or onUpdate re-renders every placed
 * instance through updateWidget. updateWidget points ClockSettings at the "DigitalClockWidget"
 * preferences and applies the style 1 hour pattern, date patterns and colors to fresh RemoteViews.
 * It then passes the views, with a click intent aimed at OnClickWidgetReceiver, to WidgetHelper.
 * Unlike styles 2 and 19, it never changes the AM/PM label's visibility.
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

/**
 * Implementation of App Widget functionality.
 */
class PremiumClockStyle1ProviderReceiver : AppWidgetProvider() {

    /**
     * Whatever the action, once super has dispatched the intent, each instance of this provider is
     * rebuilt.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)

        // The !! throws if the system delivers a null context.
        val currentContext = context!!
        val thisWidget =
            ComponentName(currentContext, PremiumClockStyle1ProviderReceiver::class.java)
        val appWidgetManager = AppWidgetManager.getInstance(currentContext)
        val allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget)

        for (appWidgetId in allWidgetIds) {
            updateWidget(currentContext, appWidgetManager, appWidgetId)
        }
    }

    /**
     * The incoming appWidgetIds are not used. The set to refresh comes from
     * WidgetHelper.getWidgetIds for this class.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        val allWidgetIds = WidgetHelper.getWidgetIds(
            context, PremiumClockStyle1ProviderReceiver::class.java, appWidgetManager, "allWidgetIds"
        )

        for (appWidgetId in allWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId)
        }
    }

    /**
     * Only super runs here, so resizing the widget does not rebuild its views.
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
             * Gives a plain style 1 layout. updateWidget's patterns and colors are not applied to
             * it.
             */
            fun createRemoteViews(clockActivity: ClockCustomizationActivity): RemoteViews {
                return RemoteViews(clockActivity.packageName, R.layout.premium_clock_style_1)
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Starts each call from a new RemoteViews, so anything not set below keeps the layout's
         * value.
         */
        fun updateWidget(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int
        ) {
            val views = RemoteViews(context.packageName, R.layout.premium_clock_style_1)

            // Init widget clock
            ClockSettings.appContext = context
            // ClockSettings is shared state replaced on every call. It has to be set up before the
            // style 1 getters below run.
            val sharedPreferences = context.getSharedPreferences("DigitalClockWidget", Context.MODE_PRIVATE)
            ClockSettings.sharedPreferences = sharedPreferences
            ClockSettings.editor = sharedPreferences!!.edit()

            // setting parameters
            if (DateFormat.is24HourFormat(context)) {
                // The device's 24-hour mode chooses between setFormat24Hour and setFormat12Hour,
                // which TextClock uses in that mode. The style's TwelveHour flag chooses between
                // the 1-12 patterns (hh, h) and the 0-23 patterns (HH, H). LeadingZero picks the
                // padded form, so 8 o'clock shows as 08 with hh or HH.
                if (ClockSettings.isPremiumStyle1TwelveHour()!!) {
                    if (ClockSettings.isPremiumStyle1LeadingZero()!!) views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "hh")
                    else views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "h")
                } else {
                    if (ClockSettings.isPremiumStyle1LeadingZero()!!) views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "HH")
                    else views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "H")
                }
                RemoteViewsHelper.setTimeDelimiter(views, ":")
                views.setCharSequence(R.id.widget_time_minute, "setFormat24Hour", "mm")
                // The AM/PM pattern is always set, but this style leaves the label's visibility as
                // the layout defines it.
                views.setCharSequence(R.id.widget_time_am_pm, "setFormat24Hour", " a")
                views.setCharSequence(R.id.widget_day, "setFormat24Hour", "EEE")
                // The date reads as the unpadded day, the short month name and a four-digit year
                // in one view. The weekday view uses the abbreviated name from EEE.
                views.setCharSequence(R.id.widget_date, "setFormat24Hour", "d MMM yyyy")
            } else {
                // This mirrors the 24-hour branch for the 12-hour property.
                if (ClockSettings.isPremiumStyle1TwelveHour()!!) {
                    if (ClockSettings.isPremiumStyle1LeadingZero()!!) views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "hh")
                    else views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "h")
                } else {
                    if (ClockSettings.isPremiumStyle1LeadingZero()!!) views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "HH")
                    else views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "H")
                }
                RemoteViewsHelper.setTimeDelimiter(views, ":")
                views.setCharSequence(R.id.widget_time_minute, "setFormat12Hour", "mm")
                views.setCharSequence(R.id.widget_time_am_pm, "setFormat12Hour", " a")
                views.setCharSequence(R.id.widget_day, "setFormat12Hour", "EEE")
                views.setCharSequence(R.id.widget_date, "setFormat12Hour", "d MMM yyyy")
            }

            // Every color getter is forced with !!, so a null color throws. The delimiter takes
            // the minutes color rather than a color of its own.
            views.setTextColor(R.id.widget_time_hours, ClockSettings.getPremiumStyle1HoursColor()!!)
            views.setTextColor(R.id.widget_time_delimiter, ClockSettings.getPremiumStyle1MinutesColor()!!)
            views.setTextColor(R.id.widget_time_minute, ClockSettings.getPremiumStyle1MinutesColor()!!)
            views.setTextColor(R.id.widget_time_am_pm, ClockSettings.getPremiumStyle1AmPmColor()!!)
            views.setTextColor(R.id.widget_day, ClockSettings.getPremiumStyle1DayColor()!!)
            views.setTextColor(R.id.widget_date, ClockSettings.getPremiumStyle1DateColor()!!)

            val resources = context.resources
            // Only this call receives appWidgetManager and appWidgetId, since updateWidget never
            // uses them directly. Style 1's number, 101, appears both here and as the
            // "widget_clock_type" value for OnClickWidgetReceiver.
            WidgetHelper.updateWidgetClick(
                context,
                101,
                WidgetHelper.applyColorAndBuildIntent(
                    resources,
                    R.color.colorTransparent,
                    null,
                    views,
                    R.id.widget_date_time_holder,
                    context,
                    OnClickWidgetReceiver::class.java,
                    "widget_clock_type",
                    101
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
