/*
 * Abstract full-screen viewer that pages through a subclass's attachments in a ViewPager, opening
 * on the current one, and lets subclasses fill the two view stubs above and below it. Every touch
 * goes through a gesture detector before normal dispatch, and only a confirmed single tap is acted
 * on, by calling onImageTapped. onCreate must run before any touch arrives, since
 * dispatchTouchEvent reads mDetector.
 */
package app.gallery

import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewStub
import androidx.viewpager.widget.ViewPager
import app.binding.ImagePagerBinding
import app.listing.ui.AttachmentPagerAdapter
import com.welsavo.models.pojo.Attachment
import com.welsavo.ui.AuthActivity
import androidx.core.view.GestureDetectorCompat

abstract class BaseImageViewerActivity : AuthActivity(), GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener,
    ViewPager.OnPageChangeListener {
    
    lateinit var binding: ImagePagerBinding
    lateinit var mDetector: GestureDetectorCompat
    lateinit var imageAdapter: AttachmentPagerAdapter
    
    abstract fun initBottomViewStub(iViewStub: ViewStub)
    abstract fun initTopViewStub(iViewStub: ViewStub)
    abstract fun onImageTapped()
    
    abstract val currentAttachment : Attachment
    abstract val attachments : List<Attachment>

    //override dispatch touch event so that the gesture detector will receive touch event no matter what
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Feeds the detector first and ignores its result, so gesture handling never blocks normal
        // dispatch to the pager and stubs.
        mDetector.onTouchEvent(ev!!)
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ImagePagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //override touch gesture to handle tap, and double tap events
        mDetector = GestureDetectorCompat(this, this)
        // attachments is read here, after super.onCreate, so subclasses must be able to supply it
        // by then; toTypedArray gives the adapter a fresh array, so later list changes are not
        // seen.
        imageAdapter = AttachmentPagerAdapter(supportFragmentManager, attachments.toTypedArray())
        initTopViewStub(binding.firstStub)
        initBottomViewStub(binding.secondStub)
        binding.imagePager.addOnPageChangeListener(this)
        binding.imagePager.adapter = imageAdapter
        // Set after the adapter so the index refers to loaded pages; indexOf matches by equals and
        // takes the first match.
        binding.imagePager.currentItem = attachments.indexOf(currentAttachment)

    }
    
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return false
    }

    /**
     * The detector calls this only after ruling out a double tap, so the first tap of a double tap
     * does not trigger onImageTapped.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        onImageTapped()
        return true
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        return false
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        return false
    }
    
    override fun onDown(e: MotionEvent): Boolean {
        return false
    }

    override fun onShowPress(e: MotionEvent) {
        return
    }

    override fun onLongPress(e: MotionEvent) {
        return
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return false
    }
}
