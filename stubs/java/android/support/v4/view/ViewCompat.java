/*
 * Stand-in for android.support.v4.view.ViewCompat (old support library, not served by the
 * registry). Only the member GraphView 4.2.2 calls is here; it delegates to android.view.View.
 */
package android.support.v4.view;

import android.view.View;

public class ViewCompat {

    private ViewCompat() {
    }

    /** Redraws the view on the next animation frame. */
    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }
}
