/*
 * Plain id and name pair that, unlike State, is not Parcelable.
 */
package org.midetia.domain.model.basic

data class TransactionState(val id: Int, val name: String)
