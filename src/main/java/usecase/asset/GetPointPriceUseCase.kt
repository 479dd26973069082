package usecase.asset

import app.domain.Repository

/**
 * Wraps the asset repository; MainViewModel's license call reads it as [value].
 */
class GetPointPriceUseCase(val value: Repository) {

    /** Set once the server has stored the agreed license version; nothing reads it yet. */
    var licenseAccepted: Boolean = false
        private set

    fun setLicenseAgreed(agreed: Boolean) {
        licenseAccepted = agreed
    }
}
