/*
 * Holds a miner's hashrate figures, share counts, ownership ids and its shares, and turns itself
 * into an Android Parcel and back by hand. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in that same order, so adding or reordering a field
 * means editing both.
 */
package org.midetia.domain.model.miner

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import org.midetia.domain.model.shares.Share

data class Miner(
    val name: String,
    val description: String?,
    val hashrate: Double,
    val currency: Int,
    val username: String,
    val validShares: Int,
    val staleShares: Int,
    val invalidShares: Int,
    val companyId: Int?,
    val id: Int,
    val ownerId: Int,
    val created: String,
    val modified: String,
    val calculatedHashrate: Double,
    val averageHashrate: Double,
    val shares: List<Share>
) : Parcelable {
    /**
     * Returns 0, so the parcel flags no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(name)
            // writeString accepts null, so the nullable description needs no presence marker,
            // unlike companyId.
            writeString(description)
            writeDouble(hashrate)
            writeInt(currency)
            writeString(username)
            writeInt(validShares)
            writeInt(staleShares)
            writeInt(invalidShares)
            // A null companyId is written as a single 0 marker; otherwise a 1 marker followed by the value
            if (companyId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(companyId)
            }
            writeInt(id)
            writeInt(ownerId)
            writeString(created)
            writeString(modified)
            writeDouble(calculatedHashrate)
            writeDouble(averageHashrate)
            writeInt(shares.size)
            shares.forEach { it.writeToParcel(out, flags) }
        }
    }

    class Creator : Parcelable.Creator<Miner> {
        override fun createFromParcel(parcel: Parcel): Miner {
            parcel.apply {
                // Arguments follow both the constructor order and the write order; the non-null
                // strings use !!, so a parcel holding null there throws.
                return@createFromParcel Miner(
                    readString()!!,
                    readString(),
                    readDouble(),
                    readInt(),
                    readString()!!,
                    readInt(),
                    readInt(),
                    readInt(),
                    if (readInt() != 0) readInt() else null,
                    readInt(),
                    readInt(),
                    readString()!!,
                    readString()!!,
                    readDouble(),
                    readDouble(),
                    ArrayList<Share>().apply {
                        // Reads the count that writeToParcel wrote, then reads that many Shares; a
                        // count of 0 gives an empty list.
                        val size = readInt()
                        repeat(size) { add(parcelableCreator<Share>().createFromParcel(parcel)) }
                    }
                )
            }
        }

        override fun newArray(size: Int): Array<out Miner?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Miner> = Creator()
    }
}
