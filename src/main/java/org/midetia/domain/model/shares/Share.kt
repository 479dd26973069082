/*
 * Parcelable record of valid, stale and invalid counts, a value, creation string and three ids.
 */
package org.midetia.domain.model.shares

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Share(
    val validCount: Int,
    val staleCount: Int,
    val invalidCount: Int,
    val value: Int,
    val created: String,
    val id: Int,
    val minerId: Int,
    val ownerId: Int
): Parcelable
