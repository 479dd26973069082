/*
 * Holds a single platform string that defaults to "android" when none is given.
 */
package org.midetia.domain.model.withdraw

data class WithdrawAdditionalData(
  val platform:String = "android"
)
