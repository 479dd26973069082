/*
 * Bundles an optional currency list, a Withdraw and a State into one Parcelable, so they can be
 * passed between Android components together. The constructor must read values in the exact order
 * that writeToParcel writes them. First come the list flag and its items, then the Withdraw's
 * fields, then the State's. Any change on one side must be mirrored on the other.
 */
package org.midetia.domain.model.withdraw

import android.os.Parcel
import android.os.Parcelable
import org.midetia.domain.model.basic.Currencies
import org.midetia.domain.model.basic.State

data class Transaction(
    val currencies: List<Currencies>?,
    val withdraw: Withdraw,
    val state: State
):Parcelable{
    constructor(parcel: Parcel) : this(
        // a leading 0 marks a null list, otherwise the size and the items follow
        if (parcel.readInt() == 0) null else mutableListOf<Currencies>().apply {
            val size  = parcel.readInt()
            for(i in 0 until size){
                // Each item goes through Java serialization, so Currencies must be Serializable. A
                // stream read out of step fails at this cast.
                val serObj = parcel.readSerializable() as Currencies
                this.add(serObj )
            }
        },
        Withdraw.CREATOR.createFromParcel(parcel),
        State.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        if(currencies!=null){
            out.writeInt(1)
            out.writeInt(currencies.size)
            currencies.forEach {
                out.writeSerializable(it)
            }
        }else
            out.writeInt(0)
        // Withdraw and State are non-null, so no presence flag is written. Their creators read
        // them back directly in the constructor.
        withdraw.writeToParcel(out,flags)
        state.writeToParcel(out,flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Transaction> {
        override fun createFromParcel(parcel: Parcel): Transaction {
            return Transaction(parcel)
        }

        override fun newArray(size: Int): Array<Transaction?> {
            return arrayOfNulls(size)
        }
    }
}
