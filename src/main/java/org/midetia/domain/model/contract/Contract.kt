/*
 * Models a stored contract that ties a user to a company, with share and director flag.
 */
package org.midetia.domain.model.contract

data class Contract(
    val companyId: Int?,
    val created: String?,
    val defaultWalletId: Int?,
    val id: Int,
    val isDirector: Boolean,
    val name: String?,
    val share: Int?,
    val userId: Int
)
