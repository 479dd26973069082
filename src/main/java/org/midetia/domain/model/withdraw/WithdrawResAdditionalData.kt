/*
 * Parcelable holder for the four nullable string fields of a withdrawal response, so it can be
 * passed through a Bundle.
 */
package org.midetia.domain.model.withdraw

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WithdrawResAdditionalData(
    val to : String?,
    val phi : String?,
    val from : String?,
    val unit_price : String?
): Parcelable
