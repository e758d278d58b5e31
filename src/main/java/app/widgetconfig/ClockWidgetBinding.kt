/*
 * Holds a widget's info and its data together; either may be null.
 */
package app.widgetconfig

import remoteviews.ClockWidgetData
import remoteviews.ClockWidgetInfo

class ClockWidgetBinding(
    val widget: ClockWidgetInfo?,
    val widgetData: ClockWidgetData?
) {

}
