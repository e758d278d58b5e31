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
import app.updater.WidgetHelper
import remoteviews.RemoteViewsHelper
import settings.ClockSettings

class ProviderAd12PremiumClock2 : AppWidgetProvider() {

    object ViewFactory {
        @JvmStatic
        fun createViews(activity: ClockCustomizationActivity): RemoteViews {
            return RemoteViews(activity.packageName, R.layout.ad12_premium_clock_2)
        }
    }


    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle?) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)

        val component = ComponentName(context!!, ProviderAd12PremiumClock2::class.java)

        // Get the widget manager
        val appWidgetManager = AppWidgetManager.getInstance(context)

        val allWidgetIds: IntArray = appWidgetManager.getAppWidgetIds(component)

        // Update widgets if they exists.
        allWidgetIds.forEach { item -> updateWidget(context, appWidgetManager, item) }
    }


    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        val allWidgetIds: IntArray = WidgetHelper.getWidgetIds(context, ProviderAd12PremiumClock2::class.java, appWidgetManager, "allWidgetIds")

        // Update widgets if they exists.
        allWidgetIds.forEach { item -> updateWidget(context, appWidgetManager, item) }
    }



    companion object {
        /**
         * This function is responsible of how the widget looks like
         * and it's logic.
         */
        @JvmStatic
        fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {

            // Create the RemoteViews for the widget.
            val views = RemoteViews(context.packageName, R.layout.ad12_premium_clock_2)

            // Update ClockSettings context
            ClockSettings.context = context

            // Init sharedPreferences.
            ClockSettings.sharedPreferences = context.getSharedPreferences("DigitalClockWidget", Context.MODE_PRIVATE).also { sharedPreferences ->

                // Update ClockSettings
                ClockSettings.editor = sharedPreferences.edit()
            }


            /*
             * ----------------------- *
             *
             * Here we define the time and date formats.
             *
             * ----------------------- */


            if (DateFormat.is24HourFormat(context)) {

                // Condition 1 - Use 12-hour hours
                if (ClockSettings.isAd12PremiumClock2TwelveHour()!!) {

                    // Condition 2 - Show leading zero
                    if (ClockSettings.isAd12PremiumClock2LeadingZero()!!) {

                        // Condition 3 - Two digit hour
                        views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "hh")

                    } else {

                        // Condition 3 - Single digit hour
                        views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "h")

                    }

                } else {

                    // Condition 2 - Show leading zero
                    if (ClockSettings.isAd12PremiumClock2LeadingZero()!!) {

                        // Condition 3 - Two digit hour
                        views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "HH")

                    } else {

                        // Condition 3 - Single digit hour
                        views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "H")

                    }
                }


                RemoteViewsHelper.setTimeDelimiter(views, ":")

                views.setCharSequence(R.id.widget_time_minute, "setFormat24Hour", "mm")
                views.setCharSequence(R.id.widget_time_am_pm, "setFormat24Hour", " a")


                /*EEEE: Displays the full name of the day (e.g., "Monday", "Tuesday", etc.).
                EEE: Displays the short name of the day (e.g., "Mon", "Tue", etc.).
                d: Displays the day of the month as a number (e.g., "1", "15", etc.).
                MMMM: Displays the full name of the month (e.g., "January", "February", etc.).
                MMM: Displays the short name of the month (e.g., "Jan", "Feb", etc.).
                MM: Displays the month as a two-digit number (e.g., "01", "02", etc.).
                yyyy: Displays the year as a four-digit number (e.g., "2023", "2024", etc.).
                yy: Displays the year as a two-digit number (e.g., "23", "24", etc.).*/
                views.setCharSequence(R.id.widget_day, "setFormat24Hour", "EEEE")
                views.setCharSequence(R.id.widget_date, "setFormat24Hour", "MMMM dd")

            } else {

                // Condition 1 - Use 12-hour hours
                if (ClockSettings.isAd12PremiumClock2TwelveHour()!!) {

                    // Condition 2 - Show leading zero
                    if (ClockSettings.isAd12PremiumClock2LeadingZero()!!) {

                        // Condition 3 - Two digit hour
                        views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "hh")

                    } else {

                        // Condition 3 - Single digit hour
                        views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "h")

                    }

                } else {

                    // Condition 2 - Show leading zero
                    if (ClockSettings.isAd12PremiumClock2LeadingZero()!!) {

                        // Condition 3 - Two digit hour
                        views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "HH")

                    } else {

                        // Condition 3 - Single digit hour
                        views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "H")

                    }
                }


                RemoteViewsHelper.setTimeDelimiter(views, ":")

                views.setCharSequence(R.id.widget_time_minute, "setFormat12Hour", "mm")
                views.setCharSequence(R.id.widget_time_am_pm, "setFormat12Hour", " a")


                /*EEEE: Displays the full name of the day (e.g., "Monday", "Tuesday", etc.).
                EEE: Displays the short name of the day (e.g., "Mon", "Tue", etc.).
                d: Displays the day of the month as a number (e.g., "1", "15", etc.).
                MMMM: Displays the full name of the month (e.g., "January", "February", etc.).
                MMM: Displays the short name of the month (e.g., "Jan", "Feb", etc.).
                MM: Displays the month as a two-digit number (e.g., "01", "02", etc.).
                yyyy: Displays the year as a four-digit number (e.g., "2023", "2024", etc.).
                yy: Displays the year as a two-digit number (e.g., "23", "24", etc.).*/
                views.setCharSequence(R.id.widget_day, "setFormat12Hour", "EEEE")
                views.setCharSequence(R.id.widget_date, "setFormat12Hour", "MMMM dd")

            }


            views.setTextColor(R.id.widget_time_hours, ClockSettings.getAd12PremiumClock2HoursColor()!!)
            views.setTextColor(R.id.widget_time_delimiter, ClockSettings.getAd12PremiumClock2MinutesColor()!!)
            views.setTextColor(R.id.widget_time_minute, ClockSettings.getAd12PremiumClock2MinutesColor()!!)
            views.setTextColor(R.id.widget_time_am_pm, ClockSettings.getAd12PremiumClock2AmPmColor()!!)
            views.setTextColor(R.id.widget_day, ClockSettings.getAd12PremiumClock2DayColor()!!)
            views.setTextColor(R.id.widget_date, ClockSettings.getAd12PremiumClock2DateColor()!!)


            // Shared TypedValue holder used when resolving resource colors.

            // Build the click intent for the widget.
            val intent = WidgetHelper.applyColorAndBuildIntent(context.resources, R.color.colorTransparent, null, views, R.id.widget_date_time_holder, context, OnClickWidgetReceiver::class.java, "widget_clock_type", 3002)

            // Update the widget ui.
            WidgetHelper.updateWidgetClick(context, 3002, intent, PendingIntent.FLAG_IMMUTABLE, views, R.id.widget_date_time_holder, appWidgetManager, appWidgetId, views)
        }
    }
}
