/*
 * Draws a home-screen clock widget from the ad12_free_clock_9 layout, and every broadcast or
 * update redraws each placed instance. onReceive and onUpdate gather the widget IDs and pass each
 * one to updateWidget. updateWidget binds ClockSettings to the "DigitalClockWidget" preferences.
 * It then picks time and date patterns from the device's 24-hour mode and this style's settings,
 * sets colors, and passes the views and a click target to WidgetHelper. RemoteViewsFactory lets
 * the customization screen inflate the same layout without that setup.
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
import app.updater.WidgetHelper
import com.zenrevia.digitalclock.widget.activity.ClockCustomizationActivity
import com.zenrevia.digitalclock.widget.free.R
import com.zenrevia.digitalclock.widget.receiver.OnClickWidgetReceiver
import app.device.ColorPalette
import remoteviews.RemoteViewsHelper
import settings.ClockSettings

class ProviderAd12FreeClock9 : AppWidgetProvider() {

    /**
     * Only defers to the base class; the redraw after a resize comes from onReceive, whose own
     * code runs after super.onReceive has dispatched here.
     */
    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        bundle: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, bundle)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
    }

    /**
     * Any broadcast this provider gets, not only update actions, ends in a redraw of all its
     * instances; a null context throws at the non-null assertion before anything is drawn.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        ComponentName(
            context!!, ProviderAd12FreeClock9::class.java
        ).let { componentName ->
            AppWidgetManager.getInstance(context).let { appWidgetManager ->
                appWidgetManager.getAppWidgetIds(componentName).forEach { appWidgetId ->
                    updateWidget(
                        context, appWidgetManager, appWidgetId
                    )
                }
            }
        }
    }

    /**
     * The IDs passed in are ignored: WidgetHelper.getWidgetIds is asked for the "allWidgetIds" set
     * of this class, and each returned ID is redrawn.
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        WidgetHelper.getWidgetIds(
            context, ProviderAd12FreeClock9::class.java, appWidgetManager, "allWidgetIds"
        ).forEach { appWidgetId ->
            updateWidget(
                context, appWidgetManager, appWidgetId
            )
        }
    }


    companion object {

        const val defaultValue: Int = 0

        @JvmStatic
        fun updateWidget(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int
        ) {
            // A fresh RemoteViews is built on each call, so every pattern, color and click target
            // below must be set again; nothing carries over from an earlier update.
            val remoteViews = RemoteViews(context.packageName, R.layout.ad12_free_clock_9)
            // ClockSettings is a shared object, so its context, preferences and editor are
            // reassigned here before any of its getters run below.
            ClockSettings.apply {
                this.context = context
                ClockSettings.sharedPreferences =
                    context.getSharedPreferences("DigitalClockWidget", Context.MODE_PRIVATE)
                ClockSettings.editor = sharedPreferences!!.edit()
            }

            // TextClock uses format24Hour in 24-hour mode and format12Hour otherwise, so only the
            // property the device will read is filled; the other keeps its layout value.
            if (DateFormat.is24HourFormat(context)) {
                remoteViews.run {
                    // The style's twelve-hour flag picks h (1–12) over H (0–23), and the
                    // leading-zero flag doubles the letter; at 21:05 hh gives "09", h "9", HH and
                    // H "21".
                    if (ClockSettings.isTwelveHourFreeClock9()!!) if (ClockSettings.hasLeadingZeroHourFreeClock9()!!) setCharSequence(
                        R.id.widget_time_hours, "setFormat24Hour", "hh"
                    ) else setCharSequence(
                        R.id.widget_time_hours, "setFormat24Hour", "h"
                    ) else if (ClockSettings.hasLeadingZeroHourFreeClock9()!!) setCharSequence(
                        R.id.widget_time_hours, "setFormat24Hour", "HH"
                    ) else setCharSequence(
                        R.id.widget_time_hours, "setFormat24Hour", "H"
                    )
                    RemoteViewsHelper.setDelimiterText(this, ":")
                    setCharSequence(R.id.widget_time_minute, "setFormat24Hour", "mm")
                    setCharSequence(R.id.widget_time_am_pm, "setFormat24Hour", "a")
                    setCharSequence(R.id.widget_day, "setFormat24Hour", "EEE")
                    // "EEE, d MMM" gives the short weekday, day of month and short month name in
                    // the device locale.
                    setCharSequence(R.id.widget_date, "setFormat24Hour", "EEE, d MMM")
                }
            } else {
                remoteViews.run {
                    if (ClockSettings.isTwelveHourFreeClock9()!!) if (ClockSettings.hasLeadingZeroHourFreeClock9()!!) setCharSequence(
                        R.id.widget_time_hours, "setFormat12Hour", "hh"
                    ) else setCharSequence(
                        R.id.widget_time_hours, "setFormat12Hour", "h"
                    ) else if (ClockSettings.hasLeadingZeroHourFreeClock9()!!) setCharSequence(
                        R.id.widget_time_hours, "setFormat12Hour", "HH"
                    ) else setCharSequence(
                        R.id.widget_time_hours, "setFormat12Hour", "H"
                    )
                    RemoteViewsHelper.setDelimiterText(this, ":")
                    setCharSequence(R.id.widget_time_minute, "setFormat12Hour", "mm")
                    setCharSequence(R.id.widget_time_am_pm, "setFormat12Hour", "a")
                    setCharSequence(R.id.widget_day, "setFormat12Hour", "EEE")
                    setCharSequence(R.id.widget_date, "setFormat12Hour", "EEE, d MMM")
                }
            }

            // Each color getter is non-null asserted, so a missing value throws before
            // WidgetHelper is reached.
            ColorPalette.colors.run {
                remoteViews.setTextColor(R.id.widget_time_hours, ClockSettings.hourColorFreeClock9()!!)
                remoteViews.setTextColor(R.id.widget_time_delimiter, ClockSettings.delimiterColorFreeClock9()!!)
                remoteViews.setTextColor(R.id.widget_time_minute, ClockSettings.delimiterColorFreeClock9()!!)
                remoteViews.setTextColor(R.id.widget_time_am_pm, ClockSettings.amPmColorFreeClock9()!!)
                remoteViews.setTextColor(R.id.widget_day, ClockSettings.dayColorFreeClock9()!!)
                remoteViews.setTextColor(R.id.widget_date, ClockSettings.dateColorFreeClock9()!!)
            }

            // The number 2009 goes to both helpers, beside the "widget_clock_type" key and
            // OnClickWidgetReceiver; the other providers in this package pass their own numbers in
            // the same places.
            WidgetHelper.updateWidgetClick(
                context, 2009,

                WidgetHelper.applyColorAndBuildIntent(

                    context.resources, R.color.colorTransparent, null, remoteViews,
                    R.id.widget_date_time_holder, context, OnClickWidgetReceiver::class.java,
                    "widget_clock_type", 2009

                ), PendingIntent.FLAG_IMMUTABLE, remoteViews,

                R.id.widget_date_time_holder, appWidgetManager,

                appWidgetId, remoteViews

            )

        }
    }

    object RemoteViewsFactory {

        /**
         * Inflates only the bare layout; none of the patterns, colors or click handling from
         * updateWidget are applied.
         */
        fun ClockCustomizationActivity.createRemoteViews(): RemoteViews {
            return RemoteViews(packageName, R.layout.ad12_free_clock_9)
        }

    }

}
