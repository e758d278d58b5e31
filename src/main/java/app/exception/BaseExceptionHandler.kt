/*
 * Declares an abstract base that combines MainElement with Schedulable and adds no members.
 */
package app.exception

import handler.MainElement
import handler.Schedulable

abstract class BaseExceptionHandler() : MainElement(), Schedulable
