/*
 * Declares a generic callback whose single run method takes no arguments and returns nothing.
 */
package app.callback

interface Callback<T> {
  fun run()
}
