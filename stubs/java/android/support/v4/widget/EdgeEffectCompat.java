/*
 * Stand-in for android.support.v4.widget.EdgeEffectCompat (old support library, not served by the
 * registry). Only the members GraphView 4.2.2 calls are here; they delegate to
 * android.widget.EdgeEffect.
 */
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.EdgeEffect;

public class EdgeEffectCompat {

    private final EdgeEffect edgeEffect;

    public EdgeEffectCompat(Context context) {
        edgeEffect = new EdgeEffect(context);
    }

    public void setSize(int width, int height) {
        edgeEffect.setSize(width, height);
    }

    public boolean isFinished() {
        return edgeEffect.isFinished();
    }

    /** Returns true: the host view should redraw. */
    public boolean onPull(float deltaDistance) {
        edgeEffect.onPull(deltaDistance);
        return true;
    }

    /** Returns true when the effect has finished and the host view should redraw. */
    public boolean onRelease() {
        edgeEffect.onRelease();
        return edgeEffect.isFinished();
    }

    /** Returns true when the effect is still running and the host view should draw again. */
    public boolean draw(Canvas canvas) {
        return edgeEffect.draw(canvas);
    }
}
