// Stand-in for play-services-maps' SupportMapFragment. The served fragment draws its map through
// Google Play services, which the host lacks, so its getMapAsync never answers. This one shows a
// MemoryMap's plain surface and hands getMapAsync's callback the served GoogleMap built over the
// in-memory map (MemoryMap). Compiled with the app, it takes the served class's place.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private MemoryMap map;
    private GoogleMap googleMap;
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    /** The in-memory map draws one plain surface, so the options (lite mode, map type) change nothing. */
    public static SupportMapFragment newInstance(GoogleMapOptions options) {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (map == null) {
            map = new MemoryMap(inflater.getContext());
            googleMap = new GoogleMap(map.delegate);
        }
        View surface = map.newSurface(inflater.getContext());
        deliver();
        return surface;
    }

    /** As the served fragment: the callback runs on the main thread once the map exists. */
    public void getMapAsync(OnMapReadyCallback callback) {
        waiting.add(callback);
        if (map != null) deliver();
    }

    private void deliver() {
        List<OnMapReadyCallback> ready = new ArrayList<>(waiting);
        waiting.clear();
        for (OnMapReadyCallback callback : ready) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(googleMap));
        }
    }
}
