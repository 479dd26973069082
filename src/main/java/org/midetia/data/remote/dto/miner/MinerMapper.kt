/*
 * Converts the remote miner record into the domain Miner, renaming snake_case fields to camelCase
 * and converting each share with toShare.
 */
@file:JvmName("MinerDtoKt")

package org.midetia.data.remote.dto.miner

import org.midetia.data.remote.dto.shares.toShare
import org.midetia.domain.model.miner.Miner

/**
 * is_active, worker, additional_data, history and owner are not passed on, so the domain Miner
 * does not hold them.
 */
fun MinerDto.toMiner(): Miner {
    return Miner (
        name = name,
        description = description,
        hashrate = hashrate,
        currency = currency,
        username = username,
        validShares = valid_shares,
        staleShares = stale_shares,
        invalidShares = invalid_shares,
        companyId = company_id,
        id = id,
        ownerId = owner_id,
        created = created,
        modified = modified,
        calculatedHashrate = calculated_hashrate,
        averageHashrate = average_hashrate,
        shares = shares.map { it.toShare() }
    )
}
