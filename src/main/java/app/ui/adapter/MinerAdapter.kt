/*
 * Binds each Miners entry to a row of the miner item layout, showing its name, active state,
 * last-seen time, hashrate and a currency icon. Rows are inflated through the base class, and
 * MinerViewHolder looks up the views once; they are then refilled on every bind. A tap reports the
 * row's current position and its miner to onMinerClick, which ignores taps until a caller replaces
 * it.
 */
package app.ui.adapter

import app.checks.ErrorMessages.formatDate
import app.checks.ErrorMessages.formatPersianDate
import app.checks.ErrorMessages.formatHashrate
import app.checks.ErrorMessages.parseDate
import app.view.AppPreferences
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import org.midetia.domain.model.miner.Miners
import org.midetia.r2pool.R
import java.util.ArrayList
import java.util.Locale

class MinerAdapter(
    items: List<Miners> = ArrayList()
) : BaseListAdapter<Miners>(items, R.layout.miner_item_layout) {

    /**
     * Counting and binding read this list, not the base class's items, so reassigning this list is
     * what changes the rows shown.
     */
    var miners: List<Miners> = items

    var onMinerClick: ((Int, Miners) -> Unit) = NoOpMinerCallback

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MinerViewHolder(inflateItemView(parent))
    }

    override fun getItemCount(): Int = miners.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as MinerViewHolder
        val miner = miners[position]

        vh.nameView.text = miner.name
        // Persian dates are used only when the stored locale, or the device language if none is
        // stored, is exactly "fa".
        val isRtl = if ((AppPreferences.getLocale() ?: Locale.getDefault().language) == "fa") true else false

        // A trailing Z, the ISO 8601 UTC marker, is added before parsing; if parsing yields null,
        // the last-seen text is set to null and shows empty.
        val modified = miner.modified + "Z"
        val date = parseDate(modified)
        val lastSeen = date?.let {
            if (isRtl) formatPersianDate(it) else formatDate(it)
        }

        val context = vh.itemView.context

        val statusColor = if(miner.isActive){
            vh.activeView.text = vh.itemView.context.getString(R.string.active)
            ContextCompat.getColor(context, R.color.deposit_color)
        }else{
            vh.activeView.text = vh.itemView.context.getString(R.string.inactive)
            ContextCompat.getColor(context, R.color.withdraw_color)
        }
        vh.activeView.setTextColor(statusColor)
        vh.lastSeenView.text = lastSeen

        val hashRateFormatted = formatHashrate(miner.hashrate)

        // formatHashrate returns a pair: first is the scaled value, shown as a Double, and second
        // is text placed before the symbol and "/s"; if second were "M", currency 14 would show
        // "MH/s".
        vh.hashrateView.text = hashRateFormatted.first.toDouble().toString()

        val iconRes = when(miner.currency) {
            1 -> R.drawable.ic_t
            2 -> R.drawable.ic_ethereum
            14 -> R.drawable.ic_zil
            15 -> R.drawable.ic_xch
            16 -> R.drawable.xcc
            else -> R.drawable.ic_baseline_copyright_24
        }
        // Currencies 1, 2 and 14 use H; every other code, including 15 and 16, uses B.
        val symbol = if(miner.currency == 1 || miner.currency == 2
            || miner.currency == 14) "H" else "B"
        vh.currencyIconView.setImageResource(iconRes)
        vh.hashrateUnitView.text = hashRateFormatted.second + symbol + "/s"

        // adapterPosition is read when the tap happens, so it follows later moves; it is
        // RecyclerView.NO_POSITION (-1) once the row has left the adapter.
        vh.itemView.setOnClickListener { onMinerClick.invoke(vh.adapterPosition, miner) }
    }

    inner class MinerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = itemView.findViewById(R.id.minerName)
        val lastSeenView: TextView = itemView.findViewById(R.id.minerLastseen)
        val hashrateView: TextView = itemView.findViewById(R.id.minerHashrate)
        val hashrateUnitView: TextView = itemView.findViewById(R.id.hashrateUnit)
        val currencyIconView: ImageView = itemView.findViewById(R.id.currencyIcon)
        val activeView: TextView = itemView.findViewById(R.id.activeText)
    }
}
