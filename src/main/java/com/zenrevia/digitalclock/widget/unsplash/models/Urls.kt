/*
 * Moves a photo's five image addresses, raw through thumb, through a Parcel in the same order both
 * ways; because all five are strings, a change of order on one side would swap sizes without any
 * error.
 */
package com.zenrevia.digitalclock.widget.unsplash.models

import android.os.Parcel
import android.os.Parcelable

/** The addresses of one photo's image at its sizes. */
data class Urls(
    var raw: String? = null,
    var full: String? = null,
    var regular: String? = null,
    var small: String? = null,
    var thumb: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(raw)
        out.writeString(full)
        out.writeString(regular)
        out.writeString(small)
        out.writeString(thumb)
    }

    companion object CREATOR : Parcelable.Creator<Urls> {
        override fun createFromParcel(parcel: Parcel) =
            Urls(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<Urls?> = arrayOfNulls(size)
    }
}
