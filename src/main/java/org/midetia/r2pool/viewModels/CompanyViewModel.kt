package org.midetia.r2pool.viewModels

import androidx.lifecycle.ViewModel
import app.inject.ServiceHolder
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Hilt supplies the repository; the class declares no members of its own.
 */
@HiltViewModel
class CompanyViewModel @Inject constructor(
    private val companyRepository: ServiceHolder
) : ViewModel()
