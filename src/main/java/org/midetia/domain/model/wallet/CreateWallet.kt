/*
 * Carries the fields needed to create a wallet and lets Android pass it between components as a
 * Parcelable. writeToParcel and Creator.createFromParcel must keep the same field order (name,
 * currency, address, balance, owner_id), or values are read into the wrong fields.
 */
package org.midetia.domain.model.wallet

import android.os.Parcel
import android.os.Parcelable

data class CreateWallet(
    val name: String,
    val currency: Int,
    val address: String,
    val balance: Double = 0.0,
    val owner_id: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(currency)
        parcel.writeString(address)
        parcel.writeDouble(balance)
        parcel.writeInt(owner_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CreateWallet> {
        override fun createFromParcel(parcel: Parcel): CreateWallet {
            // readString()!! throws a NullPointerException if the parcel holds a null string where
            // name or address is expected.
            return CreateWallet(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CreateWallet?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateWallet> = Creator()
    }
}
