// Stand-in for play-services-maps' MapView. The served view draws its map through Google Play
// services, which the host lacks, so its getMapAsync never answers. This one, like the
// SupportMapFragment stand-in beside it, shows a MemoryMap's plain surface and hands getMapAsync's
// callback the served GoogleMap built over the in-memory map. Compiled with the app, it takes the
// served class's place.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

    private MemoryMap map;
    private GoogleMap googleMap;
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** As the served view's onCreate: the map comes to exist here. */
    public void onCreate(Bundle savedInstanceState) {
        if (map != null) return;
        map = new MemoryMap(getContext());
        googleMap = new GoogleMap(map.delegate);
        addView(map.newSurface(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        deliver();
    }

    /** As the served view: the callback runs on the main thread once the map exists. */
    public void getMapAsync(OnMapReadyCallback callback) {
        waiting.add(callback);
        if (map != null) deliver();
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    private void deliver() {
        List<OnMapReadyCallback> ready = new ArrayList<>(waiting);
        waiting.clear();
        for (OnMapReadyCallback callback : ready) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(googleMap));
        }
    }
}
