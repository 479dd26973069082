/*
 * Holds the window tracker and executor, plus a nullable stateFlow field and an optional layout
 * callback.
 */
package folding

import androidx.window.layout.WindowInfoTracker
import java.util.concurrent.Executor

class FoldingFeatureHolder(val windowInfoTracker: WindowInfoTracker, val executor: Executor) {


    var stateFlow: f9.b1_2? = null

    var callback: LayoutCallback? = null

    interface LayoutCallback

}
