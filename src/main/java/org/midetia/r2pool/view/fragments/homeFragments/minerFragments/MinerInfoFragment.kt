/*
 * Shows one miner's hashrates, share totals and a share graph with valid, invalid and stale
 * series. The view binding is set in onCreateView, onViewCreated gives the graph a date formatter
 * for its labels, and showMinerInfo fills all views from one Miner. The miner id comes lazily from
 * the navigation arguments. Each onResume launches refreshMinerInfo with this fragment on the IO
 * dispatcher and keeps its job, which onPause cancels, so refreshing is tied to the resumed state.
 */
package org.midetia.r2pool.view.fragments.homeFragments.minerFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavArgsLazy
import app.checks.ErrorMessages
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jjoe64.graphview.series.DataPoint
import com.jjoe64.graphview.series.DataPointInterface
import com.jjoe64.graphview.series.LineGraphSeries
import common.DateLabelFormatter
import common.ShareComparator
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.midetia.domain.model.miner.Miner
import org.midetia.r2pool.R
import org.midetia.r2pool.databinding.MinerInfoDialogLayoutBinding
import org.midetia.r2pool.viewModels.MinerViewModel

@AndroidEntryPoint
class MinerInfoFragment : Hilt_MinerInfoFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Set in onCreateView and never cleared; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: MinerInfoDialogLayoutBinding

    /**
     * NavArgsLazy builds the args from the fragment's arguments on the first read of value and
     * then keeps them. A fragment with no arguments throws IllegalStateException at that read.
     */
    private val args: Lazy<MinerInfoFragmentArgs> =
        NavArgsLazy(MinerInfoFragmentArgs::class) {
            this.arguments ?: throw IllegalStateException("Fragment $this has null arguments")
        }
    val minerViewModel: MinerViewModel by viewModels()

    /** The id of the miner shown, from the navigation arguments. */
    val minerId: Int get() = args.value.minerId

    /**
     * Null before the first resume; each onResume replaces it with a new job.
     */
    private var refreshJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return MinerInfoDialogLayoutBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Labels the x axis as dates because showMinerInfo uses each share's parsed time as its x
        // value.
        binding.shareGraph.gridLabelRenderer.apply {
            labelFormatter = DateLabelFormatter()
        }
    }

    /**
     * Shows one load of the miner: its hashrates, its share totals and the share graph. Each
     * label's text from the layout is kept as a prefix of the value.
     */
    fun showMinerInfo(mi: Miner) {
        binding.realTimeHash.text =
            StringBuilder().append(getString(R.string.realtime_hash_label))
                .append(hashrateText(mi.hashrate, mi.currency))
                .toString()

        binding.avgHash.text =
            StringBuilder().append(getString(R.string.avg_hash_label))
                .append(hashrateText(mi.averageHashrate, mi.currency))
                .toString()

        binding.reportedHash.text =
            StringBuilder().append(getString(R.string.reported_hash_label))
                .append(hashrateText(mi.calculatedHashrate, mi.currency))
                .toString()

        binding.reportedAvg.text =
            StringBuilder().append(getString(R.string.reported_avg_label))
                .append(hashrateText(mi.calculatedHashrate, mi.currency))
                .toString()

        // With no shares, all three totals stay 0 and the three series below are empty. For
        // example, two shares with valid counts 3 and 5 give validS 8; the invalid and stale
        // totals are summed the same way, each in its own pass.
        var validS = 0
        mi.shares.forEach { ms ->
            validS += ms.validCount
        }
        var invalidS = 0
        mi.shares.forEach { ms ->
            invalidS += ms.invalidCount
        }
        var staleS = 0
        mi.shares.forEach { ms ->
            staleS += ms.staleCount
        }

        binding.validShares.text = validS.toString()
        binding.staleShare.text = staleS.toString()
        binding.invalidShare.text = invalidS.toString()

        // The points of all three series are added in this comparator's order.
        val sortedShares = mi.shares.sortedWith(ShareComparator())

        val shareData: ArrayList<DataPoint> = arrayListOf()
        val invalidShareData: ArrayList<DataPoint> = arrayListOf()
        val staleShareData: ArrayList<DataPoint> = arrayListOf()
        // One parsed date per share is used by all three series, so they share x values. The
        // times come without a zone suffix; an unparseable one throws here.
        sortedShares.forEach { sh ->
            val date = ErrorMessages.parseDate(sh.created + "Z")
            // The x value is the parsed date's time as a Double, and the y value is that share's
            // count.
            shareData.add(DataPoint(date!!.time.toDouble(), sh.validCount.toDouble()))
            invalidShareData.add(DataPoint(date.time.toDouble(), sh.invalidCount.toDouble()))
            staleShareData.add(DataPoint(date.time.toDouble(), sh.staleCount.toDouble()))
        }
        // Each series gets its points as an array copied from its list.
        val validShareSeries = LineGraphSeries<DataPointInterface>(shareData.toTypedArray())
        val invalidSeries = LineGraphSeries<DataPointInterface>(invalidShareData.toTypedArray())
        val staleSeries = LineGraphSeries<DataPointInterface>(staleShareData.toTypedArray())

        // Each line is drawn with the area under it filled.
        validShareSeries.isDrawBackground = true
        invalidSeries.isDrawBackground = true
        staleSeries.isDrawBackground = true

        // Valid shares get the realtime colour, invalid the reported one and stale the mean one.
        validShareSeries.color = requireContext().getColor(R.color.realtimeGraphColor)
        invalidSeries.color = requireContext().getColor(R.color.reportedGraphColor)
        staleSeries.color = requireContext().getColor(R.color.meanGraphColor)

        // Each refresh draws the series anew.
        binding.shareGraph.removeAllSeries()
        binding.shareGraph.addSeries(validShareSeries)
        binding.shareGraph.addSeries(invalidSeries)
        binding.shareGraph.addSeries(staleSeries)
    }

    // The hashrate with its unit: H/s for currencies 1, 2 and 14, B/s (netspace) for the others.
    private fun hashrateText(value: Double, currency: Int): String {
        // The text is the pair's first part, a space, then its second part, the symbol and /s. If
        // formatHashrate gave ("12.5", "M"), currency 1 would yield "12.5 MH/s" and currency 3
        // "12.5 MB/s".
        val formatted = ErrorMessages.formatHashrate(value)
        val symbol = if (currency == 1 || currency == 2 || currency == 14) "H" else "B"
        return "${formatted.first} ${formatted.second}$symbol/s"
    }

    override fun onPause() {
        super.onPause()
        try {
            // cancel only asks the coroutine to stop at its next suspension point, and a null job
            // from before any resume is skipped. Any exception is printed and logged to
            // Crashlytics instead of being thrown.
            refreshJob?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().log(e.message.toString())
        }
    }

    override fun onResume() {
        super.onResume()
        // The scope is created fresh here and is not tied to the lifecycle, so only the cancel in
        // onPause stops this work. It runs off the main thread.
        refreshJob = CoroutineScope(Dispatchers.IO).launch {
            refreshMinerInfo(this@MinerInfoFragment)
        }
    }
}
