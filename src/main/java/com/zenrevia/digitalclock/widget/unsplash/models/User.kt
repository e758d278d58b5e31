/*
 * Holds a user profile and flattens it into an Android Parcel and back. writeToParcel writes the
 * fields in a fixed sequence, and Creator.createFromParcel reads them in exactly that sequence, so
 * adding, removing or reordering a field means changing both methods together. Strings are written
 * directly. Nullable numbers, booleans and nested objects each start with an int marker, where 0
 * means null.
 */
package com.zenrevia.digitalclock.widget.unsplash.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.util.ColorPrefs

data class User (
    var id: String? = null,
    var username: String? = null,
    var name: String? = null,
    var bio: String? = null,
    var location: String? = null,

    var totalLikes: Int? = null,
    var downloads: Int? = null,
    var badge: Badge? = null,

    var links: Links? = null,

    @SerializedName("current_user_collections")
    var currentUserCollections: List<CurrentUserCollection>? = null,

    @SerializedName("profile_image")
    var profileImage: ProfileImage? = null,

    @SerializedName("total_photos")
    var totalPhotos: Int? = null,

    @SerializedName("total_collections")
    var totalCollections: Int? = null,

    @SerializedName("followed_by_user")
    var followedByUser: Boolean? = null,

    @SerializedName("followers_count")
    var followersCount: Int? = null,

    @SerializedName("first_name")
    var firstName: String? = null,

    @SerializedName("last_name")
    var lastName: String? = null,

    @SerializedName("instagram_username")
    var instagramUsername: String? = null,

    @SerializedName("twitter_username")
    var twitterUsername: String? = null,

    @SerializedName("portfolio_url")
    var portfolioUrl: String? = null,

    @SerializedName("updated_at")
    var updatedAt: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Badge, Links, CurrentUserCollection and ProfileImage each write themselves into this parcel
     * right after their marker, so their own field order is part of this layout.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(username)
        out.writeString(name)
        out.writeString(bio)
        out.writeString(location)
        // For a present count, the reader expects a nonzero marker and then the value. A null
        // writes only 0, which createFromParcel reads as null without reading a value.
        totalLikes?.also { ColorPrefs.writeIntPair(out, 1, it) } ?: out.writeInt(0)
        downloads?.also { ColorPrefs.writeIntPair(out, 1, it) } ?: out.writeInt(0)
        badge?.also { out.writeInt(1); it.writeToParcel(out, flags) } ?: out.writeInt(0)
        links?.also { out.writeInt(1); it.writeToParcel(out, flags) } ?: out.writeInt(0)
        // The list is written as marker 1, then its size, then each item in order. For example,
        // two collections give 1, 2, item, item. An empty list writes 1, 0 and comes back empty,
        // not null.
        currentUserCollections?.also {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach { item -> item.writeToParcel(out, flags) }
        } ?: out.writeInt(0)

        profileImage?.also { out.writeInt(1); it.writeToParcel(out, flags) } ?: out.writeInt(0)

        totalPhotos?.also { ColorPrefs.writeIntPair(out, 1, it) } ?: out.writeInt(0)
        totalCollections?.also { ColorPrefs.writeIntPair(out, 1, it) } ?: out.writeInt(0)
        // A Boolean takes two ints: marker 1, then 1 for true or 0 for false. Any nonzero second
        // int is read back as true.
        followedByUser?.also { out.writeInt(1); out.writeInt(if (it) 1 else 0) } ?: out.writeInt(0)
        followersCount?.also { ColorPrefs.writeIntPair(out, 1, it) } ?: out.writeInt(0)
        // These strings come after the nested objects, so they are read correctly only if every
        // nested object reads back exactly what it wrote.
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(instagramUsername)
        out.writeString(twitterUsername)
        out.writeString(portfolioUrl)
        out.writeString(updatedAt)
    }

    class Creator : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else Badge.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Links.CREATOR.createFromParcel(parcel),
                parcel.readInt().let {
                    // A 0 marker means the list was null. Otherwise the next int is the item
                    // count, and MutableList runs the lambda that many times, each run reading one
                    // collection in sequence.
                    if (it == 0) null
                    else MutableList(parcel.readInt()) {
                        CurrentUserCollection.CREATOR.createFromParcel(
                            parcel
                        )
                    }
                },
                if (parcel.readInt() == 0) null else ProfileImage.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = Creator()
    }
}
