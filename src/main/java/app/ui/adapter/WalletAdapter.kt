/*
 * Binds each Wallet to a row of the wallet item layout, showing its name, address, a currency icon
 * and a paid-balance line. The currency code picks both the icon and the balance format. Counting
 * and binding read wallets, the list passed at construction. Taps go to a FingerprintClickListener
 * built on each bind with the wallet and this adapter.
 */
package app.ui.adapter

import app.ui.listeners.FingerprintClickListener
import app.checks.ErrorMessages.formatAmount as formatBalance
import app.checks.ErrorMessages.formatIrt
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.midetia.domain.model.wallet.CreateWallet
import org.midetia.domain.model.wallet.Wallet
import org.midetia.r2pool.R
import java.util.ArrayList

class WalletAdapter (
    var wallets: List<Wallet> = ArrayList()
) : BaseListAdapter<Wallet>(wallets, R.layout.wallet_item_layout) {

    var onWalletClick: ((CreateWallet, Int) -> Unit) =
        app.ui.adapter.NoOpWalletCallback

    override fun getItemCount(): Int = wallets.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return WalletViewHolder(inflateItemView(parent))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as WalletViewHolder
        val wallet = wallets[position]

        // 16-character addresses are shown in groups of four
        val formattedAddress = if(wallet.address?.length == 16){

            // count tracks how many characters have been copied; a space follows the 4th, 8th and
            // 12th, so "ABCDEFGHIJKLMNOP" becomes "ABCD EFGH IJKL MNOP" with no trailing space.
            var count = 0
            wallet.address?.let{
                val sb = StringBuilder()
                for(addressChar in it){
                    sb.append(addressChar)

                    count++
                    if(count == 4 || count == 8 || count == 12){
                        sb.append(" ")
                    }
                }

                sb.toString()
            }

        } else{
            // Any other length, or a null address, is shown unchanged; null leaves the view empty.
            wallet.address
        }
        vh.addressView.text = formattedAddress
        // Every branch of the when below sets this view's text again, so the row ends with the
        // paid-balance line.
        val formattedBalance = formatBalance(wallet.balance, false, 0, wallet.currency, 3)
        vh.balanceView.text = formattedBalance.toString()
        vh.nameView.text = wallet.name

        val iconRes = when (wallet.currency) {
            1 -> R.drawable.ic_t
            2 -> R.drawable.ic_ethereum
            3 -> R.drawable.ic_cjdowner_cryptocurrency_ethereum_classic
            4 -> R.drawable.ic_bitcoin
            else -> R.drawable.ic_baseline_copyright_24
        }
        vh.typeIconView.setImageResource(iconRes)

        val context = vh.itemView.context
        when (wallet.currency) {
            // Currency 1 is converted with toLong before formatIrt and is followed by the IRT
            // currency string.
            1 -> {
                vh.balanceView.text = context.getString(R.string.paid) + " : " + formatIrt(wallet.balance.toLong()) +
                        " " + context.getString(R.string.irt_currency)
            }
            // Currency 3 passes 3 as the last formatBalance argument, while the 14, 15 and 16
            // branches and the fallback pass 2; codes with no branch, such as 2 and 4, get no
            // symbol suffix.
            3 -> {
                vh.balanceView.text = context.getString(R.string.paid) + " : " + formatBalance(wallet.balance, false, 0, wallet.currency, 3) +
                        " " + context.getString(R.string.eth_symbol)
            }
            14 -> {
                vh.balanceView.text = context.getString(R.string.paid) + " : " + formatBalance(wallet.balance, false, 0, wallet.currency, 2) +
                        " " + context.getString(R.string.zil_symbol)
            }
            15 -> {
                vh.balanceView.text = context.getString(R.string.paid) + " : " + formatBalance(wallet.balance, false, 0, wallet.currency, 2) +
                        " " + context.getString(R.string.xch_symbol)
            }
            16 -> {
                vh.balanceView.text = context.getString(R.string.paid) + " : " + formatBalance(wallet.balance, false, 0, wallet.currency, 2) +
                        " " + context.getString(R.string.xcc_symbol)
            }
            else -> {
                vh.balanceView.text = context.getString(R.string.paid) + " : " + formatBalance(wallet.balance, false, 0, wallet.currency, 2)
            }
        }

        // A new listener is created on every bind, so it holds the wallet currently shown in this
        // row.
        val fingerprintClickListener = FingerprintClickListener(wallet, this, 2)

        vh.itemView.setOnClickListener(fingerprintClickListener)

    }

    inner class WalletViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val addressView: TextView = itemView.findViewById(R.id.walletAddress)
        val typeIconView: ImageView = itemView.findViewById(R.id.walletTypeIcon)
        val nameView:TextView = itemView.findViewById(R.id.walletName)
        val balanceView: TextView = itemView.findViewById(R.id.balance)
    }
}
