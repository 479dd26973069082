/*
 * Bundles the rial and USDT detail records that a Price can carry.
 */
package org.midetia.r2pool.data.network.withdraw

import org.midetia.data.remote.dto.basic.RLS

data class PriceAdditionalData(
    val rls: RLS,
    val usdt: Usdt
)
