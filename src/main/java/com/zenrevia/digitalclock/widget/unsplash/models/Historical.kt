/*
 * Moves a statistic's history through a Parcel as change, resolution and quantity, in that order
 * both ways; the two Ints use writeValue and readValue, so a null stays null rather than becoming
 * zero.
 */
package com.zenrevia.digitalclock.widget.unsplash.models

import android.os.Parcel
import android.os.Parcelable

/** How a user statistic changed over a period. */
data class Historical(
    var change: Int? = null,
    var resolution: String? = null,
    var quantity: Int? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeValue(change)
        out.writeString(resolution)
        out.writeValue(quantity)
    }

    companion object CREATOR : Parcelable.Creator<Historical> {
        override fun createFromParcel(parcel: Parcel) =
            Historical(parcel.readValue(null) as Int?, parcel.readString(), parcel.readValue(null) as Int?)

        override fun newArray(size: Int): Array<Historical?> = arrayOfNulls(size)
    }
}
