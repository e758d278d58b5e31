/*
 * Moves a profile picture's small, medium and large addresses through a Parcel, written and read
 * in that order; a string written as null reads back as null.
 */
package com.zenrevia.digitalclock.widget.unsplash.models

import android.os.Parcel
import android.os.Parcelable

/** The addresses of a user's profile picture at three sizes. */
data class ProfileImage(
    var small: String? = null,
    var medium: String? = null,
    var large: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(small)
        out.writeString(medium)
        out.writeString(large)
    }

    companion object CREATOR : Parcelable.Creator<ProfileImage> {
        override fun createFromParcel(parcel: Parcel) = ProfileImage(parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<ProfileImage?> = arrayOfNulls(size)
    }
}
