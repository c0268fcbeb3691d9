package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/**
 * Stand-in for PhotoView's attacher (com.github.chrisbanes:PhotoView, JitPack only). The one
 * caller attaches it to a PhotoView, which zooms by itself here, so it only keeps the view.
 */
public class PhotoViewAttacher {

    private final ImageView imageView;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
    }
}
