package app.model

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID
import org.midetia.data.remote.dto.wallet.WalletDto

/**
 * A user wallet.
 *
 * @param id        The entity UUID
 * @param name      The wallet name
 * @param currency  The wallet currency type
 * @param address   The wallet address
 * @param balance   The wallet balance
 * @param owner_id  The id of the wallet owner user
 * @param walletId  The id of the wallet
 * @param created   The time of creation
 * @param modified  The time of last modification
 */
data class WalletEntity(
    val id: UUID,
    val name: String,
    val currency: Int,
    val address: String,
    val balance: Double,
    @get:JvmName("getOwnerId")
    val owner_id: Int,
    val walletId: Int,
    val created: String,
    val modified: String
) : Parcelable {
    /**
     * Each call gets a fresh random UUID, so two entities built from the same DTO never compare
     * equal. A null name or address becomes the text "null".
     */
    constructor(wallet: WalletDto): this(
        UUID.randomUUID(),
        wallet.name ?: "null",
        wallet.currency,
        wallet.address ?: "null",
        wallet.balance,
        wallet.owner_id,
        wallet.id,
        wallet.created,
        wallet.modified
    )

    /**
     * The write order must match WalletEntityCreator: id, name, currency, address, balance,
     * owner_id, walletId, created, modified. Changing only one side shifts every later field.
     */
    override fun writeToParcel(out: Parcel, flag: Int) = run {
        out.writeSerializable(id)
        out.writeString(name)
        out.writeInt(currency)
        out.writeString(address)
        out.writeDouble(balance)
        out.writeInt(owner_id)
        out.writeInt(walletId)
        out.writeString(created)
        out.writeString(modified)
    }

    override fun describeContents(): Int = 0

    class WalletEntityCreator : Parcelable.Creator<WalletEntity> {
        /**
         * The !! reads hold for parcels from writeToParcel, since each written string comes from a
         * non-null property.
         */
        override fun createFromParcel(parcel: Parcel): WalletEntity = WalletEntity(
            id = parcel.readSerializable() as UUID,
            name = parcel.readString()!!,
            currency = parcel.readInt(),
            address = parcel.readString()!!,
            balance = parcel.readDouble(),
            owner_id = parcel.readInt(),
            walletId = parcel.readInt(),
            created = parcel.readString()!!,
            modified = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<WalletEntity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<WalletEntity> = WalletEntityCreator()
    }

}
