/*
 * Renders this clock style into every placed widget of this provider. updateWidget builds a
 * RemoteViews from the ad12_premium_clock_12 layout and sets AM/PM visibility, hour, minute, day
 * and date patterns, text colours and a background colour, all from ClockSettings. It then passes
 * the result to WidgetHelper with a click intent for OnClickWidgetReceiver. onUpdate and onReceive
 * both loop over every instance id the manager reports. Settings are initialised before the first
 * read. Each getter is unwrapped with !!, so a missing value throws.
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
import remoteviews.RemoteViewsHelper
import settings.ClockSettings

class ProviderAd12PremiumClock12 : AppWidgetProvider() {

    companion object {

        /**
         * Builds the view from nothing on every call, so each setting must be applied again here.
         * None of the settings reads depend on the widget id.
         */
        fun updateWidget(
            context: Context,
            appWidgetManager: AppWidgetManager,
            widgetId: Int
        ) {


            val remoteViews =
                RemoteViews(context.packageName, R.layout.ad12_premium_clock_12)


            ClockSettings.init(context)



            // Only the setter name depends on the system 12/24-hour mode. The flag logic and
            // patterns are the same in both branches.
            if (DateFormat.is24HourFormat(context)) {

                // The AM/PM marker is visible only when both the hour flag and the AM/PM flag are
                // true. When the hour flag is false, the AM/PM flag is never read and the marker
                // stays hidden.
                if (ClockSettings.getHourFlag12()!!) {

                    if (ClockSettings.getAmPmFlag12()!!) {

                        RemoteViewsHelper.setAmPmVisible(
                            remoteViews,
                            isVisible = true
                        )

                    } else {

                        RemoteViewsHelper.setAmPmVisible(
                            remoteViews,
                            isVisible = false
                        )

                    }

                } else {

                    RemoteViewsHelper.setAmPmVisible(remoteViews, isVisible = false)

                }

                // True selects lowercase h (1–12) and false selects uppercase H (0–23), even under
                // the 24-hour setter. For example, at 15:00 a true flag shows 3 or 03, and a false
                // flag shows 15.
                if (ClockSettings.getHourFlag12()!!) {

                    // The pad flag chooses two letters over one: at 7 o'clock "hh" shows 07 and
                    // "h" shows 7.
                    if (ClockSettings.getHourPadFlag12()!!) {

                        remoteViews.setCharSequence(
                            R.id.widget_time_hours,
                            "setFormat24Hour",
                            "hh"
                        )

                    } else {

                        remoteViews.setCharSequence(
                            R.id.widget_time_hours,
                            "setFormat24Hour",
                            "h"
                        )

                    }

                } else {

                    if (ClockSettings.getHourPadFlag12()!!) {

                        remoteViews.setCharSequence(
                            R.id.widget_time_hours,
                            "setFormat24Hour",
                            "HH"
                        )

                    } else {

                        remoteViews.setCharSequence(
                            R.id.widget_time_hours,
                            "setFormat24Hour",
                            "H"
                        )

                    }
                }

                // This style passes the literal "X" as the delimiter text, where the other two
                // providers pass ":".
                RemoteViewsHelper.setDelimiter(remoteViews, "X")

                remoteViews.setCharSequence(
                    R.id.widget_time_minute,
                    "setFormat24Hour",
                    "mm"
                )

                remoteViews.setCharSequence(
                    R.id.widget_time_am_pm,
                    "setFormat24Hour",
                    "a"
                )

                remoteViews.setCharSequence(
                    R.id.widget_day,
                    "setFormat24Hour",
                    "EEEE"
                )

                // Gives the full weekday, full month name and unpadded day. widget_day also shows
                // the weekday, so the weekday appears in both views.
                remoteViews.setCharSequence(
                    R.id.widget_date,
                    "setFormat24Hour",
                    "EEEE, MMMM d"
                )

            } else {

                // Same AM/PM rule as the 24-hour branch: both flags must be true for the marker to
                // show.
                if (ClockSettings.getHourFlag12()!!) {

                    if (ClockSettings.getAmPmFlag12()!!) {

                        RemoteViewsHelper.setAmPmVisible(
                            remoteViews,
                            isVisible = true
                        )

                    } else {

                        RemoteViewsHelper.setAmPmVisible(
                            remoteViews,
                            isVisible = false
                        )

                    }

                } else {

                    RemoteViewsHelper.setAmPmVisible(
                        remoteViews,
                        isVisible = false
                    )

                }

                if (ClockSettings.getHourFlag12()!!) {

                    if (ClockSettings.getHourPadFlag12()!!) {

                        remoteViews.setCharSequence(
                            R.id.widget_time_hours,
                            "setFormat12Hour",
                            "hh"
                        )

                    } else {

                        remoteViews.setCharSequence(
                            R.id.widget_time_hours,
                            "setFormat12Hour",
                            "h"
                        )

                    }

                } else {

                    if (ClockSettings.getHourPadFlag12()!!) {

                        remoteViews.setCharSequence(
                            R.id.widget_time_hours,
                            "setFormat12Hour",
                            "HH"
                        )

                    } else {

                        remoteViews.setCharSequence(
                            R.id.widget_time_hours,
                            "setFormat12Hour",
                            "H"
                        )

                    }
                }

                RemoteViewsHelper.setDelimiter(remoteViews, "X")

                remoteViews.setCharSequence(
                    R.id.widget_time_minute,
                    "setFormat12Hour",
                    "mm"
                )

                remoteViews.setCharSequence(
                    R.id.widget_time_am_pm,
                    "setFormat12Hour",
                    "a"
                )

                remoteViews.setCharSequence(
                    R.id.widget_day,
                    "setFormat12Hour",
                    "EEEE"
                )

                remoteViews.setCharSequence(
                    R.id.widget_date,
                    "setFormat12Hour",
                    "EEEE, MMMM d"
                )


            }

            remoteViews.setTextColor(
                R.id.widget_time_hours,
                ClockSettings.getHourColor12()!!
            )

            // The delimiter has its own colour setting here, unlike styles 11 and 13, which reuse
            // the minute colour.
            remoteViews.setTextColor(
                R.id.widget_time_delimiter,
                ClockSettings.getDelimiterColor12()!!
            )

            remoteViews.setTextColor(
                R.id.widget_time_minute,
                ClockSettings.getMinuteColor12()!!
            )

            remoteViews.setTextColor(
                R.id.widget_time_am_pm,
                ClockSettings.getAmPmColor12()!!
            )

            remoteViews.setTextColor(
                R.id.widget_day,
                ClockSettings.getDayColor12()!!
            )

            remoteViews.setTextColor(
                R.id.widget_date,
                ClockSettings.getDateColor12()!!
            )


            ClockSettings.init(context)

            // The delimiter colour also fills widget_date_time_background_color, so one setting
            // colours both the separator text and that background.
            RemoteViewsHelper.setBackgroundColor(
                remoteViews,
                R.id.widget_date_time_background_color,
                ClockSettings.getDelimiterColor12()!!
            )

            // 3012 appears twice: as the direct argument, and as the "widget_clock_type" value in
            // the OnClickWidgetReceiver intent for widget_date_time_holder. Both copies must
            // match.
            WidgetHelper.updateWidgetClick(
                context,
                3012,
                WidgetHelper.applyColorAndBuildIntent(
                    context.resources,
                    R.color.colorTransparent,
                    null,
                    remoteViews,
                    R.id.widget_date_time_holder,
                    context,
                    OnClickWidgetReceiver::class.java,
                    "widget_clock_type",
                    3012
                ),
                PendingIntent.FLAG_IMMUTABLE,
                remoteViews,
                R.id.widget_date_time_holder,
                appWidgetManager,
                widgetId,
                remoteViews
            )


        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {

        super.onUpdate(context, appWidgetManager, appWidgetIds)

        // The passed-in ids are not used. Every instance of this provider is refreshed, and no
        // instances means no work.
        val allWidgetIds = appWidgetManager.getAppWidgetIds(
            ComponentName(context, ProviderAd12PremiumClock12::class.java)
        )
        for (widgetId in allWidgetIds) {
            updateWidget(context, appWidgetManager, widgetId)
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {

        // Option changes are only forwarded, so resizing does not trigger a rebuild.
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)


    }

    final override fun onEnabled(context: Context) {

        super.onEnabled(context)

    }

    final override fun onReceive(context: Context?, intent: Intent?) {


        // After the superclass has dispatched the broadcast, every instance is rebuilt for any
        // received intent. context!! throws if the system passes null.
        super.onReceive(context, intent)

        val thisWidget = ComponentName(context!!, ProviderAd12PremiumClock12::class.java)
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget)
        for (widgetId in allWidgetIds) {
            updateWidget(context, appWidgetManager, widgetId)
        }

    }

    object ActivityViewsFactory {
        fun createRemoteViews(activity: ClockCustomizationActivity): RemoteViews {
            // Gives the customization screen an unconfigured copy of the layout, without the
            // patterns, colours or click intent.
            return RemoteViews(activity.packageName, R.layout.ad12_premium_clock_12)
        }
    }

}
