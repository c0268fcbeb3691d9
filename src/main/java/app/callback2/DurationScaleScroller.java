/*
 * Scroller that multiplies every duration passed to startScroll by an adjustable scale, e.g. scale
 * 2 turns a 250 ms scroll into 500 ms.
 */
package app.callback2;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScaleScroller extends Scroller {
    public double scale = 1f;
    public DurationScaleScroller(Context context, Interpolator interpolator)
    {
        super(context, interpolator);
    }

    public void setScale(double scale)
    {
        this.scale = scale;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration)
    {
        // The product is truncated to int, so 0.5 times 333 gives 166.
        super.startScroll(startX, startY, dx, dy, (int)((double)duration*scale));
    }
}
