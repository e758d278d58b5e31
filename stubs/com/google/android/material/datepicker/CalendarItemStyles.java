/*
 * Not a stand-in: opens material's package-private CalendarItemStyle.create (material 1.2.1, on
 * the class path) to ExtractorFactory, whose Context constructor is material's calendar style.
 */
package com.google.android.material.datepicker;

import android.content.Context;

public final class CalendarItemStyles {
    private CalendarItemStyles() {
    }

    /** The calendar item style of the given style resource. */
    public static Object create(Context context, int styleResId) {
        return CalendarItemStyle.create(context, styleResId);
    }
}
