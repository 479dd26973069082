/*
 * Maps a CurrencyDto to Currencies, passing a null div and symbol when properties is null.
 */
@file:JvmName("CurrencyDtoKt")

package org.midetia.data.remote.dto.basic

import org.midetia.domain.model.basic.Currencies

fun CurrencyDto.toCurrency(): Currencies {
    return Currencies(
        name,
        id,
        properties?.div,
        properties?.symbol
    )
}
