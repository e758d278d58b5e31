/*
 * What a clock widget shows, as a RemoteViewsUpdater writes it into the widget's views. Nothing in
 * the project fills one yet, so it holds nothing.
 */
package remoteviews

class ClockWidgetData
