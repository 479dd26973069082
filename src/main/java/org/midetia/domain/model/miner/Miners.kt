/*
 * A miner record with an active flag and a non-null companyId, but with no share counts, no share
 * list and no Parcelable support.
 */
package org.midetia.domain.model.miner

data class Miners(
    val name: String,
    val description: String?,
    val hashrate: Double,
    val currency: Int,
    val username: String,
    val isActive: Boolean,
    val companyId: Int,
    val id: Int,
    val ownerId: Int,
    val created: String,
    val modified: String,
    val calculatedHashrate: Double,
    val averageHashrate: Double
)
