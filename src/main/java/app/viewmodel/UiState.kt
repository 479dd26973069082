/*
 * Holds either a possibly null user or an integer error code.
 */
package app.viewmodel

import org.midetia.domain.model.register.User

sealed class UiState {
    data class Success(val data: User?) : UiState()
    data class Error(val code: Int) : UiState()
}
