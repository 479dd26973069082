/*
 * UserDto is a user record from the remote API that implements Parcelable by hand, so it can be
 * passed between Android components. writeToParcel writes every field in a fixed order, and
 * Creator.createFromParcel reads them back in exactly that order, so any field added, removed or
 * reordered must be changed in both places. Nullable numbers and nested objects are preceded by an
 * int flag (1 present, 0 absent), and the referee list is preceded by its length.
 */
package org.midetia.data.remote.dto.register

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import org.midetia.data.remote.dto.basic.AdditionalData

/**
 * The order of the constructor parameters matters, because createFromParcel passes the values it
 * reads by position.
 */
data class UserDto (
    val email: String?,
    val mobile: String,
    val is_active: Boolean,
    val is_superuser: Boolean,
    val is_shareholder: Boolean,
    val is_vip: Boolean,
    val full_name: String?,
    val telegram_id: String?,
    val telegram_chat_id: String?,
    val wallet_address: String?,
    val hashrate: Double,
    val hashrate_zil: Double,
    val netspace_xch: Double?,
    val netspace_xcc: Double?,
    val balance: Double,
    val balance_zil: Double,
    val balance_xch: Double?,
    val balance_xcc: Double?,
    val additional_data: AdditionalData?,
    val id: Int,
    val created: String,
    val modified: String,
    val calculated_hashrate: Double,
    val average_hashrate: Double,
    val calculated_hashrate_zil: Double,
    val average_hashrate_zil: Double,
    val calculated_netspace_xch: Double,
    val average_netspace_xch: Double,
    val calculated_netspace_xcc: Double,
    val average_netspace_xcc: Double,
    val hashrates: Any?,
    val miners_count: Int,
    val referral_code: String,
    val referees: List<ReferralCode>,
    val refereed: ReferralCode?
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(mobile)
        // Booleans are stored as int 1 or 0 and read back as true for any value other than 0.
        parcel.writeInt(if (is_active) 1 else 0)
        parcel.writeInt(if (is_superuser) 1 else 0)
        parcel.writeInt(if (is_shareholder) 1 else 0)
        parcel.writeInt(if (is_vip) 1 else 0)
        parcel.writeString(full_name)
        parcel.writeString(telegram_id)
        parcel.writeString(telegram_chat_id)
        parcel.writeString(wallet_address)
        parcel.writeDouble(hashrate)
        parcel.writeDouble(hashrate_zil)
        // The flag is always written, but the double follows only when a value is present. For
        // example, 2.5 writes 1 then 2.5, while null writes only 0, and the reader then skips
        // readDouble.
        parcel.writeInt(netspace_xch?.let { 1 } ?: 0)
        netspace_xch?.let { parcel.writeDouble(it) }
        parcel.writeInt(netspace_xcc?.let { 1 } ?: 0)
        netspace_xcc?.let { parcel.writeDouble(it) }
        parcel.writeDouble(balance)
        parcel.writeDouble(balance_zil)
        parcel.writeInt(balance_xch?.let { 1 } ?: 0)
        balance_xch?.let { parcel.writeDouble(it) }
        parcel.writeInt(balance_xcc?.let { 1 } ?: 0)
        balance_xcc?.let { parcel.writeDouble(it) }
        parcel.writeInt(additional_data?.let { 1 } ?: 0)
        // The nested object writes its own fields in place, with no type header, so the reader
        // must call AdditionalData.CREATOR directly.
        additional_data?.writeToParcel(parcel, flags)
        parcel.writeInt(id)
        parcel.writeString(created)
        parcel.writeString(modified)
        parcel.writeDouble(calculated_hashrate)
        parcel.writeDouble(average_hashrate)
        parcel.writeDouble(calculated_hashrate_zil)
        parcel.writeDouble(average_hashrate_zil)
        parcel.writeDouble(calculated_netspace_xch)
        parcel.writeDouble(average_netspace_xch)
        parcel.writeDouble(calculated_netspace_xcc)
        parcel.writeDouble(average_netspace_xcc)
        // writeValue stores a type tag with the value so that readValue can rebuild it. A value of
        // a type Parcel cannot write makes this call throw.
        parcel.writeValue(hashrates)
        parcel.writeInt(miners_count)
        parcel.writeString(referral_code)
        // The size is written before the elements so the reader knows how many ReferralCode
        // entries to read.
        parcel.writeInt(referees.size)
        referees.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(refereed?.let { 1 } ?: 0)
        refereed?.writeToParcel(parcel, flags)
    }

    /**
     * Returns 0 because none of the fields written here are file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UserDto> {
        override fun createFromParcel(parcel: Parcel): UserDto {
            // Arguments are evaluated left to right, which mirrors the write order. The !! on
            // mobile, created, modified and referral_code relies on those non-null fields never
            // having been written as null.
            return UserDto(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
                parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
                parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
                parcel.readInt().let { if (it == 0) null else AdditionalData.CREATOR.createFromParcel(parcel) },
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readValue(UserDto::class.java.classLoader),
                parcel.readInt(),
                parcel.readString()!!,
                arrayListOf<ReferralCode>().apply {
                    // The range is built once, so readInt consumes the count a single time before
                    // the loop reads any elements.
                    for (i in 0 until parcel.readInt()) {
                        // Each element is read with the ReferralCode creator, matching the
                        // header-less writeToParcel calls on the writing side.
                        add(parcelableCreator<ReferralCode>().createFromParcel(parcel))
                    }
                },
                parcel.readInt().let { if (it == 0) null else parcelableCreator<ReferralCode>().createFromParcel(parcel) }
            )
        }

        /**
         * Android uses newArray to allocate typed arrays when it unparcels arrays of UserDto.
         */
        override fun newArray(size: Int): Array<UserDto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserDto> = Creator()
    }
}
