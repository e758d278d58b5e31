/*
 * Application subclass whose lifecycle overrides only call the superclass.
 */
package com.zenrevia.digitalclock.widget

import android.app.Application

class App : Application() {

    override fun onCreate() {
        super.onCreate()
    }

    override fun onTerminate() {
        super.onTerminate()
    }
}
