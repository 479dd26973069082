/*
 * Carries one miner record with its owner and its shares, and lets Android pass it between
 * components as a Parcelable. writeToParcel flattens every property into the Parcel in a fixed
 * sequence, and CREATOR.createFromParcel reads the values back in exactly that sequence to rebuild
 * the object. The nullable company_id and the share list write an extra flag or count first, so
 * the reader knows what follows. Any change to order or type must be made identically on both
 * sides, or every later read is misaligned.
 */
package org.midetia.r2pool.data.network.miners

import android.os.Parcel
import android.os.Parcelable
import org.midetia.r2pool.data.network.shares.ShareResponse
import org.midetia.r2pool.data.network.users.UserInfo

data class GetMinerByIdResponse(
    val name: String,
    val description: String?,
    val hashrate: Double,
    val balance: Double,
    val username: String,
    val worker: String?,
    val is_active: Boolean,
    val additional_data: Any?,
    val history: List<String>,
    val valid_shares: Int,
    val stale_shares: Int,
    val invalid_shares: Int,
    val company_id: Int?,
    val id: Int,
    val owner_id: Int,
    val created: String,
    val modified: String,
    val calculated_hashrate: Double,
    val average_hashrate: Double,
    val owner: UserInfo,
    val shares: List<ShareResponse>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(description)
        dest.writeDouble(hashrate)
        dest.writeDouble(balance)
        dest.writeString(username)
        dest.writeString(worker)
        dest.writeInt(if (is_active) 1 else 0)
        dest.writeValue(additional_data)
        dest.writeStringList(history)
        dest.writeInt(valid_shares)
        dest.writeInt(stale_shares)
        dest.writeInt(invalid_shares)
        // A presence flag comes before company_id: null writes only 0, while 7 writes 1 and then
        // 7, and the reader reads the second int only when the flag is nonzero.
        if (company_id != null) {
            dest.writeInt(1)
            dest.writeInt(company_id)
        } else {
            dest.writeInt(0)
        }
        dest.writeInt(id)
        dest.writeInt(owner_id)
        dest.writeString(created)
        dest.writeString(modified)
        dest.writeDouble(calculated_hashrate)
        dest.writeDouble(average_hashrate)
        // The owner is written inline with no marker, so UserInfo.CREATOR must consume exactly
        // what this call writes.
        owner.writeToParcel(dest, 0)
        // Two shares write 2 followed by two share records, while an empty list writes only 0 and
        // reads back as an empty list.
        dest.writeInt(shares.size)
        for (share in shares) {
            share.writeToParcel(dest, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<GetMinerByIdResponse> {
        override fun createFromParcel(parcel: Parcel): GetMinerByIdResponse {
            // Arguments are read in constructor order, matching writeToParcel, and each !! read
            // throws if a null string sits where a required one is expected.
            return GetMinerByIdResponse(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readValue(Any::class.java.classLoader),
                parcel.createStringArrayList()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                UserInfo.CREATOR.createFromParcel(parcel),
                // Shares are written as a count followed by the items without per-item markers
                parcel.readInt().let { count ->
                    val list = ArrayList<ShareResponse>(count)
                    repeat(count) {
                        list.add(ShareResponse.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
            )
        }

        override fun newArray(size: Int): Array<GetMinerByIdResponse?> {
            return arrayOfNulls(size)
        }
    }
}
