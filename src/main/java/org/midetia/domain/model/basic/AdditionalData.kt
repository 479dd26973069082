/*
 * Carries no fields but can still pass through an Android Parcel: writeToParcel writes one int and
 * the Parcel constructor reads it back, so both sides must change together.
 */
package org.midetia.domain.model.basic

import android.os.Parcel
import android.os.Parcelable

class AdditionalData(
) : Parcelable {

	constructor(parcel: Parcel) : this() {
		// Consumes the marker written by writeToParcel
		parcel.readInt()
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(1)
	}

	/**
	 * Android finds a Parcelable's creator through the CREATOR field, so this companion's name
	 * must stay as it is.
	 */
	companion object CREATOR : Parcelable.Creator<AdditionalData> {
		override fun createFromParcel(parcel: Parcel): AdditionalData {
			return AdditionalData(parcel)
		}

		override fun newArray(size: Int): Array<AdditionalData?> {
			return arrayOfNulls(size)
		}
	}

}
