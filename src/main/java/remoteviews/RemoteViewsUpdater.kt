/*
 * Declares an updater that writes ClockWidgetData into a widget's RemoteViews, with one shared
 * RemoteViewsHelper.
 */
package remoteviews

import android.widget.RemoteViews

interface RemoteViewsUpdater {
  fun update(remoteViews: RemoteViews, widgetData: ClockWidgetData)

  companion object {
    val helper: RemoteViewsHelper = RemoteViewsHelper()
  }
}
