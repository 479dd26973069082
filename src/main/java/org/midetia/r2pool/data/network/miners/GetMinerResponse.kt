/*
 * Holds one miner record as immutable values, one property per field, with the snake_case names
 * kept as they stand and no behaviour beyond what a Kotlin data class generates.
 */
package org.midetia.r2pool.data.network.miners

data class GetMinerResponse(
    val name: String,
    val description: String,
    val hashrate: Double,
    val balance: Double,
    val username: String,
    val worker: String,
    val is_active: Boolean,
    val additional_data: Any?,
    val history: List<String>,
    val valid_shares: Int,
    val stale_shares: Int,
    val invalid_shares: Int,
    val company_id: Int,
    val id: Int,
    val owner_id: Int,
    val created: String,
    val modified: String,
    val calculated_hashrate: Double,
    val average_hashrate: Double
)
