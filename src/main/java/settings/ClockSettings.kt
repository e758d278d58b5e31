package settings

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings on the "DigitalClockWidget" preferences file, shared by the screens and the
 * widget providers.
 */
object ClockSettings {
    const val PREFS_NAME = "DigitalClockWidget"

    @JvmField
    var preferences: SharedPreferences? = null

    @JvmField
    var editor: SharedPreferences.Editor? = null

    val instance: ClockSettings
        get() = this

    /** Opens the preferences file; every caller runs this before it reads or writes a setting. */
    @JvmStatic
    fun init(context: Context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        editor = preferences!!.edit()
    }
}
