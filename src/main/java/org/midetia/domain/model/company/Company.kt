/*
 * Models a stored company: its miners and contracts are non-null lists, and every other field may
 * be null.
 */
package org.midetia.domain.model.company

import org.midetia.domain.model.contract.Contract
import org.midetia.domain.model.miner.Miners

data class Company(
    val created: String?,
    val id: Int?,
    val modified: String?,
    val name: String?,
    val miners: List<Miners>,
    val contracts: List<Contract>
)
