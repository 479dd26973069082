package usecase.asset

import app.domain.Repository
import app.view.AppPreferences

/**
 * Wraps the asset repository; MainViewModel's license call reads it as [value].
 */
class GetPointPriceUseCase(val value: Repository) {

    /**
     * Kept once the server has stored the agreed license version: the "License Key" the splash
     * reads before it tests the stored token.
     */
    fun setLicenseAgreed(agreed: Boolean) {
        AppPreferences.editor.putBoolean("License Key", agreed).apply()
    }
}
