/*
 * Carries one collection's attributes, with Gson mapping the snake_case JSON keys through
 * SerializedName, and flattens them into a Parcel. Nullable id, curated, user and coverPhoto each
 * get a 0/1 flag before their value, while the strings are written directly. The creator reads the
 * fields back in that same order.
 */
package com.zenrevia.digitalclock.widget.unsplash.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CurrentUserCollection(
    var id: Int? = null,
    var title: String? = null,
    var curated: Boolean? = null,
    @SerializedName("user")
    var user: User? = null,
    @SerializedName("cover_photo")
    var coverPhoto: CoverPhoto? = null,
    @SerializedName("published_at")
    var publishedAt: String? = null,
    @SerializedName("updated_at")
    var updatedAt: String? = null
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        }
        parcel.writeString(title)
        // For curated, null writes 0, true writes 1 then 1, and false writes 1 then 0.
        if (curated == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (curated!!) 1 else 0)
        }
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user!!.writeToParcel(parcel, flags)
        }
        if (coverPhoto == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            coverPhoto!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(publishedAt)
        parcel.writeString(updatedAt)
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR: Parcelable.Creator<CurrentUserCollection> {
        override fun createFromParcel(parcel: Parcel): CurrentUserCollection {
            // The reads sit inline as constructor arguments, and Kotlin evaluates arguments left
            // to right. The read order therefore equals the parameter order, which must in turn
            // equal the write order above.
            return CurrentUserCollection(
                if (parcel.readInt() == 0)
                    null
                else
                    parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0)
                    null
                else
                    parcel.readInt() != 0,
                if (parcel.readInt() == 0)
                    null
                else
                    User.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0)
                    CoverPhoto.createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CurrentUserCollection?> {
            return arrayOfNulls(size)
        }
    }
}
