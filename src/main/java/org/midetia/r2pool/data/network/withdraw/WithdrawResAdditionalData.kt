/*
 * Carries four strings from a withdraw response and lets Android pass them between components as a
 * Parcelable. writeToParcel writes to, phi, from and unit_price in that order, and CREATOR reads
 * them back in the same order.
 */
package org.midetia.r2pool.data.network.withdraw

import android.os.Parcel
import android.os.Parcelable

data class WithdrawResAdditionalData(
    val to: String,
    val phi: String,
    val from: String,
    val unit_price: String,
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(to)
        parcel.writeString(phi)
        parcel.writeString(from)
        parcel.writeString(unit_price)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WithdrawResAdditionalData> {
        /**
         * Reads the strings by position, so the order must match writeToParcel. A null string in
         * the parcel makes the !! assertion throw NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): WithdrawResAdditionalData {
            return WithdrawResAdditionalData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WithdrawResAdditionalData?> {
            return arrayOfNulls(size)
        }
    }

}
