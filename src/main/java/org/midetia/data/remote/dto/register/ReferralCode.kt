/*
 * Wraps a referral code, read from the JSON key referral_code, in a Parcelable so it can be passed
 * between Android components.
 */
package org.midetia.data.remote.dto.register

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class ReferralCode (
    @SerializedName("referral_code")
    val referralCode: String): Parcelable
