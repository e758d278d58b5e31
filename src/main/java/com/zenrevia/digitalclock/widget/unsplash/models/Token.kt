/*
 * Holds an access token record whose fields are all non-null. It parcels them as four plain values
 * in declaration order, and createFromParcel reads them back in the same order.
 */
package com.zenrevia.digitalclock.widget.unsplash.models

import android.os.Parcel
import android.os.Parcelable

import h4.b_2

data class Token(
    var scope: String,
    @b_2("access_token") var accessToken: String,
    @b_2("token_type") var tokenType: String,
    @b_2("created_at") var createdAt: Int
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Token> {
        override fun createFromParcel(parcel: Parcel): Token {
            return Token(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Token?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(scope)
        dest.writeString(accessToken)
        dest.writeString(tokenType)
        dest.writeInt(createdAt)
    }
}
