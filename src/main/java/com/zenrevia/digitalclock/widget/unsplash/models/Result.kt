/*
 * Holds one photo record with mostly nullable fields and lets Android pass it between components
 * as a Parcelable. writeToParcel lays the fields out in a fixed order, and
 * CREATOR.createFromParcel reads them back in exactly that order, so any field added or moved must
 * be changed in both methods together. Nested User, Urls, Links, Category and Collection values
 * are written inline by their own writeToParcel and read by their own CREATOR, so their layouts
 * sit inside this one.
 */
package com.zenrevia.digitalclock.widget.unsplash.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Result(
    var id: String? = null,
    var width: Int? = null,
    var height: Int? = null,
    var color: String? = null,
    var likes: Int? = null,
    var user: User? = null,
    var urls: Urls? = null,
    var links: Links? = null,
    val categories: List<Category>? = null,
    @SerializedName("current_user_collections")
    var currentUserCollections: List<Collection>? = null,
    @SerializedName("liked_by_user")
    var likedByUser: Boolean? = null,
    @SerializedName("created_at")
    var createdAt: String? = null,
    @SerializedName("updated_at")
    var updatedAt: String? = null
) : Parcelable {
    /**
     * Named CREATOR so that the Parcelable machinery can find the factory it uses to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<Result> {
        override fun createFromParcel(parcel: Parcel): Result {
            // Arguments are evaluated left to right, matching the write order. For a nullable Int,
            // the first readInt is the presence flag and the second is the value, so a written 1,
            // 1080 gives width 1080 and a lone 0 gives null.
            return Result(
                parcel.readString(),
                if(parcel.readInt()==0) null else parcel.readInt(),
                if(parcel.readInt()==0) null else parcel.readInt(),
                parcel.readString(),
                if(parcel.readInt()==0) null else parcel.readInt(),
                if(parcel.readInt()==0) null else User.CREATOR.createFromParcel(parcel),
                if(parcel.readInt()==0) null else Urls.CREATOR.createFromParcel(parcel),
                if(parcel.readInt()==0) null else Links.CREATOR.createFromParcel(parcel),
                if(parcel.readInt()==0) null else ArrayList<Category>().apply {
                    // The range bound is read only once, so a list written as 1, 2 followed by two
                    // Category records rebuilds both. A written count of 0 gives an empty list
                    // rather than null.
                    for(i in 0 until parcel.readInt()) {
                        this.add(Category.CREATOR.createFromParcel(parcel))
                    }
                },
                if(parcel.readInt()==0) null else ArrayList<Collection>().apply {
                    for(i in 0 until parcel.readInt()) {
                        this.add(Collection.CREATOR.createFromParcel(parcel))
                    }
                },
                if(parcel.readInt()==0) null else parcel.readInt()!=0,
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<Result?> {
            return arrayOfNulls(size)
        }

    }
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are preceded by a presence flag: 0 for null, 1 followed by the value.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Strings need no presence flag because writeString records null itself and readString
        // returns it.
        out.writeString(id)
        if (width == null) {
        out.writeInt(0)
        }
        else {
            out.writeInt(1)
            out.writeInt(width!!)
        }

        if (height == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            out.writeInt(height!!)
        }
        out.writeString(color)
        if (likes == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            out.writeInt(likes!!)
        }
        if (user == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            user!!.writeToParcel(out, flags)
        }
        if (urls == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            urls!!.writeToParcel(out, flags)
        }
        if(links==null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            links!!.writeToParcel(out, flags)
        }
        if(categories == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size goes before the elements so that the reader knows how many Category records
            // to consume before the next field starts.
            out.writeInt(categories.size)
            categories.forEach {
                it.writeToParcel(out, flags)
            }
        }
        if(currentUserCollections == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(currentUserCollections!!.size)
            currentUserCollections!!.forEach {
                it.writeToParcel(out, flags)
            }
        }
        if(likedByUser==null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (likedByUser == true) 1 else 0)
        }
        out.writeString(createdAt)
        out.writeString(updatedAt)

    }
}
