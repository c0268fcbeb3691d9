/*
 * Click listener base that forwards a click to onDebouncedClick only when the same view was not
 * clicked within the last second.
 */
package app.callback2;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class DebouncedClickListener implements View.OnClickListener
{
    public static long DEFAULT_INTERVAL = 1000; // MILLISECONDS
    public final long interval = DEFAULT_INTERVAL;
    /**
     * Weak keys let views be collected, and one listener instance can debounce several views
     * independently.
     */
    public Map<View, Long> lastClickTimes = new WeakHashMap<View, Long>();

    @Override
    public void onClick(View v)
    {
        Long lastClickTime = lastClickTimes.get(v);
        long currentClickTime = SystemClock.uptimeMillis();
        // The time is stored even for ignored clicks, so taps every 600 ms keep renewing the wait
        // and only the first gets through.
        lastClickTimes.put(v, currentClickTime);
        if (lastClickTime == null || (currentClickTime - lastClickTime > interval))
            onDebouncedClick(v);
    }

    public abstract void onDebouncedClick(View v);
}
