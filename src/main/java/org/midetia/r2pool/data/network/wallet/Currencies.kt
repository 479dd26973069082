/*
 * Holds one currency as a name paired with an integer id.
 */
package org.midetia.r2pool.data.network.wallet

data class Currencies(
    val name: String,
    val id: Int
)
