/*
 * Moves a profile badge through a Parcel, writing title, primary, slug and link and reading them
 * back in that same order; primary goes through writeValue, which keeps a null apart from false.
 */
package com.zenrevia.digitalclock.widget.unsplash.models

import android.os.Parcel
import android.os.Parcelable

/** A badge shown on a user's profile. */
data class Badge(
    var title: String? = null,
    var primary: Boolean? = null,
    var slug: String? = null,
    var link: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeValue(primary)
        out.writeString(slug)
        out.writeString(link)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcel looks up.
     */
    companion object CREATOR : Parcelable.Creator<Badge> {
        override fun createFromParcel(parcel: Parcel) =
            Badge(parcel.readString(), parcel.readValue(null) as Boolean?, parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<Badge?> = arrayOfNulls(size)
    }
}
