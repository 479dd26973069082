/*
 * Watches the activity's window layout and, for each update that contains a folding feature,
 * animates the layout behind the holder's callback to the new feature. collect keeps suspending
 * for as long as the layout flow runs.
 */
package folding

import android.app.Activity
import android.view.animation.PathInterpolator
import androidx.window.layout.FoldingFeature
import kotlinx.coroutines.flow.mapNotNull

suspend fun registerLayoutCallbackCoroutine(
    holder: FoldingFeatureHolder,
    activity: Activity
) {
    val layoutStates = m3.a_2.i(
        holder.windowInfoTracker.windowLayoutInfo(activity)
            .mapNotNull { layoutInfo ->
                layoutInfo.displayFeatures
                    .filterIsInstance<FoldingFeature>()
                    .firstOrNull()
            }
    )

    layoutStates.collect { foldingFeature ->

        val callback = holder.callback
        // With no callback set, the feature is discarded, not stored for later.
        if (callback != null) {

            // animate the layout owning the listener to the new folding feature
            val layout = (callback as FoldAwareLayout.FoldingListener).layout
            layout.foldingFeature = foldingFeature
            val transition: s1.g_2 = s1.b_2()
            transition.s = 300L
            transition.t = PathInterpolator(0.2f, 0.0f, 0.0f, 1.0f)
            s1.k_2.a(layout, transition)
            // Requesting a layout after the feature is set makes the layout measure against the
            // new fold.
            layout.requestLayout()

        }
    }
}
