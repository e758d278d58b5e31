package settings

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings on the "DigitalClockWidget" preferences file, shared by the screens and the
 * widget providers.
 */
object ClockSettings {
    const val PREFS_NAME = "DigitalClockWidget"

    /** The parts of a clock that take a colour of their own; see [colorKey]. */
    const val PART_HOUR = 1
    const val PART_MINUTE = 2
    const val PART_AM_PM = 3
    const val PART_DAY = 4
    const val PART_DATE = 5
    const val PART_SECOND = 6
    const val PART_BACKGROUND = 7

    /** The settings object itself, under the name the asset-pack state code reads it by. */
    @JvmField
    val DEFAULT: ClockSettings = this
    /** Material's calendar style attributes, as the pack code's Context constructor reads them. */
    @JvmField
    val CALENDAR_STYLE_ATTRS: IntArray = com.google.android.material.R.styleable.MaterialCalendar

    private const val KEY_ON_CLICK_METHOD = "pref_on_click_widget_method"
    private const val KEY_WALLPAPER_BACKGROUND = "pref_wallpaper_background"

    @JvmField
    var preferences: SharedPreferences? = null

    @JvmField
    var editor: SharedPreferences.Editor? = null

    /** The same editor as [editor], under the name the customization listeners use. */
    @JvmField
    var PREFS: SharedPreferences.Editor? = null

    val instance: ClockSettings
        get() = this

    /** Opens the preferences file; every caller runs this before it reads or writes a setting. */
    @JvmStatic
    fun init(context: Context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        editor = preferences!!.edit()
        PREFS = editor
    }

    /** The key of a style's colour for one part: the style code and a PART_ constant. */
    @JvmStatic
    fun colorKey(clockType: Int, part: Int): String = "pref_color_${part}_$clockType"

    /** What a tap on a widget does: 1 nothing, 2 opens the app's customization, 3 the alarms. */
    @JvmStatic
    fun setFontOption(method: Int) {
        editor!!.putInt(KEY_ON_CLICK_METHOD, method).apply()
    }

    @JvmStatic
    fun getOnClickMethod(): Int = preferences!!.getInt(KEY_ON_CLICK_METHOD, 2)

    @JvmStatic
    fun getClickAction(): Int = getOnClickMethod()

    /** Whether the customization preview shows the device wallpaper behind the clock. */
    @JvmStatic
    fun setWallpaperBackground(enabled: Boolean) {
        editor!!.putBoolean(KEY_WALLPAPER_BACKGROUND, enabled).apply()
    }

    @JvmStatic
    fun isWallpaperBackground(): Boolean = preferences!!.getBoolean(KEY_WALLPAPER_BACKGROUND, false)
}
