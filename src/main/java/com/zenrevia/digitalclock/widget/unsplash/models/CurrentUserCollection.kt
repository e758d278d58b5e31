package com.zenrevia.digitalclock.widget.unsplash.models

import android.os.Parcel
import android.os.Parcelable
import json.JsonName

data class CurrentUserCollection(
    var id: Int? = null,
    var title: String? = null,
    var curated: Boolean? = null,
    @JsonName("user")
    var user: User? = null,
    @JsonName("cover_photo")
    var coverPhoto: CoverPhoto? = null,
    @JsonName("published_at")
    var publishedAt: String? = null,
    @JsonName("updated_at")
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
                    User.createFromParcel(parcel),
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
