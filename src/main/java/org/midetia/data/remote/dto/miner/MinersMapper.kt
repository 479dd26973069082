/*
 * Converts the remote miner record into the domain Miners model; the JvmName makes Java callers
 * reach toMiners through class MinersDtoKt.
 */
@file:JvmName("MinersDtoKt")

package org.midetia.data.remote.dto.miner

import org.midetia.domain.model.miner.Miners

fun MinersDto.toMiners(): Miners {
    // Copies thirteen of the 21 fields and renames them to camelCase; worker, additional_data,
    // history, the three share counts, share_difficulty and last_share_time are dropped.
    return Miners(
        name = name,
        description = description,
        hashrate = hashrate,
        currency = currency,
        username = username,
        isActive = is_active,
        companyId = company_id,
        id = id,
        ownerId = owner_id,
        created = created,
        modified = modified,
        calculatedHashrate = calculated_hashrate,
        averageHashrate = average_hashrate
    )
}
