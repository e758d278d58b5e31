/*
 * Wraps a result as Success, whose errorMessage is empty, or as Error, which has no data.
 */
package com.zenrevia.digitalclock.widget.unsplash.api

sealed class UnsplashResource<T>(val data: T? = null, val errorMessage: String?){
    class Success<T>(data: T?) : UnsplashResource<T>(data, "")
    class Error<T>(errorMessage: String) : UnsplashResource<T>(null, errorMessage)
}
