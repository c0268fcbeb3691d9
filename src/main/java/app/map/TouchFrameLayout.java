/*
 * Posts a MapTouchEvent on the default EventBus for each down and up touch passing through this
 * layout, labelled with touchTag, then hands the touch on so the children still receive it.
 */
package app.map;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.welsavo.models.eventbus.MapTouchEvent;

import org.greenrobot.eventbus.EventBus;

public class TouchFrameLayout extends FrameLayout {

   /**
    * Stays empty until setTAG is called, so events posted before then carry an empty tag.
    */
   public String touchTag = "";

   public TouchFrameLayout(Context context) {
      super(context);
   }

   /**
    * getAction is compared unmasked, so secondary-finger and move events take the default branch
    * and post nothing.
    */
   @Override public boolean dispatchTouchEvent(MotionEvent ev) {
      switch (ev.getAction()) {
         case MotionEvent.ACTION_DOWN:
            EventBus.getDefault().post(
                    new MapTouchEvent(touchTag, MapTouchEvent.ACTION_DOWN_EVENT));
            break;
         case MotionEvent.ACTION_UP:
            EventBus.getDefault().post(
                    new MapTouchEvent(touchTag, MapTouchEvent.ACTION_UP_EVENT));
            break;
         default:
            break;
      }
      return super.dispatchTouchEvent(ev);
   }
   public void setTAG(String tag){
      this.touchTag = tag;
   }
}
