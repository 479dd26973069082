/*
 * Shows one miner's details in a bottom sheet. The GetMinerByIdResponse arrives as a Parcelable
 * under the "MINER" argument key, and onCreate reads it. onViewCreated then fills the hashrate
 * labels, the totals of valid, stale and invalid shares, and a graph with one line per share
 * count. The parcel must be in the arguments before the dialog is shown. With no arguments the
 * field stays null and nothing is drawn.
 */
package org.midetia.r2pool.view.fragments.homeFragments.minerFragments

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jjoe64.graphview.series.DataPoint
import com.jjoe64.graphview.series.DataPointInterface
import com.jjoe64.graphview.series.LineGraphSeries
import common.BaseDialogFragment
import common.DateLabelFormatter
import common.ShareComparator
import listeners.ShowListener
import utils.formatNumber
import utils.showMessage

import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.android.synthetic.main.miner_info_dialog_layout.*

import org.midetia.r2pool.R
import org.midetia.r2pool.data.network.miners.GetMinerByIdResponse

class MinerInfoDialog : BaseDialogFragment() {

    /**
     * Set only from the arguments in onCreate. It stays null when there are no arguments or
     * reading them fails.
     */
    var minerByIdResponse: GetMinerByIdResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if(bundle != null){
            // The !! throws when the key is absent, and the cast throws for another Parcelable
            // type. Both cases land in the catch, which shows a message, dismisses the dialog and
            // logs to Crashlytics.
            try {
                val inf = bundle.getParcelable<Parcelable>("MINER")!!
                minerByIdResponse = inf as GetMinerByIdResponse
            } catch (e: Exception){
                e.printStackTrace()
                showMessage("There is error loading data")
                dismiss()
                FirebaseCrashlytics.getInstance().log("Error in miner info dialog")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.miner_info_dialog_layout, container, false)
    }

    /**
     * Replaces the default dialog with a BottomSheetDialog in the given theme, and ShowListener
     * runs when the sheet appears.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(
            requireContext(),
            R.style.BottomSheetDialogTheme
        )
        dialog.setOnShowListener(ShowListener)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When the response is null, every step below is skipped. Each label keeps its layout text
        // as a prefix and gets the formatted value and unit appended: a prefix P and a value
        // formatted as 12.5 give "P12.5 MH/s".
        minerByIdResponse?.let { mi ->

            requireView().findViewById<TextView>(R.id.realTimeHash).text =
                StringBuilder().append(requireView().findViewById<TextView>(R.id.realTimeHash).text)
                    .append(mi.hashrate.formatNumber())
                    .append(" MH/s")
                    .toString()

            requireView().findViewById<TextView>(R.id.avgHash).text =
                StringBuilder().append(requireView().findViewById<TextView>(R.id.avgHash).text)
                    .append(mi.average_hashrate.formatNumber())
                    .append(" MH/s")
                    .toString()

            requireView().findViewById<TextView>(R.id.reportedHash).text =
                StringBuilder().append(requireView().findViewById<TextView>(R.id.reportedHash).text)
                    .append(mi.calculated_hashrate.formatNumber())
                    .append(" MH/s")
                    .toString()

            // reportedAvg is filled from calculated_hashrate, the same value shown in
            // reportedHash.
            requireView().findViewById<TextView>(R.id.reportedAvg).text =
                StringBuilder().append(requireView().findViewById<TextView>(R.id.reportedAvg).text)
                    .append(mi.calculated_hashrate.formatNumber())
                    .append(" MH/s")
                    .toString()



            // Each total sums one count over all share entries. Entries with valid_count 3 and 5
            // give validS 8, and an empty shares list leaves all three totals at 0.
            var validS = 0
            mi.shares.forEach { ms ->
                validS += ms.valid_count
            }
            var invalidS = 0
            mi.shares.forEach { ms ->
                invalidS += ms.invalid_count
            }
            var staleS = 0
            mi.shares.forEach { ms ->
                staleS += ms.stale_count
            }

            requireView().findViewById<TextView>(R.id.validShares).text = validS.toString()
            requireView().findViewById<TextView>(R.id.staleShare).text = staleS.toString()
            requireView().findViewById<TextView>(R.id.invalidShare).text = invalidS.toString()


            // LineGraphSeries expects its points in ascending x order, so the shares are sorted
            // with ShareComparator before their times become x values.
            val validShares = mi.shares.sortedWith(ShareComparator())

            val shareData: ArrayList<DataPoint> = arrayListOf()
            val invalidShareData: ArrayList<DataPoint> = arrayListOf()
            val staleShareData: ArrayList<DataPoint> = arrayListOf()
            // Each share adds one point to every series at the same x, its creation time in epoch
            // milliseconds, with that share's count as y.
            validShares.forEach{ sh ->
                // Timestamps come without a zone suffix
                val date = SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss.SSSX",
                    Locale.US
                ).parse(sh.created + "Z")
                // The appended Z makes the X pattern read the time as UTC. A created value that
                // does not match the pattern makes parse throw ParseException, and nothing here
                // catches it.
                shareData.add(
                    DataPoint(
                        date!!.time.toDouble(),
                        sh.valid_count.toDouble()
                    )
                )
                invalidShareData.add(
                    DataPoint(
                        date.time.toDouble(),
                        sh.invalid_count.toDouble()
                    )
                )
                staleShareData.add(
                    DataPoint(
                        date.time.toDouble(),
                        sh.stale_count.toDouble()
                    )
                )
            }
            // The three series get their points as arrays and share identical x values, so their
            // lines line up in time.
            val validShareSeries = LineGraphSeries<DataPointInterface>(shareData.toTypedArray())
            val invalidSeries =
                LineGraphSeries<DataPointInterface>(invalidShareData.toTypedArray())
            val staleSeries =
                LineGraphSeries<DataPointInterface>(staleShareData.toTypedArray())

            // Fills the area under each line as well as drawing the line itself.
            validShareSeries.isDrawBackground = true
            invalidSeries.isDrawBackground = true
            staleSeries.isDrawBackground = true

            // Valid, invalid and stale shares take the realtime, reported and mean graph colours
            // in turn.
            val realLineColor = requireContext().getColor(R.color.realtimeGraphColor)
            val repLineColor = requireContext().getColor(R.color.reportedGraphColor)
            val avgLineColor = requireContext().getColor(R.color.meanGraphColor)

            validShareSeries.color = realLineColor
            invalidSeries.color = repLineColor
            staleSeries.color = avgLineColor

            // Axis labels come from DateLabelFormatter, which receives the epoch-millisecond x
            // values.
            shareGraph.gridLabelRenderer.apply {
                labelFormatter = DateLabelFormatter()
            }

            // shareGraph is a synthetic layout accessor, so it resolves only once the view exists,
            // as it does in onViewCreated.
            shareGraph.addSeries(validShareSeries)
            shareGraph.addSeries(invalidSeries)
            shareGraph.addSeries(staleSeries)

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
