/*
 * Draws one home-screen clock widget style from a single layout, using this style's choices read
 * from ClockSettings. Both onReceive and onUpdate gather this provider's widget ids and pass each
 * one to updateAppWidget. That method rebuilds the RemoteViews, points ClockSettings at the shared
 * preferences, sets the time and date patterns and colors, and wires the tap on the date/time
 * holder with the number 2012. Unlike the sibling styles, the day and date patterns here depend on
 * the device's 24-hour setting: short names in 24-hour mode and full names otherwise.
 */
package com.zenrevia.digitalclock.widget.provider.android12clock

import android.annotation.SuppressLint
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
import app.updater.WidgetHelper
import remoteviews.RemoteViewsHelper
import settings.ClockSettings

@Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
internal class ProviderAd12FreeClock12 : AppWidgetProvider() {

    /**
     * Only forwards to the base class, so a resize causes no redraw from this provider.
     */
    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle?)
    {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
    }

    /**
     * Called for every broadcast, not only updates. After the base class has dispatched it, which
     * can run onUpdate, all of this provider's widgets are redrawn once more.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // The !! makes a null context throw before any widget is touched.
        val componentName = ComponentName(context!!, ProviderAd12FreeClock12::class.java)
        val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
        val appWidgetIds: IntArray = appWidgetManager.getAppWidgetIds(componentName)
        // If no widget of this kind is placed, the ids array is empty and nothing is drawn.
        for (appWidgetId in appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // Uses the ids WidgetHelper.getWidgetIds returns for the "allWidgetIds" label and ignores
        // the appWidgetIds parameter.
        val allWidgetIds = WidgetHelper.getWidgetIds(context, ProviderAd12FreeClock12::class.java, appWidgetManager, "allWidgetIds")
        for (appWidgetId in allWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }

    }

    internal class RemoteViewsFactory {
        companion object {
            /**
             * Gives the same layout with no formats, colors or click applied; only updateAppWidget
             * sets those.
             */
            fun createRemoteViews(activity: ClockCustomizationActivity): RemoteViews {
                return RemoteViews(activity.packageName, R.layout.ad12_free_clock_12)
            }
        }
    }

    companion object {

        @SuppressLint("ResourceType")
        internal fun updateAppWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {

            // Built fresh on each call, so every pattern and color below must be set again every
            // time.
            val views = RemoteViews(context.packageName, R.layout.ad12_free_clock_12)
            // These static fields are shared by all ClockSettings getters, and they are assigned
            // here before the first getter runs.
            ClockSettings.appContext = context
            ClockSettings.preferences = context.getSharedPreferences("DigitalClockWidget", Context.MODE_PRIVATE)
            ClockSettings.editor = ClockSettings.preferences!!.edit()

            // Only the format setter that a TextClock uses in the current device mode receives
            // patterns, by method name through setCharSequence.
            if (DateFormat.is24HourFormat(context)) { // 24H
                // The AM/PM view ends up visible only if both the 12-hour and the AM/PM choices
                // for this style are true. In every other case it is hidden, in both device modes.
                if (ClockSettings.isTwelveHourClock12()!!) { // 24H + 12-hour
                    if (ClockSettings.isAmPmEnabled12()!!) { // 24H + 12-hour + ampm
                        RemoteViewsHelper.setAmPmVisibility(views, true)
                    } else { // 24H + 12-hour + !ampm
                        RemoteViewsHelper.setAmPmVisibility(views, false)
                    }
                } else { // 24H + !12-hour
                    RemoteViewsHelper.setAmPmVisibility(views, false)
                }

                // The 12-hour choice picks h or hh (1 to 12), otherwise H or HH (0 to 23). Padding
                // adds a leading zero, so at 9:30, hh gives 09 and h gives 9.
                if (ClockSettings.isTwelveHourClock12()!!) {

                    if (ClockSettings.isHourPadded12()!!) {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "hh")
                    } else {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "h")
                    }
                } else {
                    if (ClockSettings.isHourPadded12()!!) {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "HH")
                    } else {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "H")
                    }
                }
                // A colon delimiter is set in both branches, with no setting to change it.
                RemoteViewsHelper.setDelimiter(views, ":")
                views.setCharSequence(R.id.widget_time_minute, "setFormat24Hour", "mm")
                views.setCharSequence(R.id.widget_time_am_pm, "setFormat24Hour", " a")
                // In 24-hour device mode the day is the short name (EEE) and the date is the day
                // number with the short month name (d MMM).
                views.setCharSequence(R.id.widget_day, "setFormat24Hour", "EEE")
                views.setCharSequence(R.id.widget_date, "setFormat24Hour", "d MMM")


            } else { // 12H
                // This branch mirrors the 24H one, except that patterns go to setFormat12Hour.
                if (ClockSettings.isTwelveHourClock12()!!) { // 12H + 12-hour
                    if (ClockSettings.isAmPmEnabled12()!!) { // 12H + 12-hour + ampm
                        RemoteViewsHelper.setAmPmVisibility(views, true)
                    } else { // 12H + 12-hour + !ampm
                        RemoteViewsHelper.setAmPmVisibility(views, false)
                    }
                } else { // 12H + !12-hour
                    RemoteViewsHelper.setAmPmVisibility(views, false)
                }

                if (ClockSettings.isTwelveHourClock12()!!) {

                    if (ClockSettings.isHourPadded12()!!) {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "hh")
                    } else {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "h")
                    }
                } else {
                    if (ClockSettings.isHourPadded12()!!) {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "HH")
                    } else {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "H")
                    }
                }
                RemoteViewsHelper.setDelimiter(views, ":")
                views.setCharSequence(R.id.widget_time_minute, "setFormat12Hour", "mm")
                views.setCharSequence(R.id.widget_time_am_pm, "setFormat12Hour", " a")
                // In 12-hour device mode the day (EEEE) and month (MMMM) are spelled out in full,
                // unlike the short forms used in the 24H branch.
                views.setCharSequence(R.id.widget_day, "setFormat12Hour", "EEEE")
                views.setCharSequence(R.id.widget_date, "setFormat12Hour", "d MMMM")
            }

            // Colors
            views.setTextColor(R.id.widget_time_hours, ClockSettings.hoursColor12()!!)
            // Delimiter and minutes share minuteColor12, so changing that color changes both.
            views.setTextColor(R.id.widget_time_delimiter, ClockSettings.minuteColor12()!!)
            views.setTextColor(R.id.widget_time_minute, ClockSettings.minuteColor12()!!)
            views.setTextColor(R.id.widget_time_am_pm, ClockSettings.amPmColor12()!!)
            views.setTextColor(R.id.widget_day, ClockSettings.dayColor12()!!)
            views.setTextColor(R.id.widget_date, ClockSettings.dateColor12()!!)

            // Tapping the date/time area is handled by OnClickWidgetReceiver
            WidgetHelper.updateWidgetClick(
                context,
                2012,
                WidgetHelper.applyColorAndBuildIntent(
                    context.getResources(),
                    R.color.colorTransparent,
                    null,
                    views,
                    R.id.widget_date_time_holder,
                    context,
                    OnClickWidgetReceiver::class.java,
                    "widget_clock_type",
                    2012
                ), PendingIntent.FLAG_IMMUTABLE, views, R.id.widget_date_time_holder, appWidgetManager, appWidgetId, views

            )
        }
    }

}
