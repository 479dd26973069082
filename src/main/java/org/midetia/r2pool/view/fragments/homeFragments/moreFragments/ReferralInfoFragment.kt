/*
 * Shows the referral codes passed in through navigation arguments as a two-column grid, together
 * with their count and an invite button. The codes are copied into a list in onCreate, before any
 * view exists. onCreateView inflates the layout and builds the binding by hand, failing at once if
 * any child view is absent. onViewCreated then wires the grid, count and button, and fades in
 * either the grid or the empty-list image. The binding is cleared in onDestroyView, so it is only
 * usable between these callbacks.
 */
package org.midetia.r2pool.view.fragments.homeFragments.moreFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view.ViewAnimations
import app.more.fragments.ReferralInfoFragmentArgs
import dagger.hilt.android.AndroidEntryPoint
import org.midetia.r2pool.databinding.ReferralInfoBinding
import org.midetia.r2pool.R

@AndroidEntryPoint
class ReferralInfoFragment : Hilt_ReferralInfoFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val args: ReferralInfoFragmentArgs by navArgs()

    /**
     * Created with the fragment, but it reads listReferrals only when the grid asks for a count or
     * binds a row, which happens after onCreate has set the list.
     */
    private val adapter = ReferralAdapter()

    /**
     * This is lateinit, so reading it before onCreate runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listReferrals: List<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        args.referralCodes.also {
            // The array argument becomes a List here, so the count shown and the adapter both read
            // this one list.
            listReferrals = it.toList()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.referral_info_fragment_layout, container, false)

        // Every child view is required; the first missing one is reported by its resource name
        val constraintLayout3: ConstraintLayout? = view.findViewById(R.id.constraintLayout3)
        val emptyList: ImageView? = view.findViewById(R.id.emptyList)
        val inviteBtn: Button? = view.findViewById(R.id.inviteBtn)
        val invitedCount: TextView? = view.findViewById(R.id.invitedCount)
        val invitedSub: TextView? = view.findViewById(R.id.invitedSub)
        val referralList: RecyclerView? = view.findViewById(R.id.referralList)
        val secondTitle: TextView? = view.findViewById(R.id.secondTitle)
        val title: TextView? = view.findViewById(R.id.title)

        // The first null in this order wins, so if both inviteBtn and title are missing, only
        // inviteBtn is named in the exception.
        val missingId = when {
            constraintLayout3 == null -> R.id.constraintLayout3
            emptyList == null -> R.id.emptyList
            inviteBtn == null -> R.id.inviteBtn
            invitedCount == null -> R.id.invitedCount
            invitedSub == null -> R.id.invitedSub
            referralList == null -> R.id.referralList
            secondTitle == null -> R.id.secondTitle
            title == null -> R.id.title
            else -> {
                // The cast assumes the layout's root is a ConstraintLayout; any other root type
                // throws ClassCastException.
                val root = view as ConstraintLayout
                binding = ReferralInfoBinding(
                    root,
                    constraintLayout3,
                    emptyList,
                    inviteBtn,
                    invitedCount,
                    invitedSub,
                    referralList,
                    secondTitle,
                    title
                )
                // Returning from inside the else branch means the throw below runs only when some
                // view was missing.
                return root
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * This stays null outside the view's lifetime, so each !! below throws if it is used after
     * onDestroyView.
     */
    private var binding: ReferralInfoBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.referralList.run {
            // Two columns per row, so for example five codes fill three rows, with one item in the
            // last row.
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = this@ReferralInfoFragment.adapter
        }

        binding!!.invitedCount.run {
            text = listReferrals.count().toString()
        }

        binding!!.inviteBtn.run {
            setOnClickListener {
                // An empty Bundle is passed, so the referral screen gets no arguments from here.
                findNavController().navigate(R.id.action_referralInfoFragment_to_referralFragment, Bundle())
            }
        }

        // Exactly one of the empty-list image and the grid is faded in; for example, zero codes
        // show the image and hide the grid.
        if (listReferrals.isEmpty()) {
            ViewAnimations.fadeIn(binding!!.emptyList)
            ViewAnimations.fadeOut(binding!!.referralList)
        } else {
            ViewAnimations.fadeOut(binding!!.emptyList)
            ViewAnimations.fadeIn(binding!!.referralList)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to stop it holding on to
        // destroyed views.
        binding = null
    }

    inner class ReferralAdapter : RecyclerView.Adapter<ReferralAdapter.ReferralViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReferralViewHolder {
            val view = LayoutInflater.from(requireContext()).inflate(R.layout.referral_info_item_layout, parent, false)
            return ReferralViewHolder(view)
        }

        override fun onBindViewHolder(holder: ReferralViewHolder, position: Int) {
            // Indexing by position stays in range because getItemCount returns the size of this
            // same list.
            holder.referralText.text = listReferrals[position]
        }

        override fun getItemCount(): Int {
            return listReferrals.count()
        }

        inner class ReferralViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * The text view is looked up once per holder, so binding a row only sets its text.
             */
            val referralText: TextView = itemView.findViewById(R.id.referralText)
        }
    }



}
