/*
 * Declares an abstract base that combines MainCoroutineDispatcher with Delay and adds no members.
 */
package app.exception

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

@OptIn(InternalCoroutinesApi::class)
abstract class HandlerDispatcher() : MainCoroutineDispatcher(), Delay
