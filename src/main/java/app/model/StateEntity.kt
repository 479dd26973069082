/*
 * Defines a state record that can cross process boundaries as a Parcelable, writing and reading
 * its four fields in a fixed order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import java.util.UUID

data class StateEntity(val id: UUID, val name: String, val stateId: Int, val created: Date): Parcelable {
    /**
     * The write order of id, name, stateId and created must match the read order in
     * createFromParcel, or fields come back garbled.
     */
    override fun writeToParcel(out: Parcel, flag: Int) = run {
        out.writeSerializable(id)
        out.writeString(name)
        out.writeInt(stateId)
        out.writeSerializable(created)
    }

    override fun describeContents(): Int = 0

    class StateEntityCreator : Parcelable.Creator<StateEntity> {
        override fun createFromParcel(parcel: Parcel): StateEntity = StateEntity(
            id = parcel.readSerializable() as UUID,
            name = parcel.readString()!!,
            stateId = parcel.readInt(),
            created = parcel.readSerializable() as Date
        )

        override fun newArray(size: Int): Array<StateEntity?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * framework looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<StateEntity> = StateEntityCreator()
    }
}
