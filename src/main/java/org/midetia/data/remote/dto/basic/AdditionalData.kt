/*
 * A field-less Parcelable whose parcel form is a single int, written as 1 and read back then
 * discarded.
 */
package org.midetia.data.remote.dto.basic

import android.os.Parcel
import android.os.Parcelable

class AdditionalData : Parcelable {
    companion object CREATOR : Parcelable.Creator<AdditionalData> {
        override fun createFromParcel(parcel: Parcel): AdditionalData {
            // Consumes the int so later reads from a shared parcel stay aligned.
            parcel.readInt()
            return AdditionalData()
        }

        override fun newArray(size: Int): Array<AdditionalData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
