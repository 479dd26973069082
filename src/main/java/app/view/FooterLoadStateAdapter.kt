/*
 * Supplies the footer row under a paged list, where the footer follows the paging load state.
 * onCreateViewHolder inflates the footer layout and passes both callbacks into a FooterViewHolder.
 * On each bind, the holder shows the spinner only while loading. It calls the token-expiry
 * callback when the error's message is exactly "UnAuthorized".
 */
package app.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import org.midetia.r2pool.R

class FooterLoadStateAdapter(
    private val retry: () -> Unit,
    private val tokenExpire: () -> Unit,
) : LoadStateAdapter<RecyclerView.ViewHolder>() {

    /**
     * The cast holds because onCreateViewHolder only ever returns a FooterViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, loadState: LoadState) {
        (holder as FooterViewHolder).bind(loadState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_view_footer_layout, parent, false)
        return FooterViewHolder(view, retry, tokenExpire)
    }

    inner class FooterViewHolder(
        view: View,
        retry: () -> Unit,
        tokenExpire: () -> Unit,
    ) : RecyclerView.ViewHolder(view) {

        val progressBar: ProgressBar = view.findViewById(R.id.spinkitProgress)

        fun bind(loadState: LoadState) {
            // The match is on the exact message text, so an error with any other message, or none,
            // does not call tokenExpire.
            if (loadState is LoadState.Error && loadState.error.message == "UnAuthorized") {
                tokenExpire()
            }
            // The spinner is GONE for both NotLoading and Error states, so no space is kept for
            // it.
            progressBar.visibility = if(loadState is LoadState.Loading) View.VISIBLE else View.GONE
        }
    }
}
