/*
 * Declares an updater that writes ClockWidgetData into a WidgetView, with one shared
 * RemoteViewsHelper.
 */
package v5

import w3.RemoteViewsHelper

interface RemoteViewsUpdater {
  fun update(remoteViews: WidgetView, widgetData: ClockWidgetData)

  companion object {
    val helper: RemoteViewsHelper = RemoteViewsHelper()
  }
}
