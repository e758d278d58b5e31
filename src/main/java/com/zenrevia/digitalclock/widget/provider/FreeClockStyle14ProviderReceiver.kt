/*
 * Draws the style-14 home-screen clock widget from the free_clock_style_14 layout. For each widget
 * id it sets hour, minute, AM/PM, day and date patterns and text colors from the style-14
 * ClockSettings values, then passes the views and a click intent built for style 14 to
 * WidgetHelper. Both onUpdate and onReceive call the static updateAppWidget for each id. onReceive
 * redraws every instance after any broadcast, including the ones the base class turns into enable
 * or options callbacks. Each updateAppWidget call first stores its context, a preferences file and
 * an editor in the shared ClockSettings object, and only then reads settings. Style14LayoutFactory
 * provides the unconfigured layout to other code.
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
 * App Widget contract.
 */
class FreeClockStyle14ProviderReceiver : AppWidgetProvider() {

    /**
     * Callback invoked when widget should be enabled.
     *
     * @param context
     * [Context] used to perform updating.
     */
    override fun onEnabled(context: Context) {
        // This only delegates to the base class. The redraw that follows an enable broadcast
        // happens in onReceive, after super.onReceive returns.
        super.onEnabled(context)
    }

    /**
     * Callback invoked when widget options may changed.
     *
     * @param context
     * [Context] used to perform updating.
     * @param appWidgetManager
     * [AppWidgetManager] used to get all app widget ids.
     * @param appWidgetId
     * Target app widget id.
     * @param newOptions
     * [Bundle] that had new widget options.
     */
    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        // Nothing is redrawn in this method itself. The onReceive override that dispatched it
        // refreshes all of this provider's instances right afterwards, using the same layout
        // whatever newOptions contains.
        super.onAppWidgetOptionsChanged(
            context,
            appWidgetManager,
            appWidgetId,
            newOptions
        )
    }

    /**
     * Callback invoked when widget should be updated.
     *
     * @param context
     * [Context] used to perform updating.
     * @param appWidgetManager
     * [AppWidgetManager] used to get all app widget ids.
     * @param appWidgetIds
     * All target app widget ids.
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // Only super receives the appWidgetIds argument; the loop below uses a separately obtained
        // list.
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // WidgetHelper.getWidgetIds is called with this provider class and the "allWidgetIds"
        // string. The widgets redrawn are the ones that helper returns, not necessarily the ids
        // passed to this callback.
        val allWidgetIds = WidgetHelper.getWidgetIds(
            context,
            FreeClockStyle14ProviderReceiver::class.java,
            appWidgetManager,
            "allWidgetIds"
        )
        // Every id is rebuilt independently. A null setting met by a !! in updateAppWidget throws
        // and stops the loop, so the remaining ids keep their previous views.
        for (appWidgetId in allWidgetIds) {
            updateAppWidget(
                context = context,
                appWidgetManager = appWidgetManager,
                appWidgetId = appWidgetId
            )
        }
    }

    /**
     * Callback invoked when a broadcast is received; refreshes every widget of this provider.
     *
     * @param context
     * [Context] used to perform updating.
     * @param intent
     * [Intent] that initiate action.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        // The base class routes the standard widget broadcasts to the matching callbacks, such as
        // onUpdate or onAppWidgetOptionsChanged. The refresh loop below then runs no matter which
        // action arrived, so an update broadcast leads to two redraw passes.
        super.onReceive(context, intent)
        // The !! on context throws NullPointerException if it is null. Building the ComponentName
        // from this class limits the lookup to style-14 widgets only.
        val componentName = ComponentName(
            context!!,
            FreeClockStyle14ProviderReceiver::class.java
        )
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // When no style-14 widget is placed, getAppWidgetIds returns an empty array and no update
        // runs.
        val allWidgetIds: IntArray = appWidgetManager.getAppWidgetIds(componentName)
        for (appWidgetId in allWidgetIds) {
            updateAppWidget(
                context = context,
                appWidgetManager = appWidgetManager,
                appWidgetId = appWidgetId
            )
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Build layout parameters based on settings.
         *
         * @param context
         * [Context] used to perform updating.
         * @param appWidgetManager
         * [AppWidgetManager] used to perform updating.
         * @param appWidgetId
         * Widget id to update.
         */
        @JvmStatic
        fun updateAppWidget(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int
        ) {
            // A fresh RemoteViews is created for each call, so every property below is set again
            // each time and nothing depends on an earlier update.
            val remoteViews = RemoteViews(
                context.packageName,
                R.layout.free_clock_style_14
            )

            // The shared ClockSettings fields are replaced on each call. The context, preferences
            // and editor are set before any style-14 getter is called.
            ClockSettings.context = context
            // "DigitalClockWidget" is opened with MODE_PRIVATE, so the file is accessible only to
            // this app.
            ClockSettings.sharedPreferences = context.getSharedPreferences(
                "DigitalClockWidget",
                Context.MODE_PRIVATE
            )
            // The editor is derived from the preferences assigned just above, which fixes the
            // order of these assignments. The !! throws if sharedPreferences is null.
            ClockSettings.editor = ClockSettings.sharedPreferences!!.edit()

            // The device's 12/24-hour setting chooses the branch. TextClock displays its 24-hour
            // pattern when the setting is on and its 12-hour pattern otherwise, so each branch
            // fills in only the property that will show.
            if (DateFormat.is24HourFormat(context)) {
                // The marker is shown only when isTwelveHourFormat14 and isAmPmShown14 are both
                // true. If the twelve-hour preference is false, the marker is hidden and the AM/PM
                // preference is never read.
                if (ClockSettings.isTwelveHourFormat14()!!) {
                    if (ClockSettings.isAmPmShown14()!!) {
                        RemoteViewsHelper.setAmPmVisible(
                            remoteViews,
                            true
                        )
                    } else {
                        RemoteViewsHelper.setAmPmVisible(
                            remoteViews,
                            false
                        )
                    }
                } else {
                    RemoteViewsHelper.setAmPmVisible(
                        remoteViews,
                        false
                    )
                }

                // The hour pattern is chosen from two preferences. Twelve-hour gives "hh" (01 at
                // 13:05) or "h" (1), and 24-hour gives "HH" (09 at 9:05) or "H" (9), depending on
                // the two-digit preference. The preference wins over the device's 24-hour setting.
                if (ClockSettings.isTwelveHourFormat14()!!) {
                    if (ClockSettings.isTwoDigitHours14()!!) {
                        remoteViews.setCharSequence(
                            R.id.widget_time_hours,
                            "setFormat24Hour",
                            "hh"
                        );
                    } else {
                        remoteViews.setCharSequence(
                            R.id.widget_time_hours,
                            "setFormat24Hour",
                            "h"
                        );
                    }
                } else {
                    if (ClockSettings.isTwoDigitHours14()!!) {
                        remoteViews.setCharSequence(
                            R.id.widget_time_hours,
                            "setFormat24Hour",
                            "HH"
                        );
                    } else {
                        remoteViews.setCharSequence(
                            R.id.widget_time_hours,
                            "setFormat24Hour",
                            "H"
                        );
                    }
                }
                // The ":" separator is set through RemoteViewsHelper with the same literal in both
                // branches; it is not a time pattern.
                RemoteViewsHelper.setDelimiter(
                    remoteViews,
                    ":"
                )
                // "mm" pads minutes to two digits, for example 05 at 13:05.
                remoteViews.setCharSequence(
                    R.id.widget_time_minute,
                    "setFormat24Hour",
                    "mm"
                )
                // "a" gives the locale's AM/PM text, for example PM. Its visibility was set
                // earlier, separately from this pattern.
                remoteViews.setCharSequence(
                    R.id.widget_time_am_pm,
                    "setFormat24Hour",
                    "a"
                )
                // "EEE" shows a short weekday name, for example Mon in an English locale.
                remoteViews.setCharSequence(
                    R.id.widget_day,
                    "setFormat24Hour",
                    "EEE"
                )
                // "dd" shows the two-digit day of the month, for example 07.
                remoteViews.setCharSequence(
                    R.id.widget_date,
                    "setFormat24Hour",
                    "dd"
                )
            } else {
                // In the 12-hour device branch, the visibility and hour logic matches the 24-hour
                // branch, but every pattern is written to setFormat12Hour, the property TextClock
                // uses here.
                if (ClockSettings.isTwelveHourFormat14()!!) {
                    if (ClockSettings.isAmPmShown14()!!) {
                        RemoteViewsHelper.setAmPmVisible(
                            remoteViews,
                            true
                        )
                    } else {
                        RemoteViewsHelper.setAmPmVisible(
                            remoteViews,
                            false
                        )
                    }
                } else {
                    RemoteViewsHelper.setAmPmVisible(
                        remoteViews,
                        false
                    )
                }

                // If the twelve-hour preference is off, "HH" or "H" is written here, so the hour
                // appears 24-hour style (13 at 1 PM) while the device is in 12-hour mode.
                if (ClockSettings.isTwelveHourFormat14()!!) {
                    if (ClockSettings.isTwoDigitHours14()!!) {
                        remoteViews.setCharSequence(
                            R.id.widget_time_hours,
                            "setFormat12Hour",
                            "hh"
                        );
                    } else {
                        remoteViews.setCharSequence(
                            R.id.widget_time_hours,
                            "setFormat12Hour",
                            "h"
                        );
                    }
                } else {
                    if (ClockSettings.isTwoDigitHours14()!!) {
                        remoteViews.setCharSequence(
                            R.id.widget_time_hours,
                            "setFormat12Hour",
                            "HH"
                        );
                    } else {
                        remoteViews.setCharSequence(
                            R.id.widget_time_hours,
                            "setFormat12Hour",
                            "H"
                        );
                    }
                }
                // The remaining patterns repeat those of the 24-hour branch, set through
                // setFormat12Hour.
                RemoteViewsHelper.setDelimiter(
                    remoteViews,
                    ":"
                )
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
                    "EEE"
                )
                remoteViews.setCharSequence(
                    R.id.widget_date,
                    "setFormat12Hour",
                    "dd"
                )
            }

            // Colors are read only after all patterns are set. Any getter returning null makes its
            // !! throw, so the views never reach WidgetHelper.
            val hoursColorValue = ClockSettings.hoursColor14()!!
            remoteViews.setTextColor(
                R.id.widget_time_hours,
                hoursColorValue
            )

            val separatorColorValue = ClockSettings.separatorColor14()!!
            remoteViews.setTextColor(
                R.id.widget_time_delimiter,
                separatorColorValue
            )

            val minutesColorValue = ClockSettings.separatorColor14()!!
            remoteViews.setTextColor(
                R.id.widget_time_minute,
                minutesColorValue
            )

            // The AM/PM color is set even when the marker was hidden above.
            val amPmColorValue = ClockSettings.amPmColor14()!!
            remoteViews.setTextColor(
                R.id.widget_time_am_pm,
                amPmColorValue
            )

            val dayColorValue = ClockSettings.dayColor14()!!
            remoteViews.setTextColor(
                R.id.widget_day,
                dayColorValue
            )

            // The same remoteViews is then passed to WidgetHelper, so all pattern and color
            // changes have to be made before that call.
            val dateColorValue = ClockSettings.dateColor14()!!
            remoteViews.setTextColor(
                R.id.widget_date,
                dateColorValue
            )

            // Hook up the click broadcast for this clock style and push the views to the widget.
            WidgetHelper.updateWidgetClick(
                context,
                14,
                WidgetHelper.applyColorAndBuildIntent(
                    context.resources,
                    R.color.colorTransparent,
                    null,
                    remoteViews,
                    R.id.widget_date_time_holder,
                    context,
                    OnClickWidgetReceiver::class.java,
                    "widget_clock_type",
                    14
                ),
                PendingIntent.FLAG_IMMUTABLE,
                remoteViews,
                R.id.widget_date_time_holder,
                appWidgetManager,
                appWidgetId,
                remoteViews
            )
        }
    }

    /**
     * Creates [RemoteViews] for the [FreeClockStyle14ProviderReceiver] layout.
     */
    object Style14LayoutFactory {
        /**
         * Builds a [RemoteViews] with this style's layout.
         *
         * @param activity
         * [ClockCustomizationActivity] whose package name is used.
         */
        @JvmStatic
        fun createRemoteViews(
            activity: ClockCustomizationActivity
        ): RemoteViews {
            // This returns the bare style-14 layout with none of updateAppWidget's patterns,
            // colors or click setup. The views keep the layout's own defaults until the caller
            // configures them.
            return RemoteViews(
                activity.packageName,
                R.layout.free_clock_style_14
            )
        }
    }
}
