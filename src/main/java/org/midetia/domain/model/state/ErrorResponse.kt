/*
 * Carries one error message text, which stays mutable after construction.
 */
package org.midetia.domain.model.state

data class ErrorResponse(var detail: String)
