/*
 * Renders one home-screen clock widget with hour, delimiter, minute, seconds, AM/PM, weekday and
 * date fields, all configured through RemoteViews. Every broadcast that reaches onReceive, and
 * every onUpdate call, ends in updateWidget for each instance id of this provider, so all
 * instances show the same settings. updateWidget first points the shared ClockSettings object at
 * this context and its preferences. It then picks format patterns and colors from those settings
 * and hands the views to WidgetHelper, which attaches a click target and pushes the update. The
 * nested factory object builds an unconfigured copy of the same layout.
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

import com.zenrevia.digitalclock.widget.activity.ClockCustomizationActivity
import com.zenrevia.digitalclock.widget.free.R
import com.zenrevia.digitalclock.widget.receiver.OnClickWidgetReceiver


import remoteviews.RemoteViewsHelper

import settings.ClockSettings

import app.updater.WidgetHelper

/**
 * Implementation of App Widget functionality.
 */

class ProviderAd12FreeClock17 : AppWidgetProvider() {

    /**
     * Only delegates to the base class. An options change such as a resize arrives as a broadcast,
     * so the loop in onReceive still redraws every instance after this returns.
     */
    override fun onAppWidgetOptionsChanged(
        context: Context, appWidgetManager: AppWidgetManager,
        appWidgetId: Int, newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    /**
     * Adds nothing beyond the base class; the first-instance broadcast is also followed by the
     * redraw loop in onReceive.
     */
    override fun onEnabled(context: Context) {
        // Enter relevant functionality for when the first widget is created
        super.onEnabled(context)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // super.onReceive runs first so the base class can dispatch the broadcast to onUpdate,
        // onEnabled or the other callbacks. The loop below then runs for every intent whatever its
        // action, so an update broadcast renders each instance both in onUpdate and here.
        super.onReceive(context, intent)
        // context!! throws NullPointerException if a null context is passed in.
        val provider = ComponentName(context!!, ProviderAd12FreeClock17::class.java)
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // When no instance of this provider is placed, the array is empty and the loop does
        // nothing.
        val ids = appWidgetManager.getAppWidgetIds(provider)
        for (appWidgetId in ids) {
            updateWidget(context, appWidgetManager, appWidgetId)
        }
    }

    /**
     * Builds a fresh RemoteViews of the same layout for the given activity's package, without any
     * of the formats or colors that updateWidget applies.
     */
    object Clock17RemoteViewsFactory {
        @JvmStatic
        fun createViews(activity: ClockCustomizationActivity): RemoteViews {
            return RemoteViews(activity.packageName, R.layout.ad12_free_clock_17)
        }
    }

    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // The loop uses the ids WidgetHelper returns for this provider class under the key
        // allWidgetIds, not the appWidgetIds argument.
        val widgetIds = WidgetHelper.getWidgetIds(context, ProviderAd12FreeClock17::class.java,
            appWidgetManager, "allWidgetIds")
        for (appWidgetId in widgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId)
        }
    }

    companion object {
        const val NONE = 0

        /**
         * Inflates a new RemoteViews from the layout on every call, so every format and color must
         * be set again here; nothing from an earlier render carries over.
         */
        @JvmStatic
        fun updateWidget(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int
        ) {
            // Construct the RemoteViews object
            val views = RemoteViews(context.packageName, R.layout.ad12_free_clock_17)

            // These shared ClockSettings fields are assigned before any ClockSettings getter below
            // is called, and each call overwrites whatever an earlier caller stored.
            ClockSettings.context = context
            // Uses the private preferences file DigitalClockWidget, and takes a new editor from it
            // on every render.
            ClockSettings.preferences = context.getSharedPreferences("DigitalClockWidget", Context.MODE_PRIVATE)
            ClockSettings.editor = ClockSettings.preferences!!.edit()

            // The system 24-hour setting decides which format setter is filled. A text clock shows
            // its 24-hour pattern in 24-hour mode and its 12-hour pattern otherwise, so only the
            // pattern that will actually display is set. The two branches differ only in that
            // setter name.
            if (DateFormat.is24HourFormat(context)) {
                // AM/PM is visible only when both the twelve-hour and the show-AM/PM settings are
                // true; with twelve-hour off it is hidden whatever the show setting holds. A null
                // setting makes the !! throw.
                if (ClockSettings.isAd12Free17TwelveHour()!!) {
                    if (ClockSettings.isAd12Free17AmPmShown()!!) {
                        RemoteViewsHelper.setAmPmVisible(views, true)
                    } else {
                        RemoteViewsHelper.setAmPmVisible(views, false)
                    }
                } else {
                    RemoteViewsHelper.setAmPmVisible(views, false)
                }

                // The hour pattern follows the app setting rather than the system, so a 24-hour
                // system still shows 12-hour digits through hh or h. At 14:05, hh gives 02, h
                // gives 2 and HH gives 14; at 09:05, H gives 9 and HH gives 09.
                if (ClockSettings.isAd12Free17TwelveHour()!!) {
                    if (ClockSettings.isAd12Free17HourPadded()!!) {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "hh")
                    } else {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "h")
                    }
                } else {
                    if (ClockSettings.isAd12Free17HourPadded()!!) {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "HH")
                    } else {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "H")
                    }
                }
                RemoteViewsHelper.setDelimiter(views, ":")
                views.setCharSequence(R.id.widget_time_minute, "setFormat24Hour", "mm")
                // The seconds pattern carries its own leading separator, so at 14:05:07 this field
                // reads " : 07" after the minutes.
                views.setCharSequence(R.id.widget_time_second, "setFormat24Hour", " : ss")
                // The leading space separates the AM/PM marker from the preceding field.
                views.setCharSequence(R.id.widget_time_am_pm, "setFormat24Hour", " a")
                views.setCharSequence(R.id.widget_day, "setFormat24Hour", "EEEE")
                // The day shows the full weekday name. The date shows the full month name, an
                // unpadded day and a four-digit year.
                views.setCharSequence(R.id.widget_date, "setFormat24Hour", "MMMM d, yyyy")
            } else {
                // Same choices as the 24-hour branch, written to setFormat12Hour, which the clock
                // uses when the system is in 12-hour mode.
                if (ClockSettings.isAd12Free17TwelveHour()!!) {
                    if (ClockSettings.isAd12Free17AmPmShown()!!) {
                        RemoteViewsHelper.setAmPmVisible(views, true)
                    } else {
                        RemoteViewsHelper.setAmPmVisible(views, false)
                    }
                } else {
                    RemoteViewsHelper.setAmPmVisible(views, false)
                }

                if (ClockSettings.isAd12Free17TwelveHour()!!) {
                    if (ClockSettings.isAd12Free17HourPadded()!!) {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "hh")
                    } else {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "h")
                    }
                } else {
                    if (ClockSettings.isAd12Free17HourPadded()!!) {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "HH")
                    } else {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "H")
                    }
                }
                RemoteViewsHelper.setDelimiter(views, ":")
                views.setCharSequence(R.id.widget_time_minute, "setFormat12Hour", "mm")
                views.setCharSequence(R.id.widget_time_second, "setFormat12Hour", " : ss")
                views.setCharSequence(R.id.widget_time_am_pm, "setFormat12Hour", " a")
                views.setCharSequence(R.id.widget_day, "setFormat12Hour", "EEEE")
                views.setCharSequence(R.id.widget_date, "setFormat12Hour", "MMMM d, yyyy")
            }
            // The delimiter shares the minute color, and the seconds take secondColor rather than
            // an ad12Free17 getter. Each getter is unwrapped with !!, so a null color throws
            // before the widget is updated.
            views.setTextColor(R.id.widget_time_hours, ClockSettings.ad12Free17HoursColor()!!)
            views.setTextColor(R.id.widget_time_delimiter, ClockSettings.ad12Free17MinuteColor()!!)
            views.setTextColor(R.id.widget_time_minute, ClockSettings.ad12Free17MinuteColor()!!)
            views.setTextColor(R.id.widget_time_second, ClockSettings.secondColor()!!)
            views.setTextColor(R.id.widget_time_am_pm, ClockSettings.ad12Free17AmPmColor()!!)
            views.setTextColor(R.id.widget_day, ClockSettings.ad12Free17DayColor()!!)
            views.setTextColor(R.id.widget_date, ClockSettings.ad12Free17DateColor()!!)
            // Passes the transparent color resource, the holder view id, OnClickWidgetReceiver and
            // the extra key widget_clock_type with 2017. The resulting clickIntent then goes to
            // updateWidgetClick together with the same 2017, FLAG_IMMUTABLE and the views.
            val clickIntent = WidgetHelper.applyColorAndBuildIntent(
                context.resources,
                R.color.colorTransparent,
                null,
                views,
                R.id.widget_date_time_holder,
                context,
                OnClickWidgetReceiver::class.java,
                "widget_clock_type",
                2017
            )

            // Instruct the widget manager to update the widget
            WidgetHelper.updateWidgetClick(
                context,
                2017,
                clickIntent,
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
