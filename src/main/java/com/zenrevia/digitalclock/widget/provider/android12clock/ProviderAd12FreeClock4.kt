/*
 * Draws a digital clock home-screen widget from saved settings and redraws it on every broadcast
 * the provider receives. onReceive and onUpdate both fetch all widget ids of this provider and
 * hand each id to updateAppWidget. That method points the shared ClockSettings object at this
 * context and sets the AM/PM marker's visibility from two saved choices. It picks time and date
 * patterns from the system clock mode and the saved hour choices, applies the saved colors and a
 * click broadcast, then pushes the views. LayoutFactory gives ClockCustomizationActivity the same
 * layout with none of this applied.
 */
package com.zenrevia.digitalclock.widget.provider.android12clock

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.widget.RemoteViews
import androidx.core.content.res.ResourcesCompat
import com.zenrevia.digitalclock.widget.activity.ClockCustomizationActivity
import com.zenrevia.digitalclock.widget.free.R
import com.zenrevia.digitalclock.widget.receiver.OnClickWidgetReceiver
import remoteviews.RemoteViewsHelper
import settings.ClockSettings

class ProviderAd12FreeClock4 : AppWidgetProvider() {
    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        // Only delegates to the base class, so resizing the widget does not rebuild its views.
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    /**
     * The super.onEnabled(context) when first widget is enabled
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
    }

    /**
     * Refreshes every widget of this provider on any received broadcast.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // Runs after the base class has handled the intent, whatever its action, and the !! throws
        // on a null context.
        val componentName = ComponentName(context!!, ProviderAd12FreeClock4::class.java)
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // With no placed widgets this array is empty and nothing is redrawn.
        val allWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
        for (appWidgetId in allWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }
    }

    /**
     * Refreshes every widget of this provider.
     */
    override fun onUpdate(context: Context, manager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, manager, appWidgetIds)
        // appWidgetIds is ignored: every placed instance of this provider is redrawn, not only the
        // ones the system named.
        val allWidgetIds = manager.getAppWidgetIds(
            ComponentName(context, ProviderAd12FreeClock4::class.java)
        )
        for (appWidgetId in allWidgetIds) {
            updateAppWidget(context, manager, appWidgetId)
        }
    }

    /**
     * Builds this widget's RemoteViews for ClockCustomizationActivity.
     */
    class LayoutFactory {
        companion object {
            fun buildRemoteViews(activity: ClockCustomizationActivity): RemoteViews =
                RemoteViews(activity.packageName, R.layout.ad12_free_clock_4)
        }
    }

    companion object {
        /**
         * To Update the Widget Appearances Based on the Provided Settings
         */
        @JvmStatic
        fun updateAppWidget(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int
        ) {
            // Construct the RemoteViews object
            val views = RemoteViews(context.packageName, R.layout.ad12_free_clock_4)
            // These shared fields are reassigned on every call, before any ClockSettings getter
            // below runs.
            ClockSettings.context =
                context
            ClockSettings.sharedPreferences =
                context.getSharedPreferences(
                    "DigitalClockWidget",
                    Context.MODE_PRIVATE
                )
            ClockSettings.editor = ClockSettings.sharedPreferences!!.edit()
            // The system mode only selects which format method receives the patterns:
            // setFormat24Hour here and setFormat12Hour in the else branch. Visibility and patterns
            // follow the same saved settings in both branches.
            if (DateFormat.is24HourFormat(context)) {
                // AM/PM only shows with the 12-hour pattern and when enabled
                if (ClockSettings.isAd12FreeClock4Format12Hour()!!) {
                    if (ClockSettings.isAd12FreeClock4AmPmShown()!!) {
                        RemoteViewsHelper.setAmPmVisible(views, true)
                    } else {
                        RemoteViewsHelper.setAmPmVisible(views, false)
                    }
                } else {
                    RemoteViewsHelper.setAmPmVisible(views, false)
                }
                // The saved choices, not the system mode, pick the hour pattern. At 13:05 "hh"
                // gives 01, "h" gives 1, and "HH" and "H" give 13; at 09:05 "HH" gives 09. A null
                // setting throws at !!.
                if (ClockSettings.isAd12FreeClock4Format12Hour()!!) if (ClockSettings.isAd12FreeClock4HourLeadingZero()!!) views.setCharSequence(
                    R.id.widget_time_hours, "setFormat24Hour", "hh"
                ) else views.setCharSequence(
                    R.id.widget_time_hours, "setFormat24Hour", "h"
                ) else if (ClockSettings.isAd12FreeClock4HourLeadingZero()!!) views.setCharSequence(
                    R.id.widget_time_hours, "setFormat24Hour", "HH"
                ) else views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "H")
                // The separator is a fixed colon, not a saved setting.
                RemoteViewsHelper.setTimeDelimiter(views, ":")
                views.setCharSequence(R.id.widget_time_minute, "setFormat24Hour", "mm")
                // The leading space is literal output, so the marker renders with a gap in front,
                // as in " PM".
                views.setCharSequence(R.id.widget_time_am_pm, "setFormat24Hour", " a")
                views.setCharSequence(R.id.widget_day, "setFormat24Hour", "EEE")
                // The date shows the unpadded day of month, the abbreviated month name and the
                // four-digit year, while the weekday appears only in widget_day.
                views.setCharSequence(R.id.widget_date, "setFormat24Hour", "d MMM yyyy")
            } else {
                // The same two settings decide visibility here as in the 24-hour branch. For
                // example, a saved 12-hour format with AM/PM turned off hides the marker.
                if (ClockSettings.isAd12FreeClock4Format12Hour()!!) {
                    if (ClockSettings.isAd12FreeClock4AmPmShown()!!) {
                        RemoteViewsHelper.setAmPmVisible(views, true)
                    } else {
                        RemoteViewsHelper.setAmPmVisible(views, false)
                    }
                } else {
                    RemoteViewsHelper.setAmPmVisible(views, false)
                }
                if (ClockSettings.isAd12FreeClock4Format12Hour()!!) if (ClockSettings.isAd12FreeClock4HourLeadingZero()!!) views.setCharSequence(
                    R.id.widget_time_hours, "setFormat12Hour", "hh"
                ) else views.setCharSequence(
                    R.id.widget_time_hours, "setFormat12Hour", "h"
                ) else if (ClockSettings.isAd12FreeClock4HourLeadingZero()!!) views.setCharSequence(
                    R.id.widget_time_hours, "setFormat12Hour", "HH"
                ) else views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "H")
                RemoteViewsHelper.setTimeDelimiter(views, ":")
                views.setCharSequence(R.id.widget_time_minute, "setFormat12Hour", "mm")
                views.setCharSequence(R.id.widget_time_am_pm, "setFormat12Hour", " a")
                views.setCharSequence(R.id.widget_day, "setFormat12Hour", "EEE")
                views.setCharSequence(R.id.widget_date, "setFormat12Hour", "d MMM yyyy")
            }

            // Text colors from the saved settings
            views.setTextColor(
                R.id.widget_time_hours,
                ClockSettings.getAd12FreeClock4HoursColor()!!
            )
            // The delimiter shares the minute color, since there is no separate delimiter color
            // setting.
            views.setTextColor(R.id.widget_time_delimiter, ClockSettings.getAd12FreeClock4MinuteColor()!!)
            views.setTextColor(R.id.widget_time_minute, ClockSettings.getAd12FreeClock4MinuteColor()!!)
            views.setTextColor(
                R.id.widget_time_am_pm,
                ClockSettings.getAd12FreeClock4AmPmColor()!!
            )
            views.setTextColor(R.id.widget_day, ClockSettings.getAd12FreeClock4DayColor()!!)
            views.setTextColor(R.id.widget_date, ClockSettings.getAd12FreeClock4DateColor()!!)

            // Clicked Widget Intent
            views.setInt(
                R.id.widget_date_time_holder,
                "setBackgroundColor",
                ResourcesCompat.getColor(context.resources, R.color.colorTransparent, null)
            )
            val intent = Intent(context, OnClickWidgetReceiver::class.java)
            intent.putExtra("widget_clock_type", 2004)
            // Request code 2004 keeps this PendingIntent apart from the other clocks' intents
            // aimed at the same receiver. Extras are ignored when PendingIntents are matched, so a
            // match would be reused with its old extra. A mutability flag such as FLAG_IMMUTABLE
            // is mandatory when targeting Android 12 or later.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                2004,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
            views.setOnClickPendingIntent(R.id.widget_date_time_holder, pendingIntent)
            // Replaces the widget's views wholesale, so every setting above is reapplied on each
            // call.
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }
}
