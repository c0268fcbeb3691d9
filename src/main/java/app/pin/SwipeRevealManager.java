/*
 * Tracks swipe-reveal rows by string key, so a row's open or closed state carries over when a
 * layout is rebound. registerLayout binds a layout to a key, restores its last known state and
 * installs a listener that records every drag-state change. With the global lock on, that listener
 * also closes the other rows. The maps are synchronized wrappers, and the monitor serialises reset
 * and close operations.
 */
package app.pin;

import com.welsavo.custom.view.MSwipeRevealLayout;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SwipeRevealManager {

	/**
	 * Last drag state per key; a key missing here is treated as closed on registration.
	 */
	public Map<String, Integer> dragStates = Collections.synchronizedMap(new HashMap<>());
	public Map<String, MSwipeRevealLayout> layoutsByKey = Collections.synchronizedMap(new HashMap<>());
	/**
	 * Checked on each registration to decide whether dragging is locked for that key.
	 */
	public Set<String> lockedKeys = Collections.synchronizedSet(new HashSet<>());

	public volatile boolean globalLockEnabled = false;

	public final Object monitor = new Object();

	/**
	 * Removing the layout from its previous key first stops a reused layout from being reached
	 * through an old key. Closed, closing and mid-drag states are restored as closed, and any
	 * other state as open, all without animation.
	 */
	public void registerLayout(final MSwipeRevealLayout layout, final String key) {
		if (layout.needsLayout()) layout.requestLayout();
		layoutsByKey.values().remove(layout);
		layoutsByKey.put(key, layout);
		layout.reset();
		layout.setDragStateChangeListener(new MSwipeRevealLayout.DragStateChangeListener() {
			@Override
			public void onDragStateChanged(int state) {
				dragStates.put(key, state);
				if (globalLockEnabled) {
					closeOtherLayouts(key, layout);
				}
			}
		});
		if (!dragStates.containsKey(key)) {
			dragStates.put(key, MSwipeRevealLayout.STATE_CLOSE);
			layout.close(false);
		} else {
			final int luastLayoutState = dragStates.get(key);
			if (luastLayoutState == MSwipeRevealLayout.STATE_CLOSE
					|| luastLayoutState == MSwipeRevealLayout.STATE_CLOSING
					|| luastLayoutState == MSwipeRevealLayout.STATE_DRAGGING) {
				layout.close(false);
			} else {
				layout.open(false);
			}
		}
		layout.setLockDrag(lockedKeys.contains(key));
	}

	public void resetLayout(final String key) {
		synchronized (monitor) {
			dragStates.put(key, MSwipeRevealLayout.STATE_CLOSE);
			if (layoutsByKey.containsKey(key)) layoutsByKey.get(key).close(true);
		}
	}

	public final void closeOtherLayouts(String key, MSwipeRevealLayout layout) {
		synchronized (monitor) {
			// Nothing is closed unless two or more rows are open or opening. For example, with row
			// A open and row B starting to open the count is 2, so A is marked closed and animated
			// shut.
			if (countOpenLayouts() <= 1) return;

			for (Map.Entry<String, Integer> iter : dragStates.entrySet()) {
				if (iter.getKey().equals(key) == false) {
					iter.setValue(MSwipeRevealLayout.STATE_CLOSE);
				}
			}

			for (MSwipeRevealLayout swipeRevealLayout : layoutsByKey.values()) {
				// Layouts are skipped by identity, while the state loop above skips by key.
				if (swipeRevealLayout == layout) continue;
				swipeRevealLayout.close(true);
			}
		}
	}

	public final int countOpenLayouts() {
		int count = 0;

		for (int state : dragStates.values()) {
			if (state == MSwipeRevealLayout.STATE_OPEN || state == MSwipeRevealLayout.STATE_OPENING) {
				count++;
			}
		}
		return count;
	}

	public void setGlobalLock(boolean enabled) {
		this.globalLockEnabled = enabled;
	}
}
