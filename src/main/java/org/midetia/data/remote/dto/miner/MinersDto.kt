/*
 * Holds one miner record in its remote snake_case form, including worker, share counters and
 * history; toMiners turns it into the domain model.
 */
package org.midetia.data.remote.dto.miner

/**
 * additional_data is typed Any?, so its shape is left to whatever parser fills it.
 */
data class MinersDto(
    val name: String,
    val description: String?,
    val hashrate: Double,
    val currency: Int,
    val username: String,
    val worker: String,
    val is_active: Boolean,
    val additional_data: Any?,
    val history: List<String>,
    val valid_shares: Int,
    val stale_shares: Int,
    val invalid_shares: Int,
    val share_difficulty: Double?,
    val last_share_time: String?,
    val company_id: Int,
    val id: Int,
    val owner_id: Int,
    val created: String,
    val modified: String,
    val calculated_hashrate: Double,
    val average_hashrate: Double
)
