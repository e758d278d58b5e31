/*
 * Moves a photo category through a Parcel: id, title and photoCount are written and read in that
 * order, the two Int fields through writeValue and readValue, which keep a null apart from zero.
 * Gson fills photoCount from photo_count.
 */
package com.zenrevia.digitalclock.widget.unsplash.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** A category a photo is filed under. */
data class Category(
    var id: Int? = null,
    var title: String? = null,
    @SerializedName("photo_count")
    var photoCount: Int? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeValue(id)
        out.writeString(title)
        out.writeValue(photoCount)
    }

    companion object CREATOR : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel) =
            Category(parcel.readValue(null) as Int?, parcel.readString(), parcel.readValue(null) as Int?)

        override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
    }
}
