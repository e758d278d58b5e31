/*
 * Moves a record's five link strings through a Parcel in declaration order and reads them back in
 * the same order. Gson fills downloadLocation from download_location, the absolute address that
 * the collections endpoint's getDownloadURL takes.
 */
package com.zenrevia.digitalclock.widget.unsplash.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** The API and web links of a photo or user; a photo's download goes through downloadLocation. */
data class Links(
    var self: String? = null,
    var html: String? = null,
    var download: String? = null,
    @SerializedName("download_location")
    var downloadLocation: String? = null,
    var photos: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(self)
        out.writeString(html)
        out.writeString(download)
        out.writeString(downloadLocation)
        out.writeString(photos)
    }

    companion object CREATOR : Parcelable.Creator<Links> {
        /**
         * Five readString calls in a row: reordering the writes alone would swap two links without
         * any error, since all five are strings.
         */
        override fun createFromParcel(parcel: Parcel) =
            Links(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<Links?> = arrayOfNulls(size)
    }
}
