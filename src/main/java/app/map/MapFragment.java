/*
 * Hosts a Google Maps SupportMapFragment whose view sits inside a TouchFrameLayout, so touches on
 * the map post events labelled with this fragment's tag. setTag and onCreateView each pass the tag
 * on, so it can be set before or after the view exists.
 */
package app.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MapFragment extends com.google.android.gms.maps.SupportMapFragment {

   public View contentView;
   public TouchFrameLayout touchLayout;
   public String tag;

   public void setTag(String tag) {
      this.tag = tag;
      if (touchLayout != null) {
         touchLayout.setTAG(tag);
      }
   }

   public static MapFragment newInstance(){
      return  new MapFragment();
   }

   @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

      contentView = super.onCreateView(inflater, container, savedInstanceState);
      // Wrap the content in a layout that reports its touch events
      touchLayout = new TouchFrameLayout(getActivity());
      touchLayout.addView(contentView);
      if(tag != null){
         touchLayout.setTAG(tag);
      }

      // The wrapper becomes the fragment's root view, placing it ahead of the map in touch
      // dispatch.
      return touchLayout;
   }
}
