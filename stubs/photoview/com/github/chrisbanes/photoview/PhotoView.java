package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import com.jsibbold.zoomage.ZoomageView;

/**
 * Stand-in for PhotoView (com.github.chrisbanes:PhotoView, served by JitPack only, not by Maven
 * Central): the zoomable image of the photo pages. The pinch and double-tap zoom is handed on to
 * ZoomageView (com.jsibbold:zoomage on Maven Central).
 */
public class PhotoView extends ZoomageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
