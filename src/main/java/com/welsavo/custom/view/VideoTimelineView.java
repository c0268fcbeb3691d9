/*
 * Draws a trim bar: a grey track, a translucent kept range between two handles, the handles
 * themselves and a white play-head line. Each element sits at a fraction from 0 to 1 of the padded
 * width. The millisecond setters divide by the length read from the video's metadata, and touches
 * turn x back into a clamped fraction that goes to the Delegate. A touch down chooses the left
 * handle, the right handle or the play head; that choice stays in dragging until up or cancel and
 * blocks setCurrentProgress meanwhile. Two nested overlays, placed through window coordinates,
 * draw time labels above the bar.
 */
package com.welsavo.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

/**
 * The video editor's trim bar (com/welsavo/ui/video/VideoEditActivity): a track for the whole
 * video with a left and a right handle that bound the kept part, and a play head inside it. Handle
 * and play head positions go to the Delegate as fractions of the video (0 to 1); the caller sets
 * them back in milliseconds. While a handle moves, the TimeHintView shows its time; the
 * TimelineMarkerView shows the play head's time.
 */
public class VideoTimelineView extends View {

    /**
     * Called only for user drags, never for the millisecond setters. onDragStart comes on the
     * touch down that picks a target, and onDragEnd comes on that gesture's up or cancel.
     */
    public interface Delegate {
        void onLeftProgressChanged(float progress);

        void onRightProgressChanged(float progress);

        void onPlayProgressChanged(float progress);

        void onDragStart();

        void onDragEnd();
    }

    /**
     * Which target the current gesture moves; DRAG_NONE while no gesture owns the bar.
     */
    private static final int DRAG_NONE = 0;
    private static final int DRAG_LEFT = 1;
    private static final int DRAG_RIGHT = 2;
    private static final int DRAG_PLAY = 3;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint playPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Pixel width of each handle. The track is inset by it on both sides, so handles drawn outside
     * the range still fit inside the padding.
     */
    private final float handleWidth;

    private Uri videoUri;
    private long videoLength;
    private float leftProgress = 0f;
    private float rightProgress = 1f;
    private float playProgress = 0f;
    /**
     * Starts at 0, so the two handles may meet until a gap is set.
     */
    private float minProgressDiff = 0f;
    private int dragging = DRAG_NONE;
    private Delegate delegate;
    private TimeHintView timeHintView;
    private TimelineMarkerView timelineMarkerView;

    public VideoTimelineView(Context context) {
        this(context, null);
    }

    public VideoTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are in dp scaled by density; for example, 14 dp is 42 px at density 3.
        handleWidth = 14 * density;
        trackPaint.setColor(0xFF424242);
        rangePaint.setColor(0x661E88E5);
        handlePaint.setColor(0xFF1E88E5);
        playPaint.setColor(Color.WHITE);
        playPaint.setStrokeWidth(3 * density);
    }

    /**
     * Reads the video's length in milliseconds; the same uri again keeps the length already read.
     */
    public void setVideoUri(Uri uri) {
        // A null or repeated uri returns early, without reading the metadata again or redrawing.
        if (uri == null || uri.equals(videoUri)) {
            return;
        }
        videoUri = uri;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(getContext(), uri);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration key holds milliseconds as a decimal string. A missing value gives 0,
            // and a failing source or an unparsable string reaches the catch, which also gives 0.
            videoLength = duration != null ? Long.parseLong(duration) : 0L;
        } catch (Exception e) {
            videoLength = 0L;
        } finally {
            // The release call is wrapped so that a failure while freeing the retriever can't
            // escape this setter.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        // Fractions already stored are kept as they are and are not rescaled to the new length.
        invalidate();
    }

    /** The video's length in milliseconds, 0 while unknown. */
    public long getVideoLength() {
        return videoLength;
    }

    /** The smallest gap between the two handles, as a fraction of the video. */
    public void setMinProgressDiff(float minProgressDiff) {
        this.minProgressDiff = minProgressDiff;
    }

    /**
     * Clamps only to 0 to 1. It neither keeps the left handle before the right one or
     * minProgressDiff apart, nor notifies the delegate.
     */
    public void setLeftProgress(long positionMs) {
        leftProgress = toProgress(positionMs);
        invalidate();
    }

    public void setRightProgress(long positionMs) {
        rightProgress = toProgress(positionMs);
        invalidate();
    }

    /** Moves the play head to the player's position; ignored while the user drags. */
    public void setCurrentProgress(long positionMs) {
        // Keeps playback from pulling the head away from the finger. This applies while a handle
        // is dragged too, not only the play head.
        if (dragging != DRAG_NONE) {
            return;
        }
        playProgress = toProgress(positionMs);
        invalidate();
        updateMarker();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setTimeHintView(TimeHintView timeHintView) {
        this.timeHintView = timeHintView;
    }

    public void setTimeLineMarkerView(TimelineMarkerView timelineMarkerView) {
        this.timelineMarkerView = timelineMarkerView;
        // Places the label at once; updateMarker does nothing until the bar has a width.
        updateMarker();
    }

    private float toProgress(long positionMs) {
        // With no known length, every position maps to 0 instead of dividing by zero.
        if (videoLength <= 0) {
            return 0f;
        }
        // For example, 15000 ms of a 60000 ms video gives 0.25, and positions past the end clamp
        // to 1.
        return Math.max(0f, Math.min(1f, positionMs / (float) videoLength));
    }

    private float trackStart() {
        return getPaddingLeft() + handleWidth;
    }

    private float trackWidth() {
        // The 1 px floor keeps progressAt from dividing by zero before layout, or when padding and
        // handles fill the view.
        return Math.max(1f, getWidth() - getPaddingRight() - handleWidth - trackStart());
    }

    private float xOf(float progress) {
        return trackStart() + progress * trackWidth();
    }

    /**
     * Inverse of xOf within the track. With trackStart 20 and trackWidth 200, progress 0.25 maps
     * to x 70 and x 70 maps back to 0.25; x outside the track clamps to 0 or 1.
     */
    private float progressAt(float x) {
        return Math.max(0f, Math.min(1f, (x - trackStart()) / trackWidth()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        float left = xOf(leftProgress);
        float right = xOf(rightProgress);

        // Drawn as track, range, handles, then play line, so each paints over the ones before it.
        rect.set(trackStart(), top, trackStart() + trackWidth(), bottom);
        canvas.drawRect(rect, trackPaint);
        rect.set(left, top, right, bottom);
        canvas.drawRect(rect, rangePaint);
        // The left handle sits just outside the range on the left and the right handle just
        // outside on the right, so neither covers the kept part.
        rect.set(left - handleWidth, top, left, bottom);
        canvas.drawRect(rect, handlePaint);
        rect.set(right, top, right + handleWidth, bottom);
        canvas.drawRect(rect, handlePaint);
        float play = xOf(playProgress);
        canvas.drawLine(play, top, play, bottom, playPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float left = xOf(leftProgress);
                float right = xOf(rightProgress);
                // Hit zones reach two handle widths outward and half a width inward. Left is
                // tested first, then right, then the range, so a touch where zones overlap goes to
                // the left handle.
                if (x >= left - 2 * handleWidth && x <= left + handleWidth / 2) {
                    dragging = DRAG_LEFT;
                } else if (x >= right - handleWidth / 2 && x <= right + 2 * handleWidth) {
                    dragging = DRAG_RIGHT;
                } else if (x > left && x < right) {
                    dragging = DRAG_PLAY;
                } else {
                    // Touches outside every zone aren't consumed, so this view receives no later
                    // events of that gesture.
                    return false;
                }
                // Keeps a scrolling parent from taking the gesture away mid-drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (delegate != null) {
                    delegate.onDragStart();
                }
                // Applies the down position at once, so a tap inside the range jumps the play head
                // there.
                moveTo(x);
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (dragging == DRAG_NONE) {
                    return false;
                }
                moveTo(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging == DRAG_NONE) {
                    return false;
                }
                // Cleared before the callbacks, so a setCurrentProgress made from onDragEnd takes
                // effect.
                dragging = DRAG_NONE;
                if (timeHintView != null) {
                    timeHintView.hide();
                }
                // The hint is always hidden here; the marker stays only when alwaysShow is set.
                if (timelineMarkerView != null && !timelineMarkerView.alwaysShow) {
                    timelineMarkerView.hide();
                }
                if (delegate != null) {
                    delegate.onDragEnd();
                }
                return true;
        }
        // Other actions, such as extra pointers, fall through to the default View handling.
        return super.onTouchEvent(event);
    }

    private void moveTo(float x) {
        float progress = progressAt(x);
        if (dragging == DRAG_LEFT) {
            // Clamped to 0 and to minProgressDiff short of the right handle. For example, right at
            // 0.8 with a gap of 0.1 and the finger at 0.9 gives 0.7; a play head left behind is
            // pulled up to the handle.
            leftProgress = Math.max(0f, Math.min(progress, rightProgress - minProgressDiff));
            if (playProgress < leftProgress) {
                playProgress = leftProgress;
            }
            if (delegate != null) {
                delegate.onLeftProgressChanged(leftProgress);
            }
            showHint(leftProgress);
        } else if (dragging == DRAG_RIGHT) {
            // Mirror of the left case: left at 0.2 with a gap of 0.1 and the finger at 0.1 gives
            // 0.3.
            rightProgress = Math.min(1f, Math.max(progress, leftProgress + minProgressDiff));
            if (playProgress > rightProgress) {
                playProgress = rightProgress;
            }
            if (delegate != null) {
                delegate.onRightProgressChanged(rightProgress);
            }
            showHint(rightProgress);
        } else if (dragging == DRAG_PLAY) {
            // The play head is bounded by the handles, not by the whole track.
            playProgress = Math.max(leftProgress, Math.min(progress, rightProgress));
            if (delegate != null) {
                delegate.onPlayProgressChanged(playProgress);
            }
            // Shown for every play-head drag. On up or cancel it is hidden again unless alwaysShow
            // is set.
            if (timelineMarkerView != null) {
                timelineMarkerView.show();
            }
            updateMarker();
        }
        invalidate();
    }

    private void showHint(float progress) {
        if (timeHintView != null) {
            float[] at = anchorIn(timeHintView, progress);
            // Converts the fraction back to time: progress 0.5 of a 125000 ms video is 62500 ms,
            // shown as 1:02.
            timeHintView.setLabel(at[0], at[1], formatTime((long) (progress * videoLength)));
        }
    }

    private void updateMarker() {
        // Skipped before layout, because xOf needs the width.
        if (timelineMarkerView != null && getWidth() > 0) {
            float[] at = anchorIn(timelineMarkerView, playProgress);
            timelineMarkerView.setLabel(at[0], at[1], formatTime((long) (playProgress * videoLength)));
        }
    }

    /** The point above this bar at the given progress, in the overlay's own coordinates. */
    private float[] anchorIn(View overlay, float progress) {
        int[] mine = new int[2];
        int[] theirs = new int[2];
        getLocationInWindow(mine);
        overlay.getLocationInWindow(theirs);
        // The difference between the two views' window positions converts this bar's x into the
        // overlay's coordinates; y is the bar's top edge.
        return new float[]{mine[0] - theirs[0] + xOf(progress), mine[1] - theirs[1]};
    }

    static String formatTime(long ms) {
        // Negative times show as 0:00, and minutes never roll into hours, so 3725000 ms shows as
        // 62:05. Locale.US keeps the digits Western.
        long seconds = Math.max(0L, ms) / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * An overlay that draws a time label centred above a point (the point given in its own
     * coordinates); hidden until a label is set.
     */
    public static class TimeHintView extends View {
        private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF box = new RectF();
        private final float pad;
        private String label;
        private float anchorX;
        private float anchorY;
        /**
         * Package-private so that the bar and the subclass can read and restore it.
         */
        boolean visible;

        public TimeHintView(Context context) {
            super(context);
            float density = getResources().getDisplayMetrics().density;
            pad = 6 * density;
            labelPaint.setColor(0xCC000000);
            textPaint.setColor(Color.WHITE);
            // The text size is in sp, so it follows the user's font scale.
            textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        /**
         * Setting any label also makes the hint visible.
         */
        void setLabel(float x, float y, String text) {
            anchorX = x;
            anchorY = y;
            label = text;
            visible = true;
            invalidate();
        }

        public void show() {
            visible = true;
            invalidate();
        }

        void hide() {
            visible = false;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (!visible || label == null) {
                return;
            }
            float textWidth = textPaint.measureText(label);
            float textHeight = textPaint.getTextSize();
            float half = textWidth / 2 + pad;
            // Clamps the centre so the whole box stays inside the view. For example, width 300,
            // half 40 and anchor 20 give a centre of 40.
            float centre = Math.max(half, Math.min(getWidth() - half, anchorX));
            // The box bottom sits pad above the anchor but never so high that the box top leaves
            // the view.
            float bottom = Math.max(textHeight + 2 * pad, anchorY - pad);
            box.set(centre - half, bottom - textHeight - 2 * pad, centre + half, bottom);
            canvas.drawRoundRect(box, pad, pad, labelPaint);
            // The baseline is raised by the descent, so descenders stay inside the box.
            canvas.drawText(label, centre, bottom - pad - textPaint.descent(), textPaint);
        }
    }

    /**
     * The play head's time label; with setAlwaysShow(true) it stays shown after a drag ends.
     */
    public static class TimelineMarkerView extends TimeHintView {
        /**
         * The bar reads this when a drag ends to decide whether to hide the marker.
         */
        boolean alwaysShow;

        public TimelineMarkerView(Context context) {
            super(context);
        }

        public void setAlwaysShow(boolean alwaysShow) {
            this.alwaysShow = alwaysShow;
        }

        @Override
        void setLabel(float x, float y, String text) {
            // Unlike the parent, this keeps the current visibility, so playback position updates
            // move the label without showing it. Only show() or a play-head drag reveals it.
            boolean shown = visible;
            super.setLabel(x, y, text);
            visible = shown;
        }
    }
}
