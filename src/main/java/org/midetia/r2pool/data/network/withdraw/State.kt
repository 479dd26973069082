/*
 * Plain id and name pair that gets value equality as a data class.
 */
package org.midetia.r2pool.data.network.withdraw

data class State(
    val id: Int,
    val name: String
)
