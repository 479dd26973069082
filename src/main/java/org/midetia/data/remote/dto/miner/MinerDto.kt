/*
 * Lets a miner record from the remote side travel through Android Parcels. writeToParcel writes
 * every field in a fixed order, and CREATOR.createFromParcel reads them back in that same order to
 * rebuild the object. The boolean is stored as an int, the optional company id is preceded by a
 * 1/0 presence flag, and the owner and each share use their own Parcelable code, with the share
 * list prefixed by its count. Any change to a field's position or encoding must be made on both
 * sides together.
 */
package org.midetia.data.remote.dto.miner

import android.os.Parcel
import android.os.Parcelable
import org.midetia.data.remote.dto.register.UserDto
import org.midetia.data.remote.dto.shares.ShareDto

data class MinerDto(
    val name: String,
    val description: String?,
    val hashrate: Double,
    val currency: Int,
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
    val owner: UserDto,
    val shares: List<ShareDto>
): Parcelable {
    /**
     * This order is the wire format: the reader works by position, so reordering or inserting a
     * write shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(name)
            writeString(description)
            writeDouble(hashrate)
            writeInt(currency)
            writeString(username)
            writeString(worker)
            writeInt(if (is_active) 1 else 0)
            writeValue(additional_data)
            writeStringList(history)
            writeInt(valid_shares)
            writeInt(stale_shares)
            writeInt(invalid_shares)
            // For example, a company_id of 7 writes 1 and then 7, while null writes only 0, so the
            // reader checks the flag before reading a value.
            company_id?.let {
                writeInt(1)
                writeInt(company_id)
            } ?: writeInt(0)
            writeInt(id)
            writeInt(owner_id)
            writeString(created)
            writeString(modified)
            writeDouble(calculated_hashrate)
            writeDouble(average_hashrate)
            // The owner is written inline with no type marker, so the reader must call
            // UserDto.CREATOR at exactly this position.
            owner.writeToParcel(parcel, flags)
            // The count goes first so the reader knows how many share blocks follow; for example,
            // 3 shares write 3 and then three ShareDto blocks.
            writeInt(shares.size)
            for (share in shares) {
                share.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MinerDto> = object : Parcelable.Creator<MinerDto> {
            override fun createFromParcel(source: Parcel): MinerDto {
                // Kotlin evaluates the arguments left to right in constructor order, which keeps
                // each read aligned with its matching write.
                return MinerDto (
                    source.readString()!!,
                    source.readString(),
                    source.readDouble(),
                    source.readInt(),
                    source.readString()!!,
                    source.readString(),
                    source.readInt() != 0L.toInt(),
                    source.readValue(MinerDto::class.java.classLoader),
                    source.createStringArrayList()!!,
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readDouble(),
                    source.readDouble(),
                    UserDto.CREATOR.createFromParcel(source),
                    source.readInt().let { size ->
                        ArrayList<ShareDto>(size).apply {
                            for (i in 0 until size) {
                                this.add(
                                    ShareDto.CREATOR.createFromParcel(source)
                                )
                            }
                        }
                    }
                )
            }
            override fun newArray(size: Int): Array<MinerDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
