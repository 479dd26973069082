package org.midetia.r2pool.viewModels

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import registration.Repository

/**
 * Hilt supplies the repository; the class declares no members of its own.
 */
@HiltViewModel
class FingerprintViewModel @Inject constructor(
    private val fingerprintRepository: Repository
) : ViewModel()
