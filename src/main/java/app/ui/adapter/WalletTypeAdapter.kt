/*
 * Builds rows for a list of WalletType entries, each showing an icon and a name. The ArrayAdapter
 * base holds only the names, while getView reads the icon and name from walletTypes at the same
 * position, so the two stay matched by index. A recycled convertView is reused; otherwise the type
 * row layout is inflated.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import app.view.WalletType
import org.midetia.r2pool.R

class WalletTypeAdapter(context: Context, resource: Int, val walletTypes: List<WalletType>) :
    ArrayAdapter<String>(context, resource, walletTypes.map { it.name }) {

        
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = convertView ?: LayoutInflater.from(context)
                    .inflate(R.layout.wallet_type_item_layout, parent, false)
        
                val iconView = view.findViewById<ImageView>(R.id.typeIcon)
                val nameView = view.findViewById<TextView>(R.id.typeName)
        
                val item = walletTypes[position]
                iconView?.setImageResource(item.iconRes)
                nameView?.text = item.name
        
                return view
            }
}
