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

/**
 * A widget provider for the [R.layout.ad12_free_clock_7] that displays information
 * about date and time, implemented by [RemoteViews].
 */
class ProviderAd12FreeClock7 : AppWidgetProvider() {

    /**
     * Called when one or more widget instances need to be updated.
     * This method is responsible for updating all instances of this widget.
     *
     * @param context The context, used to get the AppWidgetManager.
     * @param appWidgetManager An [AppWidgetManager] to perform widget updates.
     * @param appWidgetIds The IDs of the widget instances to update.
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        val allWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(context, ProviderAd12FreeClock7::class.java))
        for (appWidgetId in allWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId)
        }
    }

    /**
     * This is called when an instance of a widget is resized or its options are changed.
     *
     * @param context The application's environment.
     * @param appWidgetManager An appWidgetManager object you can call [AppWidgetManager.updateAppWidget] on.
     * @param appWidgetId The appWidgetId of the widget whose size or options have changed.
     * @param newOptions A [android.os.Bundle] object created by the [AppWidgetManager]
     * that specifies the options for the widget.
     */
    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    /**
     * Called when the widget is enabled.
     *
     * @param context The application's environment.
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
    }

    /**
     * Called when a broadcast is received.
     * This method updates every instance of the widget on each broadcast.
     *
     * @param context The Context in which the receiver is running.
     * @param intent The Intent being received.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        val componentName = ComponentName(context!!, ProviderAd12FreeClock7::class.java)
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
        for (widgetId in appWidgetIds) {
            updateWidget(context, appWidgetManager, widgetId)
        }
    }

    companion object {

        const val NO_FLAGS = 0

        /**
         * Updates the widget's UI with the current time and date.
         *
         * This function is responsible for creating the [RemoteViews] of the widget,
         * setting the date and time format, and updating the widget with the latest information.
         *
         * @param context The application context.
         * @param appWidgetManager The [AppWidgetManager] instance to update the widget.
         * @param appWidgetId The ID of the widget to be updated.
         */
        fun updateWidget(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int
        ) {
            val remoteViews = RemoteViews(context.packageName, R.layout.ad12_free_clock_7)

            ClockSettings.context = context
            ClockSettings.sharedPreferences = context.getSharedPreferences("DigitalClockWidget", Context.MODE_PRIVATE)
            ClockSettings.editor = ClockSettings.sharedPreferences!!.edit()

            with(ClockSettings) {

                if (DateFormat.is24HourFormat(context)) {
                    if (readModeFlag7()!!) {
                        val amPmShown = readAmPmFlag7()!!
                        if (amPmShown) {
                            RemoteViewsHelper.setAmPmVisible(remoteViews, true)
                        } else {
                            RemoteViewsHelper.setAmPmVisible(remoteViews, false)
                        }
                    } else {
                        RemoteViewsHelper.setAmPmVisible(remoteViews, false)
                    }

                    if (readModeFlag7()!!) {
                        val hourFlag = readHourFlag7()!!
                        if (hourFlag) {
                            remoteViews.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "hh")
                        } else {
                            remoteViews.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "h")
                        }
                    } else {
                        val hourFlag = readHourFlag7()!!
                        if (hourFlag) {
                            remoteViews.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "HH")
                        } else {
                            remoteViews.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "H")
                        }
                    }
                    RemoteViewsHelper.setDelimiter(remoteViews, ":")
                    remoteViews.setCharSequence(R.id.widget_time_minute, "setFormat24Hour", "mm")
                    remoteViews.setCharSequence(R.id.widget_time_am_pm, "setFormat24Hour", "a")

                    remoteViews.setCharSequence(R.id.widget_day, "setFormat24Hour", "EEE")
                    remoteViews.setCharSequence(R.id.widget_date, "setFormat24Hour", "dd")
                } else {
                    if (readModeFlag7()!!) {
                        val amPmShown = readAmPmFlag7()!!
                        if (amPmShown) {
                            RemoteViewsHelper.setAmPmVisible(remoteViews, true)
                        } else {
                            RemoteViewsHelper.setAmPmVisible(remoteViews, false)
                        }
                    } else {
                        RemoteViewsHelper.setAmPmVisible(remoteViews, false)
                    }
                    if (readModeFlag7()!!) {
                        val hourFlag = readHourFlag7()!!
                        if (hourFlag) {
                            remoteViews.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "hh")
                        } else {
                            remoteViews.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "h")
                        }
                    } else {
                        val hourFlag = readHourFlag7()!!
                        if (hourFlag) {
                            remoteViews.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "HH")
                        } else {
                            remoteViews.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "H")
                        }
                    }
                    RemoteViewsHelper.setDelimiter(remoteViews, ":")
                    remoteViews.setCharSequence(R.id.widget_time_minute, "setFormat12Hour", "mm")
                    remoteViews.setCharSequence(R.id.widget_time_am_pm, "setFormat12Hour", "a")

                    remoteViews.setCharSequence(R.id.widget_day, "setFormat12Hour", "EEE")
                    remoteViews.setCharSequence(R.id.widget_date, "setFormat12Hour", "dd")
                }

                val hourColor = readHourColor7()!!
                remoteViews.setTextColor(R.id.widget_time_hours, hourColor)

                val delimiterColor = readMinuteColor7()!!
                remoteViews.setTextColor(R.id.widget_time_delimiter, delimiterColor)

                val minuteColor = readMinuteColor7()!!
                remoteViews.setTextColor(R.id.widget_time_minute, minuteColor)

                val amPmColor = readAmPmColor7()!!
                remoteViews.setTextColor(R.id.widget_time_am_pm, amPmColor)

                val dayColor = readDayColor7()!!
                remoteViews.setTextColor(R.id.widget_day, dayColor)

                val dateColor = readDateColor7()!!
                remoteViews.setTextColor(R.id.widget_date, dateColor)

                // Transparent background and a click broadcast carrying this clock's type
                val backgroundColor = ResourcesCompat.getColor(context.resources, R.color.colorTransparent, null)
                remoteViews.setInt(R.id.widget_date_time_holder, "setBackgroundColor", backgroundColor)
                val intent = Intent(context, OnClickWidgetReceiver::class.java)
                intent.putExtra("widget_clock_type", 2007)

                val pendingIntent = PendingIntent.getBroadcast(context, 2007, intent, PendingIntent.FLAG_IMMUTABLE)
                remoteViews.setOnClickPendingIntent(R.id.widget_date_time_holder, pendingIntent)
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
            }
        }
    }

    class RemoteViewsFactory {
        companion object {
            fun createRemoteViews(clockCustomizationActivity: ClockCustomizationActivity) =
                RemoteViews(
                    clockCustomizationActivity.packageName,
                    R.layout.ad12_free_clock_7
                )
        }
    }
}
