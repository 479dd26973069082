/*
 * Holds one withdrawal record and lets it travel between Android components as a Parcelable.
 * writeToParcel writes each field in a fixed order, and Creator.createFromParcel reads them back
 * in the same order and with the same types, so both lists must be changed together. The nullable
 * additional data is written after an int flag of 0 or 1. Each non-null String is read back with
 * !!, so a parcel holding null in one of those places throws instead of building an object.
 */
package org.midetia.r2pool.data.network.withdraw

import android.os.Parcel
import android.os.Parcelable

data class Withdraw(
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
	val to_wallet_id: Int,
	val unit_price: Double,
	val reciept: String,
	val reciept_type: String,
	val reciept_image_b64: String,
	val reciept_image_format: String,
	val created: String,
	val modified: String
) : Parcelable {

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<Withdraw> = Creator()
	}

	class Creator : Parcelable.Creator<Withdraw> {
		override fun createFromParcel(source: Parcel): Withdraw {
			// Each read consumes the next value in the parcel, so the argument order here must
			// match the write order exactly.
			return Withdraw(
				source.readDouble(),
				source.readDouble(),
				source.readInt(),
				source.readInt(),
				source.readString()!!,
				source.readString(),
				// a leading flag tells whether the nested additional data follows
				if (source.readInt() != 0) WithdrawResAdditionalData.CREATOR.createFromParcel(source) else null,
				source.readInt(),
				source.readDouble(),
				source.readInt(),
				source.readInt(),
				source.readDouble(),
				source.readString()!!,
				source.readString()!!,
				source.readString()!!,
				source.readString()!!,
				source.readString()!!,
				source.readString()!!
			)
		}

		/**
		 * Returns an all-null array of the requested size for the framework to fill.
		 */
		override fun newArray(size: Int): Array<Withdraw?> {
			return arrayOfNulls(size)
		}
	}

	/**
	 * Zero means the parcel holds no special objects such as file descriptors.
	 */
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeDouble(to_amount)
		parcel.writeDouble(transaction_phi)
		parcel.writeInt(currency)
		parcel.writeInt(state)
		parcel.writeString(request_datetime)
		parcel.writeString(done_datetime)
		// Writing 0 or 1 here is what lets createFromParcel decide whether the nested data
		// follows.
		if (additional_data == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// The nested fields are written inline into the same parcel, right after the flag.
			additional_data.writeToParcel(parcel, 0)
		}
		parcel.writeInt(id)
		parcel.writeDouble(from_amount)
		parcel.writeInt(from_user_id)
		parcel.writeInt(to_wallet_id)
		parcel.writeDouble(unit_price)
		parcel.writeString(reciept)
		parcel.writeString(reciept_type)
		parcel.writeString(reciept_image_b64)
		parcel.writeString(reciept_image_format)
		parcel.writeString(created)
		parcel.writeString(modified)
	}
}
