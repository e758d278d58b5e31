/*
 * Draws the clock style 8 home-screen widgets. Alongside the formats and text colors of the other
 * premium styles, it also shows or hides the AM/PM view and paints a background color. onReceive
 * and onUpdate find this provider's widget ids and call updateWidget for each. updateWidget builds
 * a new RemoteViews from premium_clock_style_8 and sets the ClockSettings context and preferences
 * before reading any getter. It applies visibility, patterns and colors, sets ClockSettings up a
 * second time before reading the background color, and ends with WidgetHelper.updateWidgetClick
 * using 108.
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
 * Keeps no fields; every redraw rebuilds its views from the preferences.
 */
class PremiumClockStyle8ProviderReceiver : AppWidgetProvider() {
    /**
     * Returns the style 8 layout alone as a RemoteViews. AM/PM visibility, background, formats,
     * colors and click wiring are all left for updateWidget to add.
     */
    object ClockViewsFactory {

        @JvmStatic
        fun createRemoteViews(activity: ClockCustomizationActivity): RemoteViews {
            return RemoteViews(activity.packageName, R.layout.premium_clock_style_8)
        }

    }

    /**
     * Forwards only. A redraw still follows, because the override of onReceive draws all widgets
     * after every broadcast, including options changes.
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

    override fun onReceive(context: Context?, intent: Intent?) {
        // Base dispatch runs first, so for an update broadcast onUpdate has redrawn the widgets
        // before this loop draws them again.
        super.onReceive(context, intent)

        // refresh every widget of this provider on any broadcast
        val componentName =
            ComponentName(context!!, PremiumClockStyle8ProviderReceiver::class.java)
        // The context!! in the ComponentName throws if the broadcast carries no context. The
        // manager lists only the widgets of this class, and the list is empty when none is placed.
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)

        for (appWidgetId in appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId)
        }
    }

    override fun onUpdate(
        context: Context,
        manager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // The system's ids reach only super. The redraw covers the ids that
        // WidgetHelper.getWidgetIds returns for the "allWidgetIds" key.
        super.onUpdate(context, manager, appWidgetIds)

        // there may be multiple widgets active, so update all of them
        val widgetIds = WidgetHelper.getWidgetIds(
            context,
            PremiumClockStyle8ProviderReceiver::class.java,
            manager,
            "allWidgetIds"
        )

        for (appWidgetId in widgetIds) {
            updateWidget(context, manager, appWidgetId)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        // Builds the clock views from the saved settings and pushes them to the widget
        @JvmStatic
        fun updateWidget(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int
        ) {
            // The views are built new on each call, and every action must be added before
            // updateWidgetClick takes them.
            val views = RemoteViews(
                context.packageName,
                R.layout.premium_clock_style_8
            )

            // The getters below read through these shared ClockSettings fields, so this block must
            // precede them.
            ClockSettings.apply {
                appContext = context
                sharedPreferences = context.getSharedPreferences(
                    "DigitalClockWidget",
                    Context.MODE_PRIVATE
                )
                editor = sharedPreferences!!.edit()
            }


            // Choose 24 or 12 hour format
            if (DateFormat.is24HourFormat(context)) {
                // The AM/PM view is shown only when both style8Hour12 and premium8ShowAmPm are
                // true. With Hour12 true and ShowAmPm false, or with Hour12 false, it is hidden.
                // The 12-hour branch repeats the same rule.
                if (ClockSettings.style8Hour12()!!) {
                    if (ClockSettings.premium8ShowAmPm()!!) {
                        RemoteViewsHelper.setAmPmVisible(views, true)
                    } else
                        RemoteViewsHelper.setAmPmVisible(views, false)

                } else {
                    RemoteViewsHelper.setAmPmVisible(views, false)
                }

                // style8Hour12 picks h (1-12) or H (0-23), and premium8LeadingZero doubles the
                // letter. At 20:15, hh gives "08", h gives "8", HH gives "20" and H gives "20". At
                // 08:15, HH gives "08" and H gives "8".
                if (ClockSettings.style8Hour12()!!) {
                    if (ClockSettings.premium8LeadingZero()!!) {
                        // RemoteViews invokes the view's setFormat24Hour method by name. This
                        // branch fills only that setter, because is24HourFormat reported 24-hour
                        // mode.
                        views.setCharSequence(
                            R.id.widget_time_hours,
                            "setFormat24Hour",
                            "hh"
                        )
                    } else {
                        views.setCharSequence(
                            R.id.widget_time_hours,
                            "setFormat24Hour",
                            "h"
                        )

                    }
                } else {
                    if (ClockSettings.premium8LeadingZero()!!) {
                        views.setCharSequence(
                            R.id.widget_time_hours,
                            "setFormat24Hour",
                            "HH"
                        )
                    } else {
                        views.setCharSequence(
                            R.id.widget_time_hours,
                            "setFormat24Hour",
                            "H"
                        )

                    }

                }
                // The ":" delimiter is the same in both branches; its color is set after the
                // formats.
                RemoteViewsHelper.setDelimiter(views, ":")
                views.setCharSequence(R.id.widget_time_minute, "setFormat24Hour", "mm")
                // The pattern " a" adds a space and the AM/PM marker. When the view is hidden
                // above, the pattern is still set but not seen.
                views.setCharSequence(R.id.widget_time_am_pm, "setFormat24Hour", " a")
                views.setCharSequence(R.id.widget_day, "setFormat24Hour", "EEEE")
                // This style spells names out in full: in an English locale the day reads "Monday"
                // and the date "January 5".
                views.setCharSequence(R.id.widget_date, "setFormat24Hour", "MMMM d")
            } else {
                // This is the 12-hour counterpart. Visibility follows the same rule, and the
                // patterns go to setFormat12Hour.
                if (ClockSettings.style8Hour12()!!) {
                    if (ClockSettings.premium8ShowAmPm()!!) {
                        RemoteViewsHelper.setAmPmVisible(views, true)
                    } else
                        RemoteViewsHelper.setAmPmVisible(views, false)
                } else {
                    RemoteViewsHelper.setAmPmVisible(views, false)
                }

                if (ClockSettings.style8Hour12()!!) {
                    if (ClockSettings.premium8LeadingZero()!!) {
                        views.setCharSequence(
                            R.id.widget_time_hours,
                            "setFormat12Hour",
                            "hh"
                        )
                    } else {
                        views.setCharSequence(
                            R.id.widget_time_hours,
                            "setFormat12Hour",
                            "h"
                        )

                    }
                } else {
                    if (ClockSettings.premium8LeadingZero()!!) {
                        views.setCharSequence(
                            R.id.widget_time_hours,
                            "setFormat12Hour",
                            "HH"
                        )
                    } else {
                        views.setCharSequence(
                            R.id.widget_time_hours,
                            "setFormat12Hour",
                            "H"
                        )

                    }

                }

                RemoteViewsHelper.setDelimiter(views, ":")
                views.setCharSequence(R.id.widget_time_minute, "setFormat12Hour", "mm")
                views.setCharSequence(R.id.widget_time_am_pm, "setFormat12Hour", " a")
                views.setCharSequence(R.id.widget_day, "setFormat12Hour", "EEEE")
                views.setCharSequence(R.id.widget_date, "setFormat12Hour", "MMMM d")

            }
            // set color for text Hour
            val hourColor = ClockSettings.premium8HoursColor()!!
            // Every color getter is unwrapped with !!. A null throws and stops the update before
            // the background and click wiring.
            views.setTextColor(R.id.widget_time_hours, hourColor)

            // set color for text Delimiter
            val delimiterColor = ClockSettings.style8DelimiterColor()!!
            views.setTextColor(R.id.widget_time_delimiter, delimiterColor)

            // set color for text Minute
            val minuteColor = ClockSettings.style8DelimiterColor()!!
            views.setTextColor(R.id.widget_time_minute, minuteColor)

            // set color for text AM/PM
            val amPMColor = ClockSettings.premium8AmPmColor()!!
            views.setTextColor(R.id.widget_time_am_pm, amPMColor)

            // set color for text Day
            val dayColor = ClockSettings.premium8DayColor()!!
            views.setTextColor(R.id.widget_day, dayColor)

            // set color for text Date
            val dateColor = ClockSettings.premium8DateColor()!!
            views.setTextColor(R.id.widget_date, dateColor)

            // Sets the same three ClockSettings fields as at the start of updateWidget, from the
            // same context, before style8BackgroundColor is read.
            ClockSettings.apply {
                appContext = context
                sharedPreferences = context.getSharedPreferences(
                    "DigitalClockWidget",
                    Context.MODE_PRIVATE
                )
                editor = sharedPreferences!!.edit()
            }
            // set background color for widget
            val bgColor = ClockSettings.style8BackgroundColor()!!
            // The background color goes to widget_date_time_background_color, a separate view from
            // the holder that receives the click wiring below.
            RemoteViewsHelper.setBackgroundColor(views, R.id.widget_date_time_background_color, bgColor)

            // applyColorAndBuildIntent first builds the click intent from the holder id,
            // transparent color resource, OnClickWidgetReceiver, "widget_clock_type" and 108.
            // updateWidgetClick then takes it with 108, FLAG_IMMUTABLE, the views, manager and
            // widget id. This is the only call in updateWidget that uses the manager.
            run {
                WidgetHelper.updateWidgetClick(
                    context,
                    108,
                    WidgetHelper.applyColorAndBuildIntent(
                        context.resources,
                        R.color.colorTransparent,
                        null,
                        views,
                        R.id.widget_date_time_holder,
                        context,
                        OnClickWidgetReceiver::class.java,
                        "widget_clock_type",
                        108
                    ),
                    PendingIntent.FLAG_IMMUTABLE,
                    views,
                    R.id.widget_date_time_holder,
                    appWidgetManager,
                    appWidgetId,
                    views,
                )
            }
        }

    }
}
