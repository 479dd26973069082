/*
 * Maps PriceDto to a domain Price using only currency and the rls buy price, dropping every other
 * field.
 */
package org.midetia.data.remote.dto.basic

import org.midetia.domain.model.basic.Price

fun PriceDto.toPrice(): Price {
    return Price(
        this.currency,
        this.unit_price_internal_rls_buy
    )
}
