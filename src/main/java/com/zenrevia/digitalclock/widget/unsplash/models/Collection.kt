/*
 * Moves a collection record through a Parcel, writing id, title, description and totalPhotos and
 * reading them back in that order; totalPhotos, filled by Gson from total_photos, goes through
 * writeValue so a null survives.
 */
package com.zenrevia.digitalclock.widget.unsplash.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** A collection of photos, as listed among a photo's current user collections. */
data class Collection(
    var id: String? = null,
    var title: String? = null,
    var description: String? = null,
    @SerializedName("total_photos")
    var totalPhotos: Int? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(description)
        out.writeValue(totalPhotos)
    }

    companion object CREATOR : Parcelable.Creator<Collection> {
        /**
         * An added field must be written and read at the same position, or every later string
         * shifts into the wrong property.
         */
        override fun createFromParcel(parcel: Parcel) =
            Collection(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readValue(null) as Int?)

        override fun newArray(size: Int): Array<Collection?> = arrayOfNulls(size)
    }
}
