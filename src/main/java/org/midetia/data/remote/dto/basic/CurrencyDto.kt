/*
 * A currency record with a name and id; properties may be null.
 */
package org.midetia.data.remote.dto.basic

data class CurrencyDto(
    val name: String,
    val id: Int,

    val properties: Properties?
)
