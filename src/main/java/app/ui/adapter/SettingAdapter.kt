/*
 * Shows a list of SettingItem rows, each with an icon and a title, and reports a tap by the item's
 * id rather than its position. The list is fixed at construction, so the row count stays
 * settings.size. Until a caller assigns onSettingClick, taps go to NoOpIntCallback and are
 * ignored.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.view.SettingItem
import org.midetia.r2pool.R

class SettingAdapter(
    val settings: List<SettingItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onSettingClick: ((Int) -> Unit) = NoOpIntCallback

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.setting_item_layout, parent, false)
        return SettingViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SettingViewHolder
        val item = settings[position]
        viewHolder.iconView.setImageResource(item.iconRes)
        viewHolder.nameView.text = item.title
        // The id is captured at bind time, so a recycled row reports the item bound to it most
        // recently.
        viewHolder.itemView.setOnClickListener { onSettingClick.invoke(item.id) }
    }

    override fun getItemCount(): Int {
        return settings.size
    }

    inner class SettingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconView: ImageView = itemView.findViewById(R.id.settingIcon)
        val nameView: TextView = itemView.findViewById(R.id.settingName)
    }

    object NoOpIntCallback : (Int) -> Unit {
        override fun invoke(p1: Int) { }
    }
}
