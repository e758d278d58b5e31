/*
 * Holds one cover photo's attributes as Gson fills them from JSON and carries them through an
 * Android Parcel. writeToParcel lays the fields out in a fixed sequence and writes a 0/1 presence
 * flag before each nullable number, boolean or nested object. createFromParcel reads back that
 * same sequence, so the two methods must change together or every later field is misread. Nested
 * User, Urls, Category and Links values are written and read by their own parcel methods in the
 * middle of this one stream.
 */
package com.zenrevia.digitalclock.widget.unsplash.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CoverPhoto(
    var id: String? = null,
    var width: Int? = null,
    var height: Int? = null,
    var color: String? = null,
    var likes: Int? = null,
    var user: User? = null,
    var urls: Urls? = null,
    var categories: MutableList<Category?>  = mutableListOf(),
    var links: Links? = null,
    @SerializedName("liked_by_user")
    var likedByUser: Boolean? = null
): Parcelable {
    /**
     * Presence flag example: a width of 1080 writes 1 then 1080, while a null width writes only 0,
     * so the reader skips the value read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        if (width == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(width!!)
        }
        if (height == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(height!!)
        }
        parcel.writeString(color)
        if (likes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(likes!!)
        }
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user!!.writeToParcel(parcel, flags)
        }
        if (urls == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            urls!!.writeToParcel(parcel, flags)
        }
        // The list is written as its size followed by one flagged entry per element, so null
        // elements survive the round trip; an empty list writes just 0.
        parcel.writeInt(categories.size)
        categories.forEach{
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        if (links == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            links!!.writeToParcel(parcel, flags)
        }
        if (likedByUser == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Booleans travel as ints: true becomes flag 1 then 1, false becomes 1 then 0, and
            // null becomes a lone 0.
            parcel.writeInt(if (likedByUser!!) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR, which matches the static field name the Android framework
     * looks up to rebuild Parcelable instances.
     */
    companion object CREATOR: Parcelable.Creator<CoverPhoto> {
        override fun createFromParcel(parcel: Parcel): CoverPhoto {
            val id = parcel.readString()
            var width: Int? = null
            var height: Int? = null
            var user: User? = null
            var urls: Urls? = null

            if (parcel.readInt() != 0)
                width = parcel.readInt()

            if (parcel.readInt() != 0)
                height = parcel.readInt()

            val color = parcel.readString()

            var likes: Int? = null
            if (parcel.readInt() != 0)
                likes = parcel.readInt()

            if (parcel.readInt() != 0)
                user = User.CREATOR.createFromParcel(parcel)

            if (parcel.readInt() != 0)
                urls = Urls.createFromParcel(parcel)

            // The loop reads exactly the stored size and checks each element's flag before calling
            // Category, mirroring the write loop entry by entry.
            val categories = mutableListOf<Category?>()
            val categoriesSize = parcel.readInt()
            for (i in 0 until categoriesSize) {
                categories.add(if (parcel.readInt() == 0) null else Category.createFromParcel(parcel))
            }


            var links: Links? = null
            if (parcel.readInt() != 0)
              links = Links.createFromParcel(parcel)

            var likedByUser: Boolean? = null
            if (parcel.readInt() != 0) {
                likedByUser = parcel.readInt() != 0
            }
            // The locals are collected in stream order and only then passed to the constructor in
            // property order.
            return CoverPhoto(id, width, height, color, likes, user, urls, categories, links, likedByUser)
        }

        override fun newArray(size: Int): Array<CoverPhoto?> {
            return arrayOfNulls(size)
        }
    }

}
