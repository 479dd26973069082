/*
 * Holds a currency's name and id, with div and symbol both allowed to be null; it is Serializable,
 * so it can go through Java serialization.
 */
package org.midetia.domain.model.basic

import java.io.Serializable
import java.math.BigInteger

data class Currencies(
    val name: String,
    val id: Int,
    val div: BigInteger?,
    val symbol: String?
): Serializable
