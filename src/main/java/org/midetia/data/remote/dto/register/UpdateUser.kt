/*
 * Holds a user's password, full name, email and optional mobile as a Parcelable so it can travel
 * in an Android Parcel. writeToParcel and the Parcel constructor must keep the same field order.
 */
package org.midetia.data.remote.dto.register

import android.os.Parcel
import android.os.Parcelable

data class UpdateUser (val password:String,
                       val full_name:String,
                       val email:String,
                       val mobile:String?,
): Parcelable {
    /**
     * Reads strings back in the order writeToParcel wrote them. The first three fail if null, and
     * only mobile may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(password)
        parcel.writeString(full_name)
        parcel.writeString(email)
        parcel.writeString(mobile)
    }

    companion object CREATOR : Parcelable.Creator<UpdateUser> {
        override fun createFromParcel(parcel: Parcel): UpdateUser {
            return UpdateUser(parcel)
        }

        override fun newArray(size: Int): Array<UpdateUser?> {
            return arrayOfNulls(size)
        }
    }
}
