/*
 * Carries a share record (counts, settled flag, value, creation text and ids) as a Parcelable.
 * writeToParcel writes ten fields in a fixed order, and the Parcel constructor reads them back in
 * exactly that order, so adding or reordering a field means changing both together.
 */
package org.midetia.data.remote.dto.shares

import android.os.Parcel
import android.os.Parcelable

data class ShareDto(
        val share:String,
        val valid_count:Int,
        val stale_count:Int,
        val invalid_count:Int,
        val is_settled:Boolean,
        val value:Int,
        val created:String,
        val id:Int,
        val miner_id:Int,
        val owner_id:Int
        ):Parcelable {
    /**
     * Rebuilds the share in write order. is_settled comes back true for any nonzero int, and share
     * or created fail if they were written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(share)
        parcel.writeInt(valid_count)
        parcel.writeInt(stale_count)
        parcel.writeInt(invalid_count)
        // A Parcel has no boolean write here, so the flag is stored as 1 or 0 and decoded by
        // comparing with 0.
        parcel.writeInt(if (is_settled) 1 else 0)
        parcel.writeInt(value)
        parcel.writeString(created)
        parcel.writeInt(id)
        parcel.writeInt(miner_id)
        parcel.writeInt(owner_id)
    }

    companion object CREATOR : Parcelable.Creator<ShareDto> {
        override fun createFromParcel(parcel: Parcel): ShareDto {
            return ShareDto(parcel)
        }

        override fun newArray(size: Int): Array<ShareDto?> {
            return arrayOfNulls(size)
        }
    }


}
