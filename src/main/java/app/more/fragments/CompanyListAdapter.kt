/*
 * Binds a fixed list of companies into expandable cards, each holding two nested recycler lists
 * that are rebuilt on every bind: one for the company's miners and one for its contracts. The
 * outer onBindViewHolder fills the header texts, adds up the contract shares and attaches new
 * MinerListAdapter and ContractListAdapter instances to the card's inner lists. Both the outer
 * binding and the contract binding choose a Persian or a default date formatter from the saved
 * locale, falling back to the device language. Every adapter here has a single view type, so each
 * bind casts the holder to that adapter's own holder class.
 */
package app.more.fragments

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.checks.ErrorMessages
import app.view.AppPreferences
import org.midetia.domain.model.company.Company
import org.midetia.domain.model.contract.Contract
import org.midetia.domain.model.miner.Miners
import org.midetia.r2pool.R
import java.util.Locale

/**
 * Renders a list of [Company] cards. Each card displays the company name, its creation
 * date, member and miner counts, the total of the contract shares, and nested lists of
 * miners and contracts.
 */
class CompanyListAdapter(private val companies: List<Company>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Looks up the card's child views once, when the holder is created, so binding a recycled card
     * needs no further findViewById calls.
     */
    class CompanyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.companyName)
        val createdDateView: TextView = itemView.findViewById(R.id.companyCreatedDate)
        val membersView: TextView = itemView.findViewById(R.id.companyMembers)
        val minersCountView: TextView = itemView.findViewById(R.id.companyMiners)
        val toggleView: ImageView = itemView.findViewById(R.id.companyToggle)
        val contractsList: RecyclerView = itemView.findViewById(R.id.CompanyContracts)
        val minersList: RecyclerView = itemView.findViewById(R.id.minersInfoList)
        val layout:ConstraintLayout = itemView.findViewById(R.id.minersRoot)
        val totalSharesView: TextView = itemView.findViewById(R.id.totalShares)

    }

    override fun getItemCount(): Int = companies.size

    /**
     * Shows one row per contract. Its list is fixed for the adapter's life, so a company whose
     * contracts change gets a new adapter rather than an update.
     */
    class ContractListAdapter(private val contracts: List<Contract>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        inner class ContractViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val nameView: TextView = view.findViewById(R.id.contractName)
            val dateView: TextView = view.findViewById(R.id.contractDate)
            val shareView: TextView = view.findViewById(R.id.contractShare)
            val directorView: TextView = view.findViewById(R.id.contractIsDirector)
            // The label's colours from the layout, given back when a recycled row shows a director.
            val directorColors = directorView.textColors
        }

        override fun getItemCount(): Int = contracts.size

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.contract_item_layout, parent, false)
            return ContractViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val contract = contracts[position]
            // The cast always holds because onCreateViewHolder only returns ContractViewHolder.
            val h = holder as ContractViewHolder

            h.nameView.text = contract.name

            // A saved locale takes priority over the device language, and only the "fa" code
            // selects the Persian formatter.
            val language = AppPreferences.getLocale() ?: Locale.getDefault().language
            val contractDate = if (language == "fa") {
                // A "Z" is appended to the stored timestamp before parsing; when parsing returns
                // null the date stays null and the TextView shows no text.
                ErrorMessages.parseDate(contract.created+ "Z")?.let { ErrorMessages.formatPersianDate(it) }
            } else {
                ErrorMessages.parseDate(contract.created + "Z")?.let { ErrorMessages.formatDate(it) }
            }

            h.dateView.text = contractDate
            h.shareView.text = contract.share.toString()
            val directorTV = h.directorView

            // Directors get bold text, the layout's colour and the director label; everyone else
            // gets normal weight, gray500 and the member label.
            if (contract.isDirector) {
                directorTV.setTypeface(directorTV.typeface, Typeface.BOLD)
                directorTV.setTextColor(h.directorColors)
                directorTV.text = h.itemView.context.getString(R.string.director)

            } else {
                // Typeface.create is used because setTypeface with NORMAL would keep a bold
                // typeface left over from a recycled director row; building a normal-style face
                // drops it.
                directorTV.setTypeface(Typeface.create(directorTV.typeface, Typeface.NORMAL))
                directorTV.setTextColor(ContextCompat.getColor(h.itemView.context, R.color.gray500))
                directorTV.text = h.itemView.context.getString(R.string.member)
            }
        }
    }

    class MinerListAdapter(private val miners: List<Miners>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        inner class MinerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val nameView: TextView = view.findViewById(R.id.companyMinerName)
            val hashrateView: TextView = view.findViewById(R.id.companyMinerHashrate)
        }

        override fun getItemCount(): Int = miners.size

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.company_miner_item_layout, parent, false)
            return MinerViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val miner = miners[position]
            val h = holder as MinerViewHolder

            h.nameView.text = miner.name
            // The two parts from formatHashrate are joined with no separator, then "H" is added
            // for currency codes 1, 2 and 14 or "B" for any other code, then "/s".
            val formatted = ErrorMessages.formatHashrate(miner.hashrate)
            val color = if (miner.isActive)  R.color.deposit_color else R.color.withdraw_color
            h.hashrateView.text = "${formatted.first}${formatted.second}${
                when (miner.currency) {
                    1, 2, 14 -> "H"
                    else -> "B"
                }
            }/s"
            h.hashrateView.setTextColor(ContextCompat.getColor(h.itemView.context, color))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val company = companies[position]
        val h = holder as CompanyViewHolder

        h.nameView.text = company.name

        val language = AppPreferences.getLocale() ?: Locale.getDefault().language
        val createdDate = if (language == "fa") {
            ErrorMessages.parseDate(company.created + "Z")?.let { ErrorMessages.formatPersianDate(it) }
        } else {
            ErrorMessages.parseDate(company.created + "Z")?.let { ErrorMessages.formatDate(it) }
        }

        h.createdDateView.text = h.itemView.context.getString(R.string.created_at).format(createdDate).toString()
        // The member count shown is the number of contracts, since each contract row is labelled
        // either member or director.
        h.membersView.text = company.contracts.size.toString()
        h.minersCountView.text = company.miners.size.toString()

        if (company.miners.isNotEmpty()) {
            val minersAdapter = MinerListAdapter(company.miners)
            h.minersList.adapter = minersAdapter
        } else {
            // A recycled card must not keep the previous company's miners.
            h.minersList.adapter = null
        }

        // Adds up the contract shares and counts a null share as 0, so shares 10, null and 5 give
        // 15, which is shown after a leading space.
        var totalHashRate = 0
        for (c in company.contracts) {
            totalHashRate += c.share ?: 0
        }

        h.totalSharesView.text = " $totalHashRate"

        // A contract adapter is attached even for an empty list, which clears any rows left from a
        // recycled card; miners instead get a null adapter when the list is empty.
        val nestedAdapter = ContractListAdapter(company.contracts)
        h.contractsList.adapter = nestedAdapter

        // Fade out and hide the expand toggle
        val icon = h.toggleView
        // The fade replays on every bind, including rebinds of recycled cards.
        icon.startAnimation(
            AlphaAnimation(1f, 0f).apply {
                duration = 300
            }
        )
        icon.visibility = View.INVISIBLE
    }

    /**
     * Inflates the card without attaching it to the parent, since RecyclerView attaches item views
     * itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.company_item_layout, parent, false)
        return CompanyViewHolder(view)
    }
}
