/*
 * Carries one withdraw record and writes its Parcelable form by hand. writeToParcel and the
 * secondary constructor must list the fields in the same order and with the same types. The
 * nullable object and the nullable int each get a 1/0 presence flag before their value. Nullable
 * strings use Parcel's own null handling for strings.
 */
package org.midetia.domain.model.withdraw

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class Withdraw(
  val toAmount: Double,
  val transactionPhi: Double,
  val currency: Int,
  val state: Int,
  val requestDateTime: String,
  val doneDateTime: String?,
  val additionalData: WithdrawResAdditionalData?,
  val id: Int,
  val fromAmount: Double,
  val fromUserId: Int,
  val toWalletId: Int?,
  val toUserMobile: String?,
  val unitPrice: Double,
  val created: String,
  val modified: String,
):Parcelable{
  /**
   * The !! reads match the three non-null string fields. A parcel read out of step would throw
   * NullPointerException there.
   */
  constructor(parcel: Parcel) : this(
    parcel.readDouble(),
    parcel.readDouble(),
    parcel.readInt(),
    parcel.readInt(),
    parcel.readString()!!,
    parcel.readString(),
    if(parcel.readInt() == 0) null else parcelableCreator<WithdrawResAdditionalData>().createFromParcel(parcel),
    parcel.readInt(),
    parcel.readDouble(),
    parcel.readInt(),
    if(parcel.readInt() != 0) parcel.readInt() else null,
    parcel.readString(),
    parcel.readDouble(),
    parcel.readString()!!,
    parcel.readString()!!,
  )
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeDouble(toAmount)
    out.writeDouble(transactionPhi)
    out.writeInt(currency)
    out.writeInt(state)
    out.writeString(requestDateTime)
    out.writeString(doneDateTime)
    // A null additionalData writes only 0. Otherwise 1 is written, then its own fields, which the
    // constructor reads through the parcelize creator.
    if(additionalData!=null){
      out.writeInt(1)
      additionalData.writeToParcel(out,flags)
    }else out.writeInt(0)
    out.writeInt(id)
    out.writeDouble(fromAmount)
    out.writeInt(fromUserId)
    // An Int? has no null form in a Parcel, so it gets a flag. Null writes 0, and a value of 7
    // writes 1 then 7.
    if(toWalletId!=null){
      out.writeInt(1)
      out.writeInt(toWalletId)
    }else out.writeInt(0)
    out.writeString(toUserMobile)
    out.writeDouble(unitPrice)
    out.writeString(created)
    out.writeString(modified)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<Withdraw> {
    override fun createFromParcel(parcel: Parcel): Withdraw {
      return Withdraw(parcel)
    }

    override fun newArray(size: Int): Array<Withdraw?> {
      return arrayOfNulls(size)
    }
  }

}
