package app.view

/**
 * A currency a wallet can hold, as the wallet-type dropdown shows it.
 */
data class WalletType(val name: String, val iconRes: Int, val id: Int) {
    constructor(id: Int, currencyName: String, imageIcon: Int) : this(currencyName, imageIcon, id)
}
