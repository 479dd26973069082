package app.view

/**
 * A currency a wallet can hold, as the wallet-type dropdown shows it.
 */
data class WalletType(val name: String, val iconRes: Int, val id: Int)
