/*
 * Holds a widget's info and its data together; either may be null.
 */
package app.widgetconfig

import v5.ClockWidgetData
import v5.ClockWidgetInfo

class ClockWidgetBinding(
    val widget: ClockWidgetInfo?,
    val widgetData: ClockWidgetData?
) {

}
