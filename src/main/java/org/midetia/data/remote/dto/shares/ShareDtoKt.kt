package org.midetia.data.remote.dto.shares

import org.midetia.domain.model.shares.Share

/**
 * The share string and is_settled are dropped; the domain Share does not take them.
 */
fun ShareDto.toShare():Share{
    return Share(
        valid_count = valid_count,
        stale_count = stale_count,
        invalid_count = invalid_count,
        value = value,
        created = created,
        id = id,
        miner_id = miner_id,
        owner_id = owner_id
    )

}
