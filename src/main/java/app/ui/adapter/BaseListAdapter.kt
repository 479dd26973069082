package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

// Adapter base class that inflates one item layout
abstract class BaseListAdapter<T>(
    var items: List<T>,
    val layoutId: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Copy of the initial items
    var itemsSnapshot: List<T> = items.toList()

    // Inflates the item layout into the given parent without attaching it
    fun inflateItemView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
}
