/*
 * Pairs an integer id with a name and makes it Parcelable, so writeToParcel and createFromParcel
 * must keep the same field order.
 */
package org.midetia.domain.model.basic

import android.os.Parcel
import android.os.Parcelable

data class State(val id: Int, val name: String):Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<State> {
        override fun createFromParcel(parcel: Parcel): State {
            // Reads id and then name, the order writeToParcel wrote them in.
            return State(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<State?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<State> = Creator()
    }
}
