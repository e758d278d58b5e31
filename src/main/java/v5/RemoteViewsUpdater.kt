/*
 * Declares an updater that writes ClockWidgetData into a widget's RemoteViews, with one shared
 * RemoteViewsHelper.
 */
package v5

import android.widget.RemoteViews
import remoteviews.RemoteViewsHelper

interface RemoteViewsUpdater {
  fun update(remoteViews: RemoteViews, widgetData: ClockWidgetData)

  companion object {
    val helper: RemoteViewsHelper = RemoteViewsHelper()
  }
}
