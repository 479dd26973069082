/*
 * Carries one withdraw record and makes it Parcelable so Android can pass it between components.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them back in
 * that same order. The two must change together, because any reordering shifts every later value.
 * The nullable to_wallet_id is stored as a presence flag followed by its value.
 */
package org.midetia.data.remote.dto.withdraw

import android.os.Parcel
import android.os.Parcelable
import org.midetia.domain.model.withdraw.WithdrawResAdditionalData

data class WithdrawDto(
    val to_amount: Double,
    val transaction_phi: Double,
    val currency: Int,
    val state: Int,
    val request_datetime: String,
    val done_datetime: String?,
    val additional_data: WithdrawResAdditionalData?,
    val id: Int,
    val from_amount: Double,
    val from_user_id: Int,
    val to_wallet_id: Int?,
    val to_user_mobile: String?,
    val unit_price: Double,
    val reciept: String,
    val reciept_type: String,
    val reciept_image_b64: String,
    val reciept_image_format: String,
    val created: String,
    val modified: String
): Parcelable {
    /**
     * Reads in the same order that writeToParcel writes. Each !! throws if a non-null String field
     * was read back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readParcelable(WithdrawDto::class.java.classLoader),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readInt(),
        if (parcel.readInt() == 0) {
            // A 0 flag means to_wallet_id was null, so no value follows it.
            null
        } else {
            // Any nonzero flag means the Int value comes next.
            parcel.readInt()
        },
        parcel.readString(),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(to_amount)
        parcel.writeDouble(transaction_phi)
        parcel.writeInt(currency)
        parcel.writeInt(state)
        parcel.writeString(request_datetime)
        parcel.writeString(done_datetime)
        // writeParcelable requires WithdrawResAdditionalData to be Parcelable.
        parcel.writeParcelable(additional_data, flags)
        parcel.writeInt(id)
        parcel.writeDouble(from_amount)
        parcel.writeInt(from_user_id)
        // A primitive Int cannot hold null, so a flag records presence: to_wallet_id = 7 writes 1
        // then 7, while null writes only 0.
        if (to_wallet_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(to_wallet_id)
        }
        // to_user_mobile may be null, and writeString accepts that.
        parcel.writeString(to_user_mobile)
        parcel.writeDouble(unit_price)
        parcel.writeString(reciept)
        parcel.writeString(reciept_type)
        parcel.writeString(reciept_image_b64)
        parcel.writeString(reciept_image_format)
        parcel.writeString(created)
        parcel.writeString(modified)
    }

    /**
     * Returns 0 because there are no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the companion named CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<WithdrawDto> {
        override fun createFromParcel(parcel: Parcel): WithdrawDto {
            return WithdrawDto(parcel)
        }

        /**
         * Returns an array of nulls for the caller to fill.
         */
        override fun newArray(size: Int): Array<WithdrawDto?> {
            return arrayOfNulls(size)
        }
    }

}
