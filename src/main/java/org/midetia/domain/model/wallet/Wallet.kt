package org.midetia.domain.model.wallet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A payout wallet as the screens use it (WalletDto.toWallet()); Parcelable because it travels in
 * a SavedStateHandle.
 */
@Parcelize
data class Wallet(
    val name: String?,
    val currency: Int,
    val address: String?,
    val balance: Double,
    val owner_id: Int,
    val created: String,
    val modified: String,
    val id: Int
) : Parcelable
