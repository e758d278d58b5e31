/*
 * Keeps the app's per-style clock settings in one SharedPreferences file, held by a singleton in
 * mutable fields: the file, one shared editor and an application Context. init must run first,
 * since every reader dereferences preferences with !!, and colour reads also need context because
 * the white or transparent default is resolved before the lookup, even when a colour is saved.
 * Flags and colours live under keys built from a numeric style code by flagKey and colorKey, and
 * flag and color read them with defaults of false and white or transparent. Writes go through the
 * one shared editor with apply(), so they show in memory at once and reach disk later. The long
 * tail of named accessors each fixes a style code and a flag or part, and reads the file afresh on
 * every call, so nothing is cached.
 */
package settings

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.res.ResourcesCompat
import com.zenrevia.digitalclock.widget.free.R

/**
 * The app's settings on the "DigitalClockWidget" preferences file, shared by the screens and the
 * widget providers.
 */
object ClockSettings {
    /**
     * Renaming this opens a different, empty file, so every saved flag and colour would fall back
     * to its default.
     */
    const val PREFS_NAME = "DigitalClockWidget"

    /** The parts of a clock that take a colour of their own; see [colorKey]. */
    const val PART_HOUR = 1
    /**
     * Part numbers go straight into colorKey, so renumbering one moves its saved colours to
     * another key; PART_HOUR is 1, so style 5's hours read pref_color_1_5.
     */
    const val PART_MINUTE = 2
    const val PART_AM_PM = 3
    const val PART_DAY = 4
    const val PART_DATE = 5
    /**
     * Only the accessors for 2016, 2017, 3010 and 3013 below read PART_SECOND.
     */
    const val PART_SECOND = 6
    /**
     * The only part whose unset colour is transparent rather than white; color checks for it by
     * value.
     */
    const val PART_BACKGROUND = 7

    /** The settings object itself, under the name the asset-pack state code reads it by. */
    @JvmField
    val DEFAULT: ClockSettings = this

    /**
     * Keys outside the style scheme, each holding one value for the whole app rather than one per
     * style.
     */
    private const val KEY_ON_CLICK_METHOD = "pref_on_click_widget_method"
    private const val KEY_WALLPAPER_BACKGROUND = "pref_wallpaper_background"

    /** The three per-style flags, in the keys the customization listeners write; see [flagKey]. */
    const val FLAG_12_HOUR = "12_or_24_format"
    /**
     * These strings are spliced into flagKey, so editing one orphans every value saved under the
     * old text.
     */
    const val FLAG_TWO_DIGIT = "hours_always_as_two_digit"
    const val FLAG_AM_PM = "am_or_pm_visibility"

    /**
     * Null until init runs; flag, color and the getters use !!, so a read before init throws
     * NullPointerException.
     */
    @JvmField
    var preferences: SharedPreferences? = null

    /** Resolves the default colours; the widget providers set it before each update. */
    var context: Context? = null

    /**
     * One editor shared by every writer: apply() commits all its pending puts, including any a
     * customization listener made through PREFS without applying them.
     */
    @JvmField
    var editor: SharedPreferences.Editor? = null

    /** The same editor as [editor], under the name the customization listeners use. */
    @JvmField
    var PREFS: SharedPreferences.Editor? = null

    /**
     * Returns the object itself, like DEFAULT, for callers that expect an instance getter.
     */
    val instance: ClockSettings
        get() = this

    // The same context, file and editor under the names the widget providers set them by
    var appContext: Context?
        get() = context
        set(value) { context = value }
    /**
     * Setting the file through these aliases does not replace editor, which stays the one init
     * created.
     */
    var sharedPreferences: SharedPreferences?
        get() = preferences
        set(value) { preferences = value }
    var prefs: SharedPreferences?
        get() = preferences
        set(value) { preferences = value }
    /**
     * Setting the editor through edit, preferencesEditor or prefsEditor leaves PREFS on whatever
     * editor init last stored.
     */
    var edit: SharedPreferences.Editor?
        get() = editor
        set(value) { editor = value }
    var preferencesEditor: SharedPreferences.Editor?
        get() = editor
        set(value) { editor = value }
    var prefsEditor: SharedPreferences.Editor?
        get() = editor
        set(value) { editor = value }

    /** Opens the preferences file; every caller runs this before it reads or writes a setting. */
    @JvmStatic
    fun init(context: Context) {
        // MODE_PRIVATE keeps the file to this app; getSharedPreferences hands back the same cached
        // instance for the same name, so calling init again is cheap.
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // A new editor on every call; puts still pending on the previous editor are not carried
        // over.
        editor = preferences!!.edit()
        // PREFS is made the very same object as editor, so writes through either name join one
        // pending batch.
        PREFS = editor
        // The application context is stored rather than the caller's, so this long-lived singleton
        // does not keep an Activity alive.
        this.context = context.applicationContext
    }

    /**
     * Same as init: reopens the file and replaces editor and PREFS with a fresh editor.
     */
    @JvmStatic
    fun refreshState(context: Context) = init(context)

    /** The key of one of a style's flags (FLAG_ constants) under the style code, as the customization listeners write it. */
    @JvmStatic
    fun flagKey(clockType: Int, flag: String): String = when {
        // Free styles keep their number: style 7 with FLAG_TWO_DIGIT gives
        // free_clock_pref_hours_always_as_two_digit_style_7; negative codes also land here.
        clockType < 100 -> "free_clock_pref_${flag}_style_$clockType"
        // Codes 100 to 1999 drop 100: 103 with FLAG_AM_PM gives
        // premium_clock_pref_am_or_pm_visibility_style_3, and 100 itself would give style_0.
        clockType < 2000 -> "premium_clock_pref_${flag}_style_${clockType - 100}"
        // From 2000 the prefix and order change: 2004 with FLAG_12_HOUR gives
        // ad12_pref_12_or_24_format_free_clock_4, and the else branch does the same from 3000, so
        // 3012 ends in premium_clock_12.
        clockType < 3000 -> "ad12_pref_${flag}_free_clock_${clockType - 2000}"
        else -> "ad12_pref_${flag}_premium_clock_${clockType - 3000}"
    }

    /** A style's saved flag; unset flags are off (24-hour, hours as they come, AM/PM hidden). */
    @JvmStatic
    fun flag(clockType: Int, flag: String): Boolean = preferences!!.getBoolean(flagKey(clockType, flag), false)

    /** A style's saved colour of one part; unset, white text on a transparent background. */
    @JvmStatic
    fun color(clockType: Int, part: Int): Int = preferences!!.getInt(
        colorKey(clockType, part),
        ResourcesCompat.getColor(
            context!!.resources,
            if (part == PART_BACKGROUND) R.color.colorTransparent else R.color.colorWhite,
            null,
        ),
    )

    /** The key of a style's colour for one part: the style code and a PART_ constant. */
    @JvmStatic
    fun colorKey(clockType: Int, part: Int): String = "pref_color_${part}_$clockType"

    /** What a tap on a widget does: 1 nothing, 2 opens the app's customization, 3 the alarms. */
    @JvmStatic
    fun setOnClickMethod(method: Int) {
        // apply() updates the in-memory value at once and writes to disk in the background, so
        // getOnClickMethod sees the new value right away; it also commits anything else pending on
        // the shared editor.
        editor!!.putInt(KEY_ON_CLICK_METHOD, method).apply()
    }

    /**
     * Unset, a tap opens the customization (2).
     */
    @JvmStatic
    fun getOnClickMethod(): Int = preferences!!.getInt(KEY_ON_CLICK_METHOD, 2)

    /**
     * Another name for getOnClickMethod; both read the same key.
     */
    @JvmStatic
    fun getClickAction(): Int = getOnClickMethod()

    /** Whether the customization preview shows the device wallpaper behind the clock. */
    @JvmStatic
    fun setWallpaperBackground(enabled: Boolean) {
        // Same shared-editor apply() as setOnClickMethod.
        editor!!.putBoolean(KEY_WALLPAPER_BACKGROUND, enabled).apply()
    }

    /**
     * Unset, the preview shows no wallpaper.
     */
    @JvmStatic
    fun isWallpaperBackground(): Boolean = preferences!!.getBoolean(KEY_WALLPAPER_BACKGROUND, false)

    // Each widget provider's own flags and colours, under the names its update reads them by

    // FreeClockStyle1ProviderReceiver (1)
    fun isHourClockType() = flag(1, FLAG_12_HOUR)
    /**
     * Style 1 keys its flags as free_clock_pref_<flag>_style_1, here hours_always_as_two_digit,
     * and its colours as pref_color_<part>_1.
     */
    fun isHourPadded() = flag(1, FLAG_TWO_DIGIT)
    fun hourColor() = color(1, PART_HOUR)
    /**
     * Reads PART_MINUTE, key pref_color_2_1, so it defaults to white like the other text parts.
     */
    fun separatorColor() = color(1, PART_MINUTE)
    fun amPmColor() = color(1, PART_AM_PM)
    fun dayColor() = color(1, PART_DAY)
    fun dateColor() = color(1, PART_DATE)

    // FreeClockStyle2ProviderReceiver (2)
    fun isStyle2TwelveHour() = flag(2, FLAG_12_HOUR)
    /**
     * Reads free_clock_pref_hours_always_as_two_digit_style_2; isStyle2AmPmShown below reads the
     * am_or_pm_visibility key and is false until the customization writes it.
     */
    fun isStyle2HourPadded() = flag(2, FLAG_TWO_DIGIT)
    fun isStyle2AmPmShown() = flag(2, FLAG_AM_PM)
    fun style2HourColor() = color(2, PART_HOUR)
    /**
     * The separator colour is stored as the minute part, pref_color_2_2.
     */
    fun style2SeparatorColor() = color(2, PART_MINUTE)
    fun style2AmPmColor() = color(2, PART_AM_PM)
    fun style2DayColor() = color(2, PART_DAY)
    fun style2DateColor() = color(2, PART_DATE)

    // FreeClockStyle3ProviderReceiver (3)
    fun isStyle3TwelveHour() = flag(3, FLAG_12_HOUR)
    /**
     * Style 3 keys like style 2 with the trailing number 3, e.g. pref_color_4_3 for its day
     * colour.
     */
    fun isStyle3HourPadded() = flag(3, FLAG_TWO_DIGIT)
    fun isStyle3AmPmShown() = flag(3, FLAG_AM_PM)
    fun style3HourColor() = color(3, PART_HOUR)
    fun style3SeparatorColor() = color(3, PART_MINUTE)
    fun style3AmPmColor() = color(3, PART_AM_PM)
    fun style3DayColor() = color(3, PART_DAY)
    fun style3DateColor() = color(3, PART_DATE)

    // FreeClockStyle4ProviderReceiver (4)
    fun isCustomHourFormat4() = flag(4, FLAG_12_HOUR)
    /**
     * isCustomHourFormat4 above reads style 4's 12_or_24_format flag; this one reads its
     * hours_always_as_two_digit flag.
     */
    fun isLeadingZeroHour4() = flag(4, FLAG_TWO_DIGIT)
    fun isAmPmShown4() = flag(4, FLAG_AM_PM)
    fun hoursColor4() = color(4, PART_HOUR)
    fun minuteColor4() = color(4, PART_MINUTE)
    fun amPmColor4() = color(4, PART_AM_PM)
    fun dayColor4() = color(4, PART_DAY)
    fun dateColor4() = color(4, PART_DATE)

    // FreeClockStyle5ProviderReceiver (5)
    fun isCustomHourFormat5() = flag(5, FLAG_12_HOUR)
    /**
     * Style 5's colours resolve to pref_color_1_5 through pref_color_5_5, each read fresh on every
     * call.
     */
    fun isLeadingZeroHour5() = flag(5, FLAG_TWO_DIGIT)
    fun hoursColor5() = color(5, PART_HOUR)
    fun minuteColor5() = color(5, PART_MINUTE)
    fun amPmColor5() = color(5, PART_AM_PM)
    fun dayColor5() = color(5, PART_DAY)
    fun dateColor5() = color(5, PART_DATE)

    // FreeClockStyle6ProviderReceiver (6)
    fun isCustomHourFormat6() = flag(6, FLAG_12_HOUR)
    /**
     * Style 6's flag keys end in style_6; an unset am_or_pm_visibility makes isAmPmShown6 false.
     */
    fun isLeadingZeroHour6() = flag(6, FLAG_TWO_DIGIT)
    fun isAmPmShown6() = flag(6, FLAG_AM_PM)
    fun hoursColor6() = color(6, PART_HOUR)
    fun minuteColor6() = color(6, PART_MINUTE)
    fun amPmColor6() = color(6, PART_AM_PM)
    fun dayColor6() = color(6, PART_DAY)
    fun dateColor6() = color(6, PART_DATE)

    // FreeClockStyle7ProviderReceiver (7)
    fun style7TwelveHourFormat() = flag(7, FLAG_12_HOUR)
    /**
     * Reads code 7 only; style7Hour12 and style7DelimiterColor further down read premium code 107
     * instead.
     */
    fun style7LeadingZero() = flag(7, FLAG_TWO_DIGIT)
    fun style7HoursColor() = color(7, PART_HOUR)
    fun style7MinutesColor() = color(7, PART_MINUTE)
    fun style7AmPmColor() = color(7, PART_AM_PM)
    fun style7DayColor() = color(7, PART_DAY)
    fun style7DateColor() = color(7, PART_DATE)

    // FreeClockStyle8ProviderReceiver (8)
    fun style8TwelveHourFormat() = flag(8, FLAG_12_HOUR)
    /**
     * This block reads code 8, while style8Hour12, style8DelimiterColor and style8BackgroundColor
     * further down read premium 108.
     */
    fun style8LeadingZero() = flag(8, FLAG_TWO_DIGIT)
    fun style8ShowAmPm() = flag(8, FLAG_AM_PM)
    fun style8HoursColor() = color(8, PART_HOUR)
    fun style8MinutesColor() = color(8, PART_MINUTE)
    fun style8AmPmColor() = color(8, PART_AM_PM)
    fun style8DayColor() = color(8, PART_DAY)
    fun style8DateColor() = color(8, PART_DATE)

    // FreeClockStyle9ProviderReceiver (9)
    fun style9TwelveHourFormat() = flag(9, FLAG_12_HOUR)
    /**
     * Reads free_clock_pref_hours_always_as_two_digit_style_9; the colours read
     * pref_color_<part>_9.
     */
    fun style9LeadingZero() = flag(9, FLAG_TWO_DIGIT)
    fun style9HoursColor() = color(9, PART_HOUR)
    fun style9MinutesColor() = color(9, PART_MINUTE)
    fun style9AmPmColor() = color(9, PART_AM_PM)
    fun style9DayColor() = color(9, PART_DAY)
    fun style9DateColor() = color(9, PART_DATE)

    // FreeClockStyle10ProviderReceiver (10)
    fun use12HourFormatStyle10() = flag(10, FLAG_12_HOUR)
    /**
     * These Style10 names read free code 10; hourColorStyle10, minuteColorStyle10 and
     * lowerCaseHourStyle10Enabled further down read premium 110.
     */
    fun hourLeadingZeroStyle10() = flag(10, FLAG_TWO_DIGIT)
    fun showAmPmStyle10() = flag(10, FLAG_AM_PM)
    fun hoursColorStyle10() = color(10, PART_HOUR)
    fun separatorColorStyle10() = color(10, PART_MINUTE)
    fun amPmColorStyle10() = color(10, PART_AM_PM)
    fun dayColorStyle10() = color(10, PART_DAY)
    fun dateColorStyle10() = color(10, PART_DATE)

    // FreeClockStyle11ProviderReceiver (11)
    fun use12HourFormatStyle11() = flag(11, FLAG_12_HOUR)
    /**
     * Free style 11 uses the Style11 suffix; the bare hoursColor11, minuteColor11 and the other
     * …11 colours further down read 2011.
     */
    fun hourLeadingZeroStyle11() = flag(11, FLAG_TWO_DIGIT)
    fun showAmPmStyle11() = flag(11, FLAG_AM_PM)
    fun hoursColorStyle11() = color(11, PART_HOUR)
    fun separatorColorStyle11() = color(11, PART_MINUTE)
    fun amPmColorStyle11() = color(11, PART_AM_PM)
    fun dayColorStyle11() = color(11, PART_DAY)
    fun dateColorStyle11() = color(11, PART_DATE)

    // FreeClockStyle12ProviderReceiver (12)
    fun use12HourFormatStyle12() = flag(12, FLAG_12_HOUR)
    /**
     * Free style 12: flags end in style_12 and colours in _12; hoursColor12 and its neighbours
     * further down read 2012 instead.
     */
    fun hourLeadingZeroStyle12() = flag(12, FLAG_TWO_DIGIT)
    fun showAmPmStyle12() = flag(12, FLAG_AM_PM)
    fun hoursColorStyle12() = color(12, PART_HOUR)
    fun separatorColorStyle12() = color(12, PART_MINUTE)
    fun amPmColorStyle12() = color(12, PART_AM_PM)
    fun dayColorStyle12() = color(12, PART_DAY)
    fun dateColorStyle12() = color(12, PART_DATE)

    // FreeClockStyle13ProviderReceiver (13)
    fun isTwelveHourFormat13() = flag(13, FLAG_12_HOUR)
    /**
     * Keys for code 13, e.g. pref_color_1_13 for hoursColor13; minuteColor13 further down reads
     * 2013, not this style.
     */
    fun isTwoDigitHours13() = flag(13, FLAG_TWO_DIGIT)
    fun isAmPmShown13() = flag(13, FLAG_AM_PM)
    fun hoursColor13() = color(13, PART_HOUR)
    fun separatorColor13() = color(13, PART_MINUTE)
    fun amPmColor13() = color(13, PART_AM_PM)
    fun dayColor13() = color(13, PART_DAY)
    fun dateColor13() = color(13, PART_DATE)

    // FreeClockStyle14ProviderReceiver (14)
    fun isTwelveHourFormat14() = flag(14, FLAG_12_HOUR)
    /**
     * Reads free_clock_pref_hours_always_as_two_digit_style_14; the Style14 names further down
     * read premium 114.
     */
    fun isTwoDigitHours14() = flag(14, FLAG_TWO_DIGIT)
    fun isAmPmShown14() = flag(14, FLAG_AM_PM)
    fun hoursColor14() = color(14, PART_HOUR)
    fun separatorColor14() = color(14, PART_MINUTE)
    fun amPmColor14() = color(14, PART_AM_PM)
    fun dayColor14() = color(14, PART_DAY)
    fun dateColor14() = color(14, PART_DATE)

    // FreeClockStyle15ProviderReceiver (15)
    fun isTwelveHourFormat15() = flag(15, FLAG_12_HOUR)
    /**
     * Style 15's colours resolve to pref_color_1_15 through pref_color_5_15, each white until
     * saved.
     */
    fun isTwoDigitHours15() = flag(15, FLAG_TWO_DIGIT)
    fun hoursColor15() = color(15, PART_HOUR)
    fun separatorColor15() = color(15, PART_MINUTE)
    fun amPmColor15() = color(15, PART_AM_PM)
    fun dayColor15() = color(15, PART_DAY)
    fun dateColor15() = color(15, PART_DATE)

    // FreeClockStyle16ProviderReceiver (16)
    fun isTwelveHourFormat16() = flag(16, FLAG_12_HOUR)
    /**
     * The minute colour of style 16 is named delimiterColor16 and reads PART_MINUTE, key
     * pref_color_2_16.
     */
    fun isLeadingZero16() = flag(16, FLAG_TWO_DIGIT)
    fun isAmPmShown16() = flag(16, FLAG_AM_PM)
    fun hourColor16() = color(16, PART_HOUR)
    fun delimiterColor16() = color(16, PART_MINUTE)
    fun amPmColor16() = color(16, PART_AM_PM)
    fun dayColor16() = color(16, PART_DAY)
    fun dateColor16() = color(16, PART_DATE)

    // FreeClockStyle17ProviderReceiver (17)
    fun isTwelveHourFormat17() = flag(17, FLAG_12_HOUR)
    /**
     * hourColor17 here reads style 17, while minuteColor17 in the 117 block reads the premium
     * code.
     */
    fun isLeadingZero17() = flag(17, FLAG_TWO_DIGIT)
    fun isAmPmShown17() = flag(17, FLAG_AM_PM)
    fun hourColor17() = color(17, PART_HOUR)
    fun delimiterColor17() = color(17, PART_MINUTE)
    fun amPmColor17() = color(17, PART_AM_PM)
    fun dayColor17() = color(17, PART_DAY)
    fun dateColor17() = color(17, PART_DATE)

    // FreeClockStyle18ProviderReceiver (18)
    fun isTwelveHourFormat18() = flag(18, FLAG_12_HOUR)
    /**
     * Like style 17, these read code 18; minuteColor18 further down is style 118's minute colour.
     */
    fun isLeadingZero18() = flag(18, FLAG_TWO_DIGIT)
    fun isAmPmShown18() = flag(18, FLAG_AM_PM)
    fun hourColor18() = color(18, PART_HOUR)
    fun delimiterColor18() = color(18, PART_MINUTE)
    fun amPmColor18() = color(18, PART_AM_PM)
    fun dayColor18() = color(18, PART_DAY)
    fun dateColor18() = color(18, PART_DATE)

    // PremiumClockStyle1ProviderReceiver (101)
    fun isPremiumStyle1TwelveHour() = flag(101, FLAG_12_HOUR)
    /**
     * flagKey subtracts 100, so 101's flags read premium_clock_pref_<flag>_style_1, while its
     * colours keep the full code, e.g. pref_color_1_101.
     */
    fun isPremiumStyle1LeadingZero() = flag(101, FLAG_TWO_DIGIT)
    fun getPremiumStyle1HoursColor() = color(101, PART_HOUR)
    fun getPremiumStyle1MinutesColor() = color(101, PART_MINUTE)
    fun getPremiumStyle1AmPmColor() = color(101, PART_AM_PM)
    fun getPremiumStyle1DayColor() = color(101, PART_DAY)
    fun getPremiumStyle1DateColor() = color(101, PART_DATE)

    // PremiumClockStyle2ProviderReceiver (102)
    fun isPremiumStyle2TwelveHour() = flag(102, FLAG_12_HOUR)
    /**
     * Reads premium_clock_pref_hours_always_as_two_digit_style_2; colours read
     * pref_color_<part>_102.
     */
    fun isPremiumStyle2LeadingZero() = flag(102, FLAG_TWO_DIGIT)
    fun isPremiumStyle2AmPmEnabled() = flag(102, FLAG_AM_PM)
    fun getPremiumStyle2HoursColor() = color(102, PART_HOUR)
    fun getPremiumStyle2MinutesColor() = color(102, PART_MINUTE)
    fun getPremiumStyle2AmPmColor() = color(102, PART_AM_PM)
    fun getPremiumStyle2DayColor() = color(102, PART_DAY)
    fun getPremiumStyle2DateColor() = color(102, PART_DATE)

    // PremiumClockStyle3ProviderReceiver (103)
    val hourFlag get() = flag(103, FLAG_12_HOUR)
    /**
     * Properties rather than functions, yet each is read again on every access; hourFlag above is
     * premium_clock_pref_12_or_24_format_style_3.
     */
    val hourDigitsFlag get() = flag(103, FLAG_TWO_DIGIT)
    val premium3AmPmFlag get() = flag(103, FLAG_AM_PM)
    val premium3HoursColor get() = color(103, PART_HOUR)
    val premium3MinuteColor get() = color(103, PART_MINUTE)
    val premium3AmPmColor get() = color(103, PART_AM_PM)
    val premium3DayColor get() = color(103, PART_DAY)
    val premium3DateColor get() = color(103, PART_DATE)

    // PremiumClockStyle4ProviderReceiver (104)
    val style4HourFlag get() = flag(104, FLAG_12_HOUR)
    /**
     * Reads premium_clock_pref_hours_always_as_two_digit_style_4, apart from free style 4's
     * free_clock_pref_ key, so the two styles never share a setting.
     */
    val style4HourDigitsFlag get() = flag(104, FLAG_TWO_DIGIT)
    val style4HoursColor get() = color(104, PART_HOUR)
    val style4MinuteColor get() = color(104, PART_MINUTE)
    val style4AmPmColor get() = color(104, PART_AM_PM)
    val style4DayColor get() = color(104, PART_DAY)
    val style4DateColor get() = color(104, PART_DATE)

    // PremiumClockStyle5ProviderReceiver (105)
    val style5HourFlag get() = flag(105, FLAG_12_HOUR)
    /**
     * Code 105: flags end in premium style_5 and colours in _105, e.g. pref_color_3_105 for the
     * AM/PM colour.
     */
    val style5HourDigitsFlag get() = flag(105, FLAG_TWO_DIGIT)
    val style5AmPmFlag get() = flag(105, FLAG_AM_PM)
    val style5HoursColor get() = color(105, PART_HOUR)
    val style5MinuteColor get() = color(105, PART_MINUTE)
    val style5AmPmColor get() = color(105, PART_AM_PM)
    val style5DayColor get() = color(105, PART_DAY)
    val style5DateColor get() = color(105, PART_DATE)

    // PremiumClockStyle6ProviderReceiver (106)
    fun style6Hour12() = flag(106, FLAG_12_HOUR)
    /**
     * Reads code 106, not free style 6, whose accessors are the hoursColor6 family;
     * style6DelimiterColor below is the minute part, pref_color_2_106.
     */
    fun style6LeadingZero() = flag(106, FLAG_TWO_DIGIT)
    fun style6HoursColor() = color(106, PART_HOUR)
    fun style6DelimiterColor() = color(106, PART_MINUTE)
    fun style6AmPmColor() = color(106, PART_AM_PM)
    fun style6DayColor() = color(106, PART_DAY)
    fun style6DateColor() = color(106, PART_DATE)

    // PremiumClockStyle7ProviderReceiver (107)
    fun style7Hour12() = flag(107, FLAG_12_HOUR)
    /**
     * Mixed prefixes, one code: style7Hour12 and style7DelimiterColor read 107 like the premium7
     * names.
     */
    fun premium7LeadingZero() = flag(107, FLAG_TWO_DIGIT)
    fun premium7HoursColor() = color(107, PART_HOUR)
    fun style7DelimiterColor() = color(107, PART_MINUTE)
    fun premium7AmPmColor() = color(107, PART_AM_PM)
    fun premium7DayColor() = color(107, PART_DAY)
    fun premium7DateColor() = color(107, PART_DATE)

    // PremiumClockStyle8ProviderReceiver (108)
    fun style8Hour12() = flag(108, FLAG_12_HOUR)
    /**
     * All nine accessors here read 108, and only the background one defaults to transparent.
     */
    fun premium8LeadingZero() = flag(108, FLAG_TWO_DIGIT)
    fun premium8ShowAmPm() = flag(108, FLAG_AM_PM)
    fun premium8HoursColor() = color(108, PART_HOUR)
    fun style8DelimiterColor() = color(108, PART_MINUTE)
    fun premium8AmPmColor() = color(108, PART_AM_PM)
    fun premium8DayColor() = color(108, PART_DAY)
    fun premium8DateColor() = color(108, PART_DATE)
    /**
     * PART_BACKGROUND of 108, key pref_color_7_108; unset, it resolves to transparent rather than
     * white.
     */
    fun style8BackgroundColor() = color(108, PART_BACKGROUND)

    // PremiumClockStyle9ProviderReceiver (109)
    fun isPremiumStyle9TwelveHour() = flag(109, FLAG_12_HOUR)
    /**
     * Flags read premium_clock_pref_<flag>_style_9 and colours pref_color_<part>_109.
     */
    fun isPremiumStyle9TwoDigitHour() = flag(109, FLAG_TWO_DIGIT)
    fun isPremiumStyle9AmPmShown() = flag(109, FLAG_AM_PM)
    fun getPremiumStyle9HourColor() = color(109, PART_HOUR)
    fun getPremiumStyle9MinuteColor() = color(109, PART_MINUTE)
    fun getPremiumStyle9AmPmColor() = color(109, PART_AM_PM)
    fun getPremiumStyle9DayColor() = color(109, PART_DAY)
    fun getPremiumStyle9DateColor() = color(109, PART_DATE)

    // PremiumClockStyle10ProviderReceiver (110)
    val lowerCaseHourStyle10Enabled get() = flag(110, FLAG_12_HOUR)
    /**
     * lowerCaseHourStyle10Enabled above is 110's 12_or_24_format flag and this its two-digit flag;
     * the names ending Style10 here read 110, not free 10.
     */
    val paddedHourStyle10Enabled get() = flag(110, FLAG_TWO_DIGIT)
    val hourColorStyle10 get() = color(110, PART_HOUR)
    val minuteColorStyle10 get() = color(110, PART_MINUTE)
    val premium10AmPmColor get() = color(110, PART_AM_PM)
    val premium10DayColor get() = color(110, PART_DAY)
    val premium10DateColor get() = color(110, PART_DATE)

    // PremiumClockStyle11ProviderReceiver (111)
    val lowerCaseHourStyle11 get() = flag(111, FLAG_12_HOUR)
    /**
     * As for 110, lowerCaseHourStyle11 above is read from
     * premium_clock_pref_12_or_24_format_style_11.
     */
    val paddedHourStyle11 get() = flag(111, FLAG_TWO_DIGIT)
    val hourColorStyle11 get() = color(111, PART_HOUR)
    val minuteColorStyle11 get() = color(111, PART_MINUTE)
    val premium11AmPmColor get() = color(111, PART_AM_PM)
    val premium11DayColor get() = color(111, PART_DAY)
    val premium11DateColor get() = color(111, PART_DATE)

    // PremiumClockStyle12ProviderReceiver (112)
    val lowerCaseHourStyle12 get() = flag(112, FLAG_12_HOUR)
    /**
     * Flags for 112 read premium style_12 keys and colours pref_color_<part>_112.
     */
    val paddedHourStyle12 get() = flag(112, FLAG_TWO_DIGIT)
    val hourColorStyle12 get() = color(112, PART_HOUR)
    val minuteColorStyle12 get() = color(112, PART_MINUTE)
    val premium12AmPmColor get() = color(112, PART_AM_PM)
    val premium12DayColor get() = color(112, PART_DAY)
    val premium12DateColor get() = color(112, PART_DATE)
    /**
     * Style 112's PART_BACKGROUND, key pref_color_7_112, transparent until saved.
     */
    val dateTimeBackgroundColor get() = color(112, PART_BACKGROUND)

    // PremiumClockStyle13ProviderReceiver (113)
    fun isStyle13Format12Hour() = flag(113, FLAG_12_HOUR)
    /**
     * The Style13 names read premium 113, not free 13; e.g. getStyle13DayColor reads
     * pref_color_4_113.
     */
    fun isStyle13HoursLeadingZero() = flag(113, FLAG_TWO_DIGIT)
    fun getStyle13HoursColor() = color(113, PART_HOUR)
    fun getStyle13MinuteColor() = color(113, PART_MINUTE)
    fun getStyle13AmPmColor() = color(113, PART_AM_PM)
    fun getStyle13DayColor() = color(113, PART_DAY)
    fun getStyle13DateColor() = color(113, PART_DATE)

    // PremiumClockStyle14ProviderReceiver (114)
    fun isStyle14Format12Hour() = flag(114, FLAG_12_HOUR)
    /**
     * getStyle14BackgroundColor below is 114's PART_BACKGROUND and defaults to transparent; the
     * other parts default to white.
     */
    fun isStyle14HoursLeadingZero() = flag(114, FLAG_TWO_DIGIT)
    fun isStyle14AmPmShown() = flag(114, FLAG_AM_PM)
    fun getStyle14HoursColor() = color(114, PART_HOUR)
    fun getStyle14MinuteColor() = color(114, PART_MINUTE)
    fun getStyle14AmPmColor() = color(114, PART_AM_PM)
    fun getStyle14DayColor() = color(114, PART_DAY)
    fun getStyle14DateColor() = color(114, PART_DATE)
    fun getStyle14BackgroundColor() = color(114, PART_BACKGROUND)

    // PremiumClockStyle15ProviderReceiver (115)
    fun isStyle15Format12Hour() = flag(115, FLAG_12_HOUR)
    /**
     * Reads 115's flags from premium_clock_pref_<flag>_style_15 keys; isStyle15AmPmShown is false
     * until set.
     */
    fun isStyle15HoursLeadingZero() = flag(115, FLAG_TWO_DIGIT)
    fun isStyle15AmPmShown() = flag(115, FLAG_AM_PM)
    fun getStyle15HoursColor() = color(115, PART_HOUR)
    fun getStyle15MinuteColor() = color(115, PART_MINUTE)
    fun getStyle15AmPmColor() = color(115, PART_AM_PM)
    fun getStyle15DayColor() = color(115, PART_DAY)
    fun getStyle15DateColor() = color(115, PART_DATE)

    // PremiumClockStyle16ProviderReceiver (116)
    val isTwelveHour get() = flag(116, FLAG_12_HOUR)
    /**
     * isTwelveHour and isLeadingZero are properties fixed to 116, though their names carry no
     * number.
     */
    val isLeadingZero get() = flag(116, FLAG_TWO_DIGIT)
    fun premium16HourColor() = color(116, PART_HOUR)
    fun premium16MinuteColor() = color(116, PART_MINUTE)
    fun premium16AmPmColor() = color(116, PART_AM_PM)
    fun premium16DayColor() = color(116, PART_DAY)
    fun premium16DateColor() = color(116, PART_DATE)

    // PremiumClockStyle17ProviderReceiver (117)
    val isTwelveHour17 get() = flag(117, FLAG_12_HOUR)
    /**
     * Every accessor in this block reads 117, minuteColor17 included, even though it shares a
     * suffix with free style 17's names.
     */
    val isPremium17LeadingZero get() = flag(117, FLAG_TWO_DIGIT)
    val isPremium17AmPmShown get() = flag(117, FLAG_AM_PM)
    fun premium17HourColor() = color(117, PART_HOUR)
    fun minuteColor17() = color(117, PART_MINUTE)
    fun premium17AmPmColor() = color(117, PART_AM_PM)
    fun premium17DayColor() = color(117, PART_DAY)
    fun premium17DateColor() = color(117, PART_DATE)

    // PremiumClockStyle18ProviderReceiver (118)
    val isTwelveHour18 get() = flag(118, FLAG_12_HOUR)
    /**
     * Same as 117 with code 118: minuteColor18 reads pref_color_2_118.
     */
    val isPremium18LeadingZero get() = flag(118, FLAG_TWO_DIGIT)
    val isPremium18AmPmShown get() = flag(118, FLAG_AM_PM)
    fun premium18HourColor() = color(118, PART_HOUR)
    fun minuteColor18() = color(118, PART_MINUTE)
    fun premium18AmPmColor() = color(118, PART_AM_PM)
    fun premium18DayColor() = color(118, PART_DAY)
    fun premium18DateColor() = color(118, PART_DATE)

    // PremiumClockStyle19ProviderReceiver (119)
    fun isPremiumStyle19TwelveHour() = flag(119, FLAG_12_HOUR)
    /**
     * The highest premium code here; flagKey maps it to premium_clock_pref_<flag>_style_19.
     */
    fun isPremiumStyle19LeadingZero() = flag(119, FLAG_TWO_DIGIT)
    fun isPremiumStyle19AmPmEnabled() = flag(119, FLAG_AM_PM)
    fun getPremiumStyle19HoursColor() = color(119, PART_HOUR)
    fun getPremiumStyle19MinutesColor() = color(119, PART_MINUTE)
    fun getPremiumStyle19AmPmColor() = color(119, PART_AM_PM)
    fun getPremiumStyle19DayColor() = color(119, PART_DAY)
    fun getPremiumStyle19DateColor() = color(119, PART_DATE)

    // ProviderAd12FreeClock1 (2001)
    fun isAd12Clock1TwelveHour() = flag(2001, FLAG_12_HOUR)
    /**
     * Codes from 2000 put the flag first and the number last:
     * ad12_pref_hours_always_as_two_digit_free_clock_1 here, while colours read
     * pref_color_<part>_2001.
     */
    fun isAd12Clock1TwoDigitHour() = flag(2001, FLAG_TWO_DIGIT)
    fun getAd12Clock1HourColor() = color(2001, PART_HOUR)
    fun getAd12Clock1MinuteColor() = color(2001, PART_MINUTE)
    fun getAd12Clock1AmPmColor() = color(2001, PART_AM_PM)
    fun getAd12Clock1DayColor() = color(2001, PART_DAY)
    fun getAd12Clock1DateColor() = color(2001, PART_DATE)

    // ProviderAd12FreeClock2 (2002)
    fun isCompactTwelveHour() = flag(2002, FLAG_12_HOUR)
    /**
     * The compact names are code 2002; isCompactAmPmShown below reads
     * ad12_pref_am_or_pm_visibility_free_clock_2.
     */
    fun isCompactHourPadded() = flag(2002, FLAG_TWO_DIGIT)
    fun isCompactAmPmShown() = flag(2002, FLAG_AM_PM)
    fun compactHoursColor() = color(2002, PART_HOUR)
    fun compactMinuteColor() = color(2002, PART_MINUTE)
    fun compactAmPmColor() = color(2002, PART_AM_PM)
    fun compactDayColor() = color(2002, PART_DAY)
    fun compactDateColor() = color(2002, PART_DATE)

    // ProviderAd12FreeClock3 (2003)
    fun isAd12FreeClock3Format12Hour() = flag(2003, FLAG_12_HOUR)
    /**
     * Colours for 2003 read pref_color_1_2003 through pref_color_5_2003.
     */
    fun isAd12FreeClock3HourLeadingZero() = flag(2003, FLAG_TWO_DIGIT)
    fun getAd12FreeClock3HoursColor() = color(2003, PART_HOUR)
    fun getAd12FreeClock3MinuteColor() = color(2003, PART_MINUTE)
    fun getAd12FreeClock3AmPmColor() = color(2003, PART_AM_PM)
    fun getAd12FreeClock3DayColor() = color(2003, PART_DAY)
    fun getAd12FreeClock3DateColor() = color(2003, PART_DATE)

    // ProviderAd12FreeClock4 (2004)
    fun isAd12FreeClock4Format12Hour() = flag(2004, FLAG_12_HOUR)
    /**
     * Reads ad12_pref_hours_always_as_two_digit_free_clock_4.
     */
    fun isAd12FreeClock4HourLeadingZero() = flag(2004, FLAG_TWO_DIGIT)
    fun isAd12FreeClock4AmPmShown() = flag(2004, FLAG_AM_PM)
    fun getAd12FreeClock4HoursColor() = color(2004, PART_HOUR)
    fun getAd12FreeClock4MinuteColor() = color(2004, PART_MINUTE)
    fun getAd12FreeClock4AmPmColor() = color(2004, PART_AM_PM)
    fun getAd12FreeClock4DayColor() = color(2004, PART_DAY)
    fun getAd12FreeClock4DateColor() = color(2004, PART_DATE)

    // ProviderAd12FreeClock5 (2005)
    fun isAd12FreeClock5Format12Hour() = flag(2005, FLAG_12_HOUR)
    /**
     * Code 2005: flag keys end in free_clock_5 and colour keys in _2005.
     */
    fun isAd12FreeClock5HourLeadingZero() = flag(2005, FLAG_TWO_DIGIT)
    fun isAd12FreeClock5AmPmShown() = flag(2005, FLAG_AM_PM)
    fun getAd12FreeClock5HoursColor() = color(2005, PART_HOUR)
    fun getAd12FreeClock5MinuteColor() = color(2005, PART_MINUTE)
    fun getAd12FreeClock5AmPmColor() = color(2005, PART_AM_PM)
    fun getAd12FreeClock5DayColor() = color(2005, PART_DAY)
    fun getAd12FreeClock5DateColor() = color(2005, PART_DATE)

    // ProviderAd12FreeClock6 (2006)
    fun readModeFlag6() = flag(2006, FLAG_12_HOUR)
    /**
     * readModeFlag6 above is the 12_or_24_format flag of 2006 and this its two-digit flag; the
     * same pattern repeats for 2007 and 2008.
     */
    fun readHourFlag6() = flag(2006, FLAG_TWO_DIGIT)
    fun readAmPmFlag6() = flag(2006, FLAG_AM_PM)
    fun readHourColor6() = color(2006, PART_HOUR)
    fun readMinuteColor6() = color(2006, PART_MINUTE)
    fun readAmPmColor6() = color(2006, PART_AM_PM)
    fun readDayColor6() = color(2006, PART_DAY)
    fun readDateColor6() = color(2006, PART_DATE)

    // ProviderAd12FreeClock7 (2007)
    fun readModeFlag7() = flag(2007, FLAG_12_HOUR)
    /**
     * Identical to 2006 but for code 2007, e.g. readDayColor7 reads pref_color_4_2007.
     */
    fun readHourFlag7() = flag(2007, FLAG_TWO_DIGIT)
    fun readAmPmFlag7() = flag(2007, FLAG_AM_PM)
    fun readHourColor7() = color(2007, PART_HOUR)
    fun readMinuteColor7() = color(2007, PART_MINUTE)
    fun readAmPmColor7() = color(2007, PART_AM_PM)
    fun readDayColor7() = color(2007, PART_DAY)
    fun readDateColor7() = color(2007, PART_DATE)

    // ProviderAd12FreeClock8 (2008)
    fun readModeFlag8() = flag(2008, FLAG_12_HOUR)
    /**
     * Reads ad12_pref_hours_always_as_two_digit_free_clock_8.
     */
    fun readHourFlag8() = flag(2008, FLAG_TWO_DIGIT)
    fun readAmPmFlag8() = flag(2008, FLAG_AM_PM)
    fun readHourColor8() = color(2008, PART_HOUR)
    fun readMinuteColor8() = color(2008, PART_MINUTE)
    fun readAmPmColor8() = color(2008, PART_AM_PM)
    fun readDayColor8() = color(2008, PART_DAY)
    fun readDateColor8() = color(2008, PART_DATE)

    // ProviderAd12FreeClock9 (2009)
    fun isTwelveHourFreeClock9() = flag(2009, FLAG_12_HOUR)
    /**
     * delimiterColorFreeClock9 below reads PART_MINUTE of 2009, key pref_color_2_2009.
     */
    fun hasLeadingZeroHourFreeClock9() = flag(2009, FLAG_TWO_DIGIT)
    fun hourColorFreeClock9() = color(2009, PART_HOUR)
    fun delimiterColorFreeClock9() = color(2009, PART_MINUTE)
    fun amPmColorFreeClock9() = color(2009, PART_AM_PM)
    fun dayColorFreeClock9() = color(2009, PART_DAY)
    fun dateColorFreeClock9() = color(2009, PART_DATE)

    // ProviderAd12FreeClock10 (2010)
    fun isAd12Clock10TwelveHour() = flag(2010, FLAG_12_HOUR)
    /**
     * Reads ad12_pref_hours_always_as_two_digit_free_clock_10.
     */
    fun isAd12Clock10TwoDigitHour() = flag(2010, FLAG_TWO_DIGIT)
    fun isAd12Clock10AmPmShown() = flag(2010, FLAG_AM_PM)
    fun getAd12Clock10HourColor() = color(2010, PART_HOUR)
    fun getAd12Clock10MinuteColor() = color(2010, PART_MINUTE)
    fun getAd12Clock10AmPmColor() = color(2010, PART_AM_PM)
    fun getAd12Clock10DayColor() = color(2010, PART_DAY)
    fun getAd12Clock10DateColor() = color(2010, PART_DATE)

    // ProviderAd12FreeClock11 (2011)
    fun isTwelveHourClock11() = flag(2011, FLAG_12_HOUR)
    /**
     * hoursColor11, minuteColor11, amPmColor11, dayColor11 and dateColor11 below all read 2011,
     * not free style 11.
     */
    fun isHourPadded11() = flag(2011, FLAG_TWO_DIGIT)
    fun isAmPmEnabled11() = flag(2011, FLAG_AM_PM)
    fun hoursColor11() = color(2011, PART_HOUR)
    fun minuteColor11() = color(2011, PART_MINUTE)
    fun amPmColor11() = color(2011, PART_AM_PM)
    fun dayColor11() = color(2011, PART_DAY)
    fun dateColor11() = color(2011, PART_DATE)

    // ProviderAd12FreeClock12 (2012)
    fun isTwelveHourClock12() = flag(2012, FLAG_12_HOUR)
    /**
     * Likewise hoursColor12 through dateColor12 read 2012; free style 12's colours use the Style12
     * suffix.
     */
    fun isHourPadded12() = flag(2012, FLAG_TWO_DIGIT)
    fun isAmPmEnabled12() = flag(2012, FLAG_AM_PM)
    fun hoursColor12() = color(2012, PART_HOUR)
    fun minuteColor12() = color(2012, PART_MINUTE)
    fun amPmColor12() = color(2012, PART_AM_PM)
    fun dayColor12() = color(2012, PART_DAY)
    fun dateColor12() = color(2012, PART_DATE)

    // ProviderAd12FreeClock13 (2013)
    fun isTwelveHourClock13() = flag(2013, FLAG_12_HOUR)
    /**
     * minuteColor13 below reads 2013, while hoursColor13 further up reads free style 13; the other
     * 2013 colours carry the ad12Free13 prefix.
     */
    fun isHourPadded13() = flag(2013, FLAG_TWO_DIGIT)
    fun isAmPmEnabled13() = flag(2013, FLAG_AM_PM)
    fun ad12Free13HoursColor() = color(2013, PART_HOUR)
    fun minuteColor13() = color(2013, PART_MINUTE)
    fun ad12Free13AmPmColor() = color(2013, PART_AM_PM)
    fun ad12Free13DayColor() = color(2013, PART_DAY)
    fun ad12Free13DateColor() = color(2013, PART_DATE)

    // ProviderAd12FreeClock14 (2014)
    fun isAd12FreeClock14TwelveHour() = flag(2014, FLAG_12_HOUR)
    /**
     * Flags for 2014 read ad12_pref_<flag>_free_clock_14; colours read pref_color_<part>_2014.
     */
    fun isAd12FreeClock14LeadingZero() = flag(2014, FLAG_TWO_DIGIT)
    fun getAd12FreeClock14HourColor() = color(2014, PART_HOUR)
    fun getAd12FreeClock14MinuteColor() = color(2014, PART_MINUTE)
    fun getAd12FreeClock14AmPmColor() = color(2014, PART_AM_PM)
    fun getAd12FreeClock14DayColor() = color(2014, PART_DAY)
    fun getAd12FreeClock14DateColor() = color(2014, PART_DATE)

    // ProviderAd12FreeClock15 (2015)
    fun isAd12FreeClock15TwelveHour() = flag(2015, FLAG_12_HOUR)
    /**
     * Same layout as 2014, with code 2015 in every key.
     */
    fun isAd12FreeClock15LeadingZero() = flag(2015, FLAG_TWO_DIGIT)
    fun getAd12FreeClock15HourColor() = color(2015, PART_HOUR)
    fun getAd12FreeClock15MinuteColor() = color(2015, PART_MINUTE)
    fun getAd12FreeClock15AmPmColor() = color(2015, PART_AM_PM)
    fun getAd12FreeClock15DayColor() = color(2015, PART_DAY)
    fun getAd12FreeClock15DateColor() = color(2015, PART_DATE)

    // ProviderAd12FreeClock16 (2016)
    fun isAd12FreeClock16TwelveHour() = flag(2016, FLAG_12_HOUR)
    /**
     * Code 2016 reads a seventh value, a second colour, beyond the usual five colours.
     */
    fun isAd12FreeClock16LeadingZero() = flag(2016, FLAG_TWO_DIGIT)
    fun getAd12FreeClock16HourColor() = color(2016, PART_HOUR)
    fun getAd12FreeClock16MinuteColor() = color(2016, PART_MINUTE)
    fun getAd12FreeClock16AmPmColor() = color(2016, PART_AM_PM)
    fun getAd12FreeClock16DayColor() = color(2016, PART_DAY)
    fun getAd12FreeClock16DateColor() = color(2016, PART_DATE)
    /**
     * PART_SECOND of 2016, key pref_color_6_2016, white until saved.
     */
    fun getAd12FreeClock16SecondColor() = color(2016, PART_SECOND)

    // ProviderAd12FreeClock17 (2017)
    fun isAd12Free17TwelveHour() = flag(2017, FLAG_12_HOUR)
    /**
     * Reads ad12_pref_hours_always_as_two_digit_free_clock_17.
     */
    fun isAd12Free17HourPadded() = flag(2017, FLAG_TWO_DIGIT)
    fun isAd12Free17AmPmShown() = flag(2017, FLAG_AM_PM)
    fun ad12Free17HoursColor() = color(2017, PART_HOUR)
    fun ad12Free17MinuteColor() = color(2017, PART_MINUTE)
    fun ad12Free17AmPmColor() = color(2017, PART_AM_PM)
    fun ad12Free17DayColor() = color(2017, PART_DAY)
    fun ad12Free17DateColor() = color(2017, PART_DATE)
    /**
     * secondColor carries no number but reads 2017's PART_SECOND, key pref_color_6_2017.
     */
    fun secondColor() = color(2017, PART_SECOND)

    // ProviderAd12FreeClock18 (2018)
    fun isAlternateHourEnabled() = flag(2018, FLAG_12_HOUR)
    /**
     * The alternate names are code 2018: isAlternateHourEnabled above is its 12_or_24_format flag
     * and this its two-digit flag.
     */
    fun isAlternateHourPadded() = flag(2018, FLAG_TWO_DIGIT)
    fun alternateHoursColor() = color(2018, PART_HOUR)
    fun alternateMinuteColor() = color(2018, PART_MINUTE)
    fun alternateAmPmColor() = color(2018, PART_AM_PM)
    fun alternateDayColor() = color(2018, PART_DAY)
    fun alternateDateColor() = color(2018, PART_DATE)

    // ProviderAd12PremiumClock1 (3001)
    fun isTwelveHourPremiumClock1() = flag(3001, FLAG_12_HOUR)
    /**
     * Codes from 3000 take the else branch of flagKey:
     * ad12_pref_hours_always_as_two_digit_premium_clock_1 here; delimiterColorPremiumClock1 below
     * is the minute part.
     */
    fun hasLeadingZeroHourPremiumClock1() = flag(3001, FLAG_TWO_DIGIT)
    fun isAmPmShownPremiumClock1() = flag(3001, FLAG_AM_PM)
    fun hourColorPremiumClock1() = color(3001, PART_HOUR)
    fun delimiterColorPremiumClock1() = color(3001, PART_MINUTE)
    fun amPmColorPremiumClock1() = color(3001, PART_AM_PM)
    fun dayColorPremiumClock1() = color(3001, PART_DAY)
    fun dateColorPremiumClock1() = color(3001, PART_DATE)

    // ProviderAd12PremiumClock2 (3002)
    fun isAd12PremiumClock2TwelveHour() = flag(3002, FLAG_12_HOUR)
    /**
     * Colours for 3002 read pref_color_<part>_3002; flags read premium_clock_2 keys.
     */
    fun isAd12PremiumClock2LeadingZero() = flag(3002, FLAG_TWO_DIGIT)
    fun getAd12PremiumClock2HoursColor() = color(3002, PART_HOUR)
    fun getAd12PremiumClock2MinutesColor() = color(3002, PART_MINUTE)
    fun getAd12PremiumClock2AmPmColor() = color(3002, PART_AM_PM)
    fun getAd12PremiumClock2DayColor() = color(3002, PART_DAY)
    fun getAd12PremiumClock2DateColor() = color(3002, PART_DATE)

    // ProviderAd12PremiumClock3 (3003)
    fun isLowercaseHour3() = flag(3003, FLAG_12_HOUR)
    /**
     * isLowercaseHour3 above is 3003's 12_or_24_format flag; hoursColor3, minuteColor3 and the
     * rest here read 3003, not free style 3.
     */
    fun isPaddedHour3() = flag(3003, FLAG_TWO_DIGIT)
    fun hoursColor3() = color(3003, PART_HOUR)
    fun minuteColor3() = color(3003, PART_MINUTE)
    fun amPmColor3() = color(3003, PART_AM_PM)
    fun dayColor3() = color(3003, PART_DAY)
    fun dateColor3() = color(3003, PART_DATE)

    // ProviderAd12PremiumClock4 (3004)
    fun isLowercaseHour4() = flag(3004, FLAG_12_HOUR)
    /**
     * Same as 3003 for code 3004; isPaddedHour4 reads
     * ad12_pref_hours_always_as_two_digit_premium_clock_4.
     */
    fun isPaddedHour4() = flag(3004, FLAG_TWO_DIGIT)
    fun ad12Premium4HoursColor() = color(3004, PART_HOUR)
    fun ad12Premium4MinuteColor() = color(3004, PART_MINUTE)
    fun ad12Premium4AmPmColor() = color(3004, PART_AM_PM)
    fun ad12Premium4DayColor() = color(3004, PART_DAY)
    fun ad12Premium4DateColor() = color(3004, PART_DATE)

    // ProviderAd12PremiumClock5 (3005)
    fun isLowercaseHour5() = flag(3005, FLAG_12_HOUR)
    /**
     * Code 3005, with keys ending in premium_clock_5 and _3005.
     */
    fun isPaddedHour5() = flag(3005, FLAG_TWO_DIGIT)
    fun ad12Premium5HoursColor() = color(3005, PART_HOUR)
    fun ad12Premium5MinuteColor() = color(3005, PART_MINUTE)
    fun ad12Premium5AmPmColor() = color(3005, PART_AM_PM)
    fun ad12Premium5DayColor() = color(3005, PART_DAY)
    fun ad12Premium5DateColor() = color(3005, PART_DATE)

    // ProviderAd12PremiumClock6 (3006)
    val isLowerCaseHourClock6 get() = flag(3006, FLAG_12_HOUR)
    /**
     * Properties for 3006; isLowerCaseHourClock6 above is the 12_or_24_format flag.
     */
    val isLeadingZeroClock6 get() = flag(3006, FLAG_TWO_DIGIT)
    val hoursColorClock6 get() = color(3006, PART_HOUR)
    val minutesColorClock6 get() = color(3006, PART_MINUTE)
    val amPmColorClock6 get() = color(3006, PART_AM_PM)
    val dayColorClock6 get() = color(3006, PART_DAY)
    val dateColorClock6 get() = color(3006, PART_DATE)

    // ProviderAd12PremiumClock7 (3007)
    val isLowerCaseHourClock7 get() = flag(3007, FLAG_12_HOUR)
    /**
     * As 3006 with code 3007, e.g. dayColorClock7 reads pref_color_4_3007.
     */
    val isLeadingZeroClock7 get() = flag(3007, FLAG_TWO_DIGIT)
    val hoursColorClock7 get() = color(3007, PART_HOUR)
    val minutesColorClock7 get() = color(3007, PART_MINUTE)
    val amPmColorClock7 get() = color(3007, PART_AM_PM)
    val dayColorClock7 get() = color(3007, PART_DAY)
    val dateColorClock7 get() = color(3007, PART_DATE)

    // ProviderAd12PremiumClock8 (3008)
    val isLowerCaseHourClock8 get() = flag(3008, FLAG_12_HOUR)
    /**
     * isAmPmVisibleClock8 below reads ad12_pref_am_or_pm_visibility_premium_clock_8 and is false
     * until set.
     */
    val isLeadingZeroClock8 get() = flag(3008, FLAG_TWO_DIGIT)
    val isAmPmVisibleClock8 get() = flag(3008, FLAG_AM_PM)
    val hoursColorClock8 get() = color(3008, PART_HOUR)
    val minutesColorClock8 get() = color(3008, PART_MINUTE)
    val amPmColorClock8 get() = color(3008, PART_AM_PM)
    val dayColorClock8 get() = color(3008, PART_DAY)
    val dateColorClock8 get() = color(3008, PART_DATE)

    // ProviderAd12PremiumClock9 (3009)
    fun isTwelveHourStyle() = flag(3009, FLAG_12_HOUR)
    /**
     * The plain names getHourColor through getDateColor below are all fixed to 3009.
     */
    fun isLeadingZeroEnabled() = flag(3009, FLAG_TWO_DIGIT)
    fun getHourColor() = color(3009, PART_HOUR)
    fun getMinuteColor() = color(3009, PART_MINUTE)
    fun getAmPmColor() = color(3009, PART_AM_PM)
    fun getDayColor() = color(3009, PART_DAY)
    fun getDateColor() = color(3009, PART_DATE)

    // ProviderAd12PremiumClock10 (3010)
    fun isTwelveHourPremiumClock10() = flag(3010, FLAG_12_HOUR)
    /**
     * Reads ad12_pref_hours_always_as_two_digit_premium_clock_10.
     */
    fun hasLeadingZeroHourPremiumClock10() = flag(3010, FLAG_TWO_DIGIT)
    fun isAmPmShownPremiumClock10() = flag(3010, FLAG_AM_PM)
    fun hourColorPremiumClock10() = color(3010, PART_HOUR)
    fun minuteColorPremiumClock10() = color(3010, PART_MINUTE)
    fun amPmColorPremiumClock10() = color(3010, PART_AM_PM)
    fun dayColorPremiumClock10() = color(3010, PART_DAY)
    fun dateColorPremiumClock10() = color(3010, PART_DATE)
    /**
     * PART_SECOND of 3010, key pref_color_6_3010.
     */
    fun secondColorPremiumClock10() = color(3010, PART_SECOND)

    // ProviderAd12PremiumClock11 (3011)
    fun getHourFlag11() = flag(3011, FLAG_12_HOUR)
    /**
     * getHourFlag11 above is 3011's 12_or_24_format flag and getHourPadFlag11 its two-digit flag.
     */
    fun getHourPadFlag11() = flag(3011, FLAG_TWO_DIGIT)
    fun getHourColor11() = color(3011, PART_HOUR)
    fun getMinuteColor11() = color(3011, PART_MINUTE)
    fun getAmPmColor11() = color(3011, PART_AM_PM)
    fun getDayColor11() = color(3011, PART_DAY)
    fun getDateColor11() = color(3011, PART_DATE)

    // ProviderAd12PremiumClock12 (3012)
    fun getHourFlag12() = flag(3012, FLAG_12_HOUR)
    fun getHourPadFlag12() = flag(3012, FLAG_TWO_DIGIT)
    fun getAmPmFlag12() = flag(3012, FLAG_AM_PM)
    fun getHourColor12() = color(3012, PART_HOUR)
    fun getMinuteColor12() = color(3012, PART_MINUTE)
    fun getAmPmColor12() = color(3012, PART_AM_PM)
    fun getDayColor12() = color(3012, PART_DAY)
    fun getDateColor12() = color(3012, PART_DATE)
    /**
     * Reads PART_BACKGROUND, key pref_color_7_3012, so unset it resolves to transparent, not white
     * like the text parts.
     */
    fun getDelimiterColor12() = color(3012, PART_BACKGROUND)

    // ProviderAd12PremiumClock13 (3013)
    fun getHourFlag13() = flag(3013, FLAG_12_HOUR)
    /**
     * Reads ad12_pref_hours_always_as_two_digit_premium_clock_13.
     */
    fun getHourPadFlag13() = flag(3013, FLAG_TWO_DIGIT)
    fun getAmPmFlag13() = flag(3013, FLAG_AM_PM)
    fun getHourColor13() = color(3013, PART_HOUR)
    fun getMinuteColor13() = color(3013, PART_MINUTE)
    fun getAmPmColor13() = color(3013, PART_AM_PM)
    fun getDayColor13() = color(3013, PART_DAY)
    fun getDateColor13() = color(3013, PART_DATE)
    /**
     * PART_SECOND of 3013, key pref_color_6_3013.
     */
    fun getSecondColor13() = color(3013, PART_SECOND)

    // ProviderAd12PremiumClock14 (3014)
    fun isAd12PremiumClock14TwelveHour() = flag(3014, FLAG_12_HOUR)
    /**
     * 3014's flags read ad12_pref_<flag>_premium_clock_14 and its colours pref_color_<part>_3014.
     */
    fun isAd12PremiumClock14LeadingZero() = flag(3014, FLAG_TWO_DIGIT)
    fun getAd12PremiumClock14HoursColor() = color(3014, PART_HOUR)
    fun getAd12PremiumClock14MinutesColor() = color(3014, PART_MINUTE)
    fun getAd12PremiumClock14AmPmColor() = color(3014, PART_AM_PM)
    fun getAd12PremiumClock14DayColor() = color(3014, PART_DAY)
    fun getAd12PremiumClock14DateColor() = color(3014, PART_DATE)

    // ProviderAd12PremiumClock15 (3015)
    fun isAd12PremiumClock15TwelveHour() = flag(3015, FLAG_12_HOUR)
    /**
     * The last code, 3015: isAd12PremiumClock15AmPmShown below reads
     * ad12_pref_am_or_pm_visibility_premium_clock_15.
     */
    fun isAd12PremiumClock15LeadingZero() = flag(3015, FLAG_TWO_DIGIT)
    fun isAd12PremiumClock15AmPmShown() = flag(3015, FLAG_AM_PM)
    fun getAd12PremiumClock15HoursColor() = color(3015, PART_HOUR)
    fun getAd12PremiumClock15MinutesColor() = color(3015, PART_MINUTE)
    fun getAd12PremiumClock15AmPmColor() = color(3015, PART_AM_PM)
    fun getAd12PremiumClock15DayColor() = color(3015, PART_DAY)
    /**
     * Key pref_color_5_3015, white until saved, like every date colour.
     */
    fun getAd12PremiumClock15DateColor() = color(3015, PART_DATE)
}
