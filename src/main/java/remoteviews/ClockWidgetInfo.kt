/*
 * Which clock widget a ClockWidgetBinding is for. Nothing in the project fills one yet, so it
 * holds nothing.
 */
package remoteviews

class ClockWidgetInfo
