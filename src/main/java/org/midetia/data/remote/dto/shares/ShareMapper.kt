/*
 * Maps a ShareDto to the domain Share, renaming fields to camelCase and leaving out share and
 * is_settled.
 */
package org.midetia.data.remote.dto.shares

import org.midetia.domain.model.shares.Share

fun ShareDto.toShare():Share{
    return Share(
        validCount = valid_count,
        staleCount = stale_count,
        invalidCount = invalid_count,
        value = value,
        created = created,
        id = id,
        minerId = miner_id,
        ownerId = owner_id
    )

}
