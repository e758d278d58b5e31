/*
 * Holds a total and a Historical value and writes each to a Parcel behind its own null marker.
 * Creator reads them back in the same order.
 */
package com.zenrevia.digitalclock.widget.unsplash.models

import android.os.Parcel
import android.os.Parcelable
import app.util.ColorPrefs

data class UserStat (
    var total: Int? = null,
    var historical: Historical? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null total writes only a 0 marker. The reader then goes straight on to the Historical
        // marker.
        total?.also { ColorPrefs.writeIntPair(out, 1, it) } ?: out.writeInt(0)
        historical?.also { out.writeInt(1); it.writeToParcel(out, flags) } ?: out.writeInt(0)
    }

    class Creator : Parcelable.Creator<UserStat> {
        override fun createFromParcel(parcel: Parcel) = UserStat(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else Historical.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<UserStat?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserStat> = Creator()
    }
}
