/*
 * Wraps a single nullable url and passes it through a Parcel as one string, read back by the
 * creator with no presence flag because the Parcel string methods accept null.
 */
package com.zenrevia.digitalclock.widget.unsplash.models

import android.os.Parcel
import android.os.Parcelable

data class Download(
    var url: String? = null
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<Download> {
        override fun createFromParcel(parcel: Parcel): Download {
            return Download(
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Download?> {
            return arrayOfNulls(size)
        }
    }
}
