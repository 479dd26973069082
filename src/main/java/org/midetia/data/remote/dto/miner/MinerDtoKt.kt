@file:JvmName("MinerDtoKt")

package org.midetia.data.remote.dto.miner

import org.midetia.data.remote.dto.shares.toShare
import org.midetia.domain.model.miner.Miner

/**
 * worker, is_active, additional_data, history and owner are dropped; shares are converted one by
 * one via toShare, keeping list order.
 */
fun MinerDto.toMiner(): Miner {
    return Miner (
        name = name,
        description = description,
        hashrate = hashrate,
        currency = currency,
        username = username,
        valid_shares = valid_shares,
        stale_shares = stale_shares,
        invalid_shares = invalid_shares,
        company_id = company_id,
        id = id,
        owner_id = owner_id,
        created = created,
        modified = modified,
        calculated_hashrate = calculated_hashrate,
        average_hashrate = average_hashrate,
        shares = shares.map { it.toShare() }
    )
}
