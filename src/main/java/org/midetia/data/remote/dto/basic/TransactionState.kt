/*
 * Pairs an integer id with a name that describes one transaction state.
 */
package org.midetia.data.remote.dto.basic

data class TransactionState(
    val id: Int,
    val name: String
)
