/*
 * Shows a full-width list popup directly above an anchor view and keeps its position and height in
 * step as the anchor scrolls, the root re-lays out, or the anchor is reattached. show registers
 * scroll, attach-state and root layout listeners, then places the window; each listener ends in
 * updatePosition, which recomputes the same offset and height. Anchor and root are held only
 * through weak references, and dismiss removes the listeners before closing the window. Item
 * clicks from the adapter first dismiss the popup, then reach the item click listener.
 */
package popup

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.PopupBinding
import app.res.PopupResources
import util.WindowUtils
import adapter.ItemAdapter
import callbacks.PositionClickListener
import java.lang.ref.WeakReference

class DropdownPopup<T>(
    context: Context,
) {

    private val binding: PopupBinding =
        PopupBinding.inflate(LayoutInflater.from(context))

    private val popupWindow = PopupWindow(binding.root,
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT)

    private var adapter: ItemAdapter<T>? = null

    private var anchorRef: WeakReference<View>? = null
    private var rootRef: WeakReference<View>? = null

    private var itemClickListener: PositionClickListener<T>? = null

    private val scrollListener = ViewTreeObserver.OnScrollChangedListener {
        onScrolled()
    }

    private val layoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        onLayoutChanged()
    }

    /**
     * The popup is dismissed and its listeners detached before the item click listener runs.
     */
    private fun dispatchItemClick(view: View, position: Int, data: T) {
        dismiss()
        itemClickListener?.onItemClick(view, position, data)
    }

    private fun onScrolled() {
        updatePosition()
    }

    private fun onLayoutChanged() {
        updatePosition()
    }

    private fun onAttached() {
        updatePosition()
    }

    /**
     * Wired to clicks on the popup's own root view, not on the anchor.
     */
    private fun onAnchorClicked(dismissOnCLick: Boolean, it: View?) {
        if (dismissOnCLick) dismiss()
    }

    // X is the anchor's offset from the root's left edge, Y the distance from the anchor's top to the root's bottom
    private fun computeOffset(anchor: View, offset: Offset) {
        val rootLocation = IntArray(2)
        val root = anchor.rootView
        root.getLocationOnScreen(rootLocation)
        val anchorLocation = IntArray(2)
        anchor.getLocationOnScreen(anchorLocation)
        val resultLocation = IntArray(2)
        resultLocation[0] = anchorLocation[0] - rootLocation[0]
        resultLocation[1] = anchorLocation[1] - rootLocation[1]
        offset.offsetX = resultLocation[0]
        // With BOTTOM gravity the y offset counts up from the root's bottom, so the popup's bottom
        // edge lands on the anchor's top. Example: root at screen y 0 and 2000 tall, anchor top at
        // 1500, giving offsetY 500.
        offset.offsetY = root.height - resultLocation[1]
    }

    // Space available above the anchor, below the top of the visible window frame
    private fun computeHeight(anchor: View): Int {
        val rootLocation = IntArray(2)
        anchor.rootView.getLocationOnScreen(rootLocation)
        val anchorLocation = IntArray(2)
        anchor.getLocationOnScreen(anchorLocation)
        val anchorRelativeTop = anchorLocation[1] - rootLocation[1]
        val window = WindowUtils.getWindow(anchor.context)
        var windowTop = 0
        if (window != null) {
            val visibleFrame = Rect()
            val decor = window.decorView
            decor.getWindowVisibleDisplayFrame(visibleFrame)
            windowTop = visibleFrame.top
        }
        // Example: anchor top 1500 relative to the root and a visible frame top of 60 give a
        // height of 1440. Without a window the frame top stays 0.
        return anchorRelativeTop - windowTop
    }

    private val attachListener = object : View.OnAttachStateChangeListener {

        override fun onViewAttachedToWindow(v: View) {
            onAttached()
        }

        override fun onViewDetachedFromWindow(v: View) {
        }
    }

    init {
        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.recycler.itemAnimator = null
        popupWindow.animationStyle = PopupResources.animationStyle
        // By default, a tap on the popup body dismisses it.
        setDismissOnTouch(true)
    }

    private fun getAnchor(): View? {
        return anchorRef?.get()
    }

    /**
     * Does nothing once the anchor has been garbage collected.
     */
    private fun updatePosition() {
        val anchor = getAnchor()
        if (anchor != null) {
            val offset = Offset()
            computeOffset(anchor, offset)
            // MATCH_PARENT equals -1, which PopupWindow.update treats as keeping the current
            // width; the final true forces the update.
            popupWindow.update(offset.offsetX,
                offset.offsetY,
                ViewGroup.LayoutParams.MATCH_PARENT,
                computeHeight(anchor),
                true)
        }
    }

    /**
     * Clears the listeners from any previous anchor first, so showing again does not register them
     * twice or leave them on an old anchor.
     */
    private fun attachTo(anchor: View) {
        detachListeners()
        anchor.viewTreeObserver?.addOnScrollChangedListener(scrollListener)
        anchor.addOnAttachStateChangeListener(attachListener)
        val root = anchor.rootView
        root.addOnLayoutChangeListener(layoutListener)
        anchorRef = WeakReference(anchor)
        rootRef = WeakReference(root)
    }

    private fun detachListeners() {
        getAnchor()?.apply {
            viewTreeObserver.removeOnScrollChangedListener(scrollListener)
            removeOnAttachStateChangeListener(attachListener)
        }
        // The layout listener is removed from the stored root, which may differ from the anchor's
        // current root.
        rootRef?.get()?.removeOnLayoutChangeListener(layoutListener)
    }

    fun dismiss() {
        detachListeners()
        popupWindow.dismiss()
    }

    val isShowing: Boolean
        get() = popupWindow.isShowing

    fun setAdapter(adapter: ItemAdapter<T>?) {
        this.adapter = adapter
        // Routes each adapter click through dispatchItemClick; passing null also clears the
        // recycler's adapter.
        adapter?.setOnItemClickListener { view: View, position: Int, data: T ->
            dispatchItemClick(view, position, data)
        }
        binding.recycler.adapter = this.adapter
    }

    /**
     * Calling this again replaces the click listener, so only the latest flag applies.
     */
    fun setDismissOnTouch(flag: Boolean) {
        binding.root.setOnClickListener { onAnchorClicked(flag, it) }
    }

    fun setItemClickListener(itemClickListener: PositionClickListener<T>?) {
        this.itemClickListener = itemClickListener
    }

    fun scrollToPosition(position: Int) {
        (binding.recycler.layoutManager as LinearLayoutManager?)?.G1(position)
    }

    fun setDividerEnabled(enabled: Boolean) {
        binding.recycler.setUseDivider(enabled)
    }

    /**
     * Does not check isShowing; showItems adds that check.
     */
    fun show(view: View) {
        this.attachTo(view)
        val offset = Offset()
        computeOffset(view, offset)
        popupWindow.height = computeHeight(view)
        popupWindow.showAtLocation(view, Gravity.LEFT or Gravity.BOTTOM, offset.offsetX, offset.offsetY)
    }

    /**
     * Without an adapter the items are ignored. An empty list closes the popup. A non-empty list
     * opens it only if it is closed; an open popup keeps its place, which the listeners keep
     * current.
     */
    fun showItems(anchorView: View, items: List<T>) {
        val adapter = adapter
        if (adapter != null) {
            adapter.setItems(items)
            if (items.isEmpty()) {
                dismiss()
            } else {
                if (isShowing.not()) {
                    show(anchorView)
                }
            }
        }
    }

    /**
     * Mutable holder that computeOffset fills in.
     */
    class Offset {
        var offsetX = 0
        var offsetY = 0
    }
}
