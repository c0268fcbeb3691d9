/*
 * Draws a horizontally scrollable line chart of the items' values as an Android view. Each onDraw
 * recomputes the value range and maps every item to a screen point, stored both in screenPoints
 * and on the item itself. It then paints the filled area, the connecting line, the point markers
 * with their labels and, when guidelineValue is not negative, a horizontal guideline with a value
 * label. scrollOffset is subtracted from every x, and GestureListener.onScroll changes it within
 * limits that onDraw derives on a draw with more than maxVisiblePoints items. onTouchEvent routes
 * moves between this view and its parent, turns short taps into a selection of the nearest point,
 * and tells the draw callback whether each pass is the first or a redraw.
 */
package app.callback2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.resources.ColorRes;
import app.resources.DimenRes;

import com.welsavo.models.view.GraphPointViewItem;

import androidx.core.content.ContextCompat;

import androidx.core.view.GestureDetectorCompat;

import util2.SnackbarUtils;

import java.util.ArrayList;

public class GraphView extends View {

	public int defaultSpacing = 30;
	public int leftOffset = 0;
	public int rightOffset = 0;
	public int topOffset = 0;
	public int yOffset = 0;

	public int strokeWidth;
	public int pointRadius;
	public int haloWidth;
	public int lineStrokeWidth;
	public int guidelineStrokeWidth;
	public int cornerRadius;

	public int axisTextSize;
	public int valueTextSize;
	public int labelPaddingX;
	public int labelPaddingY;
	public int labelBottomOffset;
	public int labelRightMargin;

	public int topPadding;
	public int bottomPadding;
	public int leftPadding;
	public int rightPadding;
	/**
	 * Pixels subtracted from every point's x during onDraw; a positive value moves the chart left.
	 */
	public long scrollOffset;
	/**
	 * Set in onDraw, while still 0 and with more points than maxVisiblePoints, to how far the last
	 * point reaches past the right edge; onScroll treats it as the highest allowed scrollOffset.
	 */
	public long minScrollOffset;
	/**
	 * Never assigned in this class, so it stays 0; onScroll treats it as the lowest allowed
	 * scrollOffset.
	 */
	public long maxScrollOffset;

	public Rect guidelineTextBounds;

	/**
	 * Matched to items by getRefId rather than by reference when onDraw picks which point gets the
	 * tooltip.
	 */
	public GraphPointViewItem selectedPoint;
	/**
	 * Set by drawGuideline on each draw; the guideline label in onDraw reads its y afterwards.
	 */
	public PointF guidelinePoint;

	public OnPointClickedListener pointClickListener;
	public GestureListener gestureListener;

	public ArrayList<GraphPointViewItem> items = new ArrayList<GraphPointViewItem>();
	public ArrayList<PointF> screenPoints = new ArrayList<PointF>();
	/**
	 * -1 marks "no value yet"; updateMinMax resets both fields at the start of every draw.
	 */
	public float maxValue = -1;
	public float minValue = -1;
	/**
	 * A negative value turns off the guideline, its label and its effect on the value range.
	 */
	public float guidelineValue = -1;

	// Touch modes, decided from the direction of the first move
	public static int MODE_UNDECIDED = 0;
	public static int MODE_CHART_SCROLL = 1;
	public static int MODE_PARENT_SCROLL = 2;

	/**
	 * Cleared on every up or cancel, so each gesture picks its mode anew on its first move.
	 */
	public int touchMode = MODE_UNDECIDED;

	public float downX;
	public float downY;
	public GestureDetectorCompat gestureDetector;
	public long downTime;

	/**
	 * Number of points that share the width before scrolling is needed; it sets the horizontal
	 * spacing.
	 */
	public int maxVisiblePoints = 4;

	/**
	 * True until the first onDraw pass, which then reports onFirstDraw instead of onRedraw.
	 */
	public boolean firstDraw;
	public GraphView.OnDrawCallback drawCallback;

	public GraphView(Context context, ArrayList<GraphPointViewItem> items,
			float guidelineValue) {
		super(context);
		init(items, guidelineValue);
	}

	public void init(ArrayList<GraphPointViewItem> items, float guidelineValue) {
		firstDraw = true;

		topPadding = getResources().getDimensionPixelSize(
				DimenRes.graphTopPadding);
		bottomPadding = getResources().getDimensionPixelSize(
				DimenRes.graphBottomPadding);
		labelBottomOffset = getResources().getDimensionPixelOffset(
				DimenRes.labelBottomOffset);
		labelPaddingX = getResources().getDimensionPixelOffset(
				DimenRes.labelPaddingHorizontal);
		labelPaddingY = getResources().getDimensionPixelOffset(
				DimenRes.labelPaddingVertical);
		leftPadding = getResources().getDimensionPixelSize(
				DimenRes.graphSidePadding);
		rightPadding = getResources().getDimensionPixelSize(
				DimenRes.graphSidePadding);
		labelRightMargin = getResources().getDimensionPixelSize(
				DimenRes.guidelineLabelMargin);
		guidelineStrokeWidth = getResources().getDimensionPixelSize(
				DimenRes.guidelineStrokeWidth);

		this.guidelineValue = guidelineValue;
		this.items = items;
		axisTextSize = getResources().getDimensionPixelSize(
				DimenRes.labelTextSize);
		valueTextSize = getResources().getDimensionPixelSize(
				DimenRes.valueTextSize);
		strokeWidth = getResources().getDimensionPixelSize(
				DimenRes.pointStrokeWidth);
		pointRadius = getResources().getDimensionPixelSize(
				DimenRes.pointRadius);
		haloWidth = getResources().getDimensionPixelSize(
				DimenRes.pointHaloWidth);
		lineStrokeWidth = getResources().getDimensionPixelSize(
				DimenRes.lineStrokeWidth);
		cornerRadius = getResources().getDimensionPixelSize(
				DimenRes.tooltipCornerRadius);

		// A listener is created only when none exists, so one set beforehand is kept; the detector
		// is bound to whichever listener this leaves.
		if (gestureListener == null)
			gestureListener = new GestureListener();

		gestureDetector = new GestureDetectorCompat(getContext(), gestureListener);
		guidelineTextBounds = new Rect();
	}

	/**
	 * Takes the first item's value as both starting points, then widens the range to include the
	 * guideline when it is not negative. With values 120, 80 and 150 and a guideline of 200, min
	 * is 80 and max is 200. With no items, both stay -1 unless a guideline raises the maximum.
	 */
	public final void updateMinMax() {
		maxValue = -1;
		minValue = -1;

		for (final GraphPointViewItem item : items) {
			if (minValue == -1)
				minValue = item.getValue();

			if (maxValue == -1)
				maxValue = item.getValue();

			if (item.getValue() > maxValue)
				maxValue = item.getValue();

			if (item.getValue() < minValue)
				minValue = item.getValue();
		}

		if (guidelineValue >= 0) {
			if (guidelineValue > maxValue)
				maxValue = guidelineValue;

			if (guidelineValue < minValue)
				minValue = guidelineValue;
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (screenPoints == null)
			return;

		updateMinMax();

		// Fresh bounds on each draw; when the guideline is off they stay empty with width 0, so no
		// right-hand space is reserved for its label.
		guidelineTextBounds = new Rect();
		String guidelineValues = null;
		guidelineValues = SnackbarUtils.formatPrice(guidelineValue, -1.0);

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(ContextCompat.getColor(getContext(),
				ColorRes.graphSecondary));

		paint.setStrokeWidth(strokeWidth);
		paint.setTextSize(valueTextSize);

		if (guidelineValue >= 0) {
			paint.getTextBounds(guidelineValues, 0, guidelineValues.length(),
					guidelineTextBounds);

		}

		float xIncrement = 0;
		float yIncrement = 0;

		if (items.size() > 1) {
			// The spacing splits the width left after the side paddings and the guideline label
			// into pointCount - 1 gaps, using integer division before the result becomes a float.
			// With width 1000, paddings of 40, a label of 120 and four or more points, (1000 - 40
			// - 40 - 120) / 3 gives 266.
			final int pointCount = items.size() > maxVisiblePoints ? maxVisiblePoints
					: items.size();
			xIncrement = (canvas.getWidth() - leftPadding - rightPadding - guidelineTextBounds
					.width()) / (pointCount - 1);
		}

		// Pixels per value unit, left at 0 when all values are equal so there is no division by
		// zero. With height 500, paddings of 50 and 50, max 200 and min 100 it is 4, so a value of
		// 150 lands at y = 50 + 50 * 4 = 250.
		if (maxValue != minValue)
			yIncrement = (canvas.getHeight() - topPadding - bottomPadding)
					/ (maxValue - minValue);

		screenPoints = new ArrayList<PointF>();
		int selectedPointIndex = -1;
		for (int i = 0; i < items.size(); i++) {
			final PointF pt = new PointF(leftPadding + (xIncrement * i),
					topPadding + ((maxValue - items.get(i).getValue()) * yIncrement));

			// Exact maximum and minimum values are pinned to the top and bottom padding edges, and
			// a flat range is centred vertically because yIncrement is 0 then.
			if (items.get(i).getValue() == maxValue
					&& items.get(i).getValue() == minValue)
				pt.y = (canvas.getHeight() / 2);

			else if (items.get(i).getValue() == maxValue)
				pt.y = topPadding;

			else if (items.get(i).getValue() == minValue)
				pt.y = canvas.getHeight() - bottomPadding;

			// The last point is pinned left of the guideline label only when there are at most
			// four items, a fixed count. With more items it stays on the spacing grid and may lie
			// off screen until scrolled.
			if (i == 0 && i == (items.size() - 1)) // Special case for single
													// item
				pt.x = (canvas.getWidth() / 2);

			else if (i == 0)
				pt.x = leftPadding;
			else if (i == (items.size() - 1) && items.size() <= 4)
				pt.x = canvas.getWidth() - rightPadding
						- guidelineTextBounds.width();

			// Applied after the pinning above, so pinned points scroll as well.
			pt.x -= scrollOffset;

			screenPoints.add(pt);
			// The item keeps its own screen point, which tap selection and scrollToPoint read
			// between draws.
			items.get(i).setScreenPts(pt);

			if (selectedPoint != null
					&& items.get(i).getRefId() == selectedPoint.getRefId())
				selectedPointIndex = i;

		}

		// The last x already includes scrollOffset, so this value matches the layout only on a
		// draw where the offset is 0. Continuing the spacing example with six items, the last x is
		// 40 + 266 * 5 = 1370, so the limit becomes 1370 - 1000 + 40 + 120 = 530.
		if (minScrollOffset == 0 && items.size() > maxVisiblePoints) {
			minScrollOffset = (long) items.get(
					items.size() - 1).getScreenPts().x
					- canvas.getWidth()
					+ rightPadding + guidelineTextBounds.width();
		}

		// Fill the area under the graph
		if (screenPoints.size() > 1) {
			drawFillArea(canvas);
		}

		/*****Graph line****/
		Paint linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setColor(ContextCompat.getColor(getContext(),
				ColorRes.graphPrimary));

		linePaint.setStrokeWidth(lineStrokeWidth);
		// Each segment joins point i to point i + 1; the first drawing failure stops the remaining
		// segments.
		for (int i = 0; i < screenPoints.size(); i++) {
			if (i + 1 == screenPoints.size())
				break;

			try {
				canvas.drawLine(screenPoints.get(i).x, screenPoints.get(i).y,
						screenPoints.get(i + 1).x, screenPoints.get(i + 1).y,
						linePaint);
			} catch (Exception ex) {
				ex.printStackTrace();
				break;
			}
		}

		// Points are drawn after the fill and the line so the markers sit on top of them.
		drawPoints(canvas, selectedPointIndex);

		try {
			if (guidelineValue >= 0) {

				/*******Guideline********/
				drawGuideline(canvas, guidelineTextBounds, guidelineValues,
						paint, yIncrement);

				/********Guideline label*******/
				float xTextCoordinate = canvas.getWidth()
						- guidelineTextBounds.width() - labelRightMargin;
				// Relies on drawGuideline having just set guidelinePoint; calling them in the
				// other order would read a stale or null point, and the catch below would then
				// skip the label.
				float yTextCoordinate = guidelinePoint.y
						+ guidelineTextBounds.height() / 2;

				final Paint guidelineTxtLabelPaint = new Paint();
				guidelineTxtLabelPaint.setColor(ContextCompat.getColor(
						getContext(),
						ColorRes.guideline));
				guidelineTxtLabelPaint.setAntiAlias(false);
				guidelineTxtLabelPaint.setStrokeWidth(guidelineStrokeWidth);

				// Draw label box
				final RectF labelRectF = new RectF(xTextCoordinate
						- labelRightMargin, guidelinePoint.y
						- guidelineTextBounds.height() / 2 - 16, getMeasuredWidth(),
						yTextCoordinate + 16);

				// The box reaches from one margin left of the text to the view's right edge, and
				// 16 pixels above and below the text.
				canvas.drawRoundRect(labelRectF, 32, 32, guidelineTxtLabelPaint);

				// Draw text
				canvas.drawText(guidelineValues, xTextCoordinate,
						yTextCoordinate, paint);
				/*******End guideline label****/

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// The callback fires after everything is painted, once per draw.
		if (firstDraw) {
			firstDraw = false;
			if (drawCallback != null)
				drawCallback.onFirstDraw();
		} else {
			if (drawCallback != null)
				drawCallback.onRedraw();
		}

	}

	/**
	 * Maps guidelineValue with the same formula as the points, pins it to the top or bottom edge
	 * when it equals the range's maximum or minimum, then draws a full-width line.
	 * guidelinePoint's x is the canvas width; only its y is used later.
	 */
	public final void drawGuideline(Canvas canvas, Rect guidelineTextBounds,
			String guidelineLabel, Paint paint, float yIncrement) {
		/*******Guideline*******/
		if (guidelineValue >= 0) {
			final Paint guidelinePaint = new Paint();
			guidelinePaint.setColor(ContextCompat.getColor(
					getContext(), ColorRes.guideline));
			guidelinePaint.setAntiAlias(false);

			guidelinePaint.setStrokeWidth(guidelineStrokeWidth);
			float yDrawpoint = topPadding + ((maxValue - guidelineValue) * yIncrement);

			guidelinePoint = new PointF(canvas.getWidth(), yDrawpoint);
			if (guidelineValue == maxValue)
				guidelinePoint.y = topPadding;
			else if (guidelineValue == minValue)
				guidelinePoint.y = canvas.getHeight() - bottomPadding;

			canvas.drawLine(0, guidelinePoint.y, canvas.getWidth(),
					guidelinePoint.y, guidelinePaint);
		}
		/*******End guideline*******/
	}

	public final void drawPoints(Canvas canvas, int selectedPointIndex) {
		/*****Points*********/
		final Paint pointPaint = new Paint();
		pointPaint.setAntiAlias(true);
		pointPaint.setColor(ContextCompat.getColor(getContext(),
				ColorRes.graphSecondary));

		pointPaint.setStrokeWidth(strokeWidth);

		final Paint ringPaint = new Paint();
		ringPaint.setAntiAlias(true);
		ringPaint.setColor(ContextCompat.getColor(getContext(),
				ColorRes.graphPrimary));

		ringPaint.setStrokeWidth(strokeWidth);

		final Paint txtPaint = new Paint();
		txtPaint.setAntiAlias(true);
		txtPaint.setColor(ContextCompat.getColor(getContext(),
				ColorRes.graphLabelText));

		txtPaint.setStrokeWidth(strokeWidth);
		txtPaint.setTextSize(axisTextSize);

		final Paint labelBoxPaint = new Paint();
		labelBoxPaint.setAntiAlias(true);
		labelBoxPaint.setColor(ContextCompat.getColor(getContext(),
				ColorRes.graphPrimary));

		labelBoxPaint.setStrokeWidth(strokeWidth);

		final Paint valueTxtPaint = new Paint();
		valueTxtPaint.setAntiAlias(true);
		valueTxtPaint.setColor(ContextCompat.getColor(getContext(),
				ColorRes.graphLabelText));

		valueTxtPaint.setStrokeWidth(strokeWidth);
		valueTxtPaint.setTextSize(valueTextSize);

		final Paint valueTxtLabelPaint = new Paint();
		valueTxtLabelPaint.setAntiAlias(true);
		valueTxtLabelPaint.setColor(ContextCompat.getColor(getContext(),
				ColorRes.graphSecondary));

		valueTxtLabelPaint.setStrokeWidth(strokeWidth);

		final Paint ttShadowPaint = new Paint();
		ttShadowPaint.setColor(ContextCompat.getColor(getContext(),
				ColorRes.tooltipShadow));

		ttShadowPaint.setStrokeWidth(strokeWidth);

		// Radius of the outer ring; the ring is drawn first and the smaller dot over it, so
		// haloWidth shows as a band around the dot.
		int firstRingSize = pointRadius + haloWidth;
		for (int i = 0; i < screenPoints.size(); i += 1) {
			RectF labelBox = null;
			float txtPositionX = 0;
			float txtPositionY = 0;

			try {

				// The label colour is reset to graphSecondary for each point. Unselected points
				// switch it to graphLabelText before drawing, so only the selected point's label
				// keeps graphSecondary, on its primary-coloured box.
				txtPaint.setColor(ContextCompat.getColor(getContext(),
						ColorRes.graphSecondary));

				final Rect bounds = new Rect();
				txtPaint.getTextBounds(items.get(i).getLabel(), 0, items.get(i)
						.getLabel().length(), bounds);
				txtPositionX = screenPoints.get(i).x - (bounds.width() / 2);
				txtPositionY = canvas.getHeight() - labelBottomOffset;

				labelBox = new RectF(txtPositionX - labelPaddingX, txtPositionY
						- bounds.height() - labelPaddingY, txtPositionX
						+ bounds.width() + labelPaddingX, txtPositionY
						+ labelPaddingY);
				// Negative when the padded box would pass the canvas bottom; the box and the text
				// then move up. With height 500, labelBottomOffset 10 and labelPaddingY 12, the
				// box bottom is 502, the overlap is -2, and the text baseline moves from 490 to
				// 488.
				int overlap = (int) (canvas.getHeight() - labelBox.bottom);
				if (overlap < 0) {
					labelBox.top += overlap;
					labelBox.bottom = canvas.getHeight() - labelBottomOffset;

					txtPositionY += overlap;
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}

			// Unselected points get a primary ring around a secondary dot; the selected one swaps
			// the two colours and also gains a tooltip.
			if (i != selectedPointIndex) {
				pointPaint.setColor(ContextCompat.getColor(getContext(),
						ColorRes.graphSecondary));

				ringPaint.setColor(ContextCompat.getColor(getContext(),
						ColorRes.graphPrimary));

				canvas.drawCircle(screenPoints.get(i).x, screenPoints.get(i).y,
						firstRingSize, ringPaint);

				canvas.drawCircle(screenPoints.get(i).x, screenPoints.get(i).y,
						pointRadius, pointPaint);

				// Draw item label
				try {
					txtPaint.setColor(ContextCompat.getColor(getContext(),
							ColorRes.graphLabelText));
					canvas.drawText(items.get(i).getLabel(), txtPositionX,
							txtPositionY, txtPaint);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} else {

				pointPaint.setColor(ContextCompat.getColor(getContext(),
						ColorRes.graphPrimary));

				ringPaint.setColor(ContextCompat.getColor(getContext(),
						ColorRes.graphSecondary));

				canvas.drawCircle(screenPoints.get(i).x, screenPoints.get(i).y,
						firstRingSize, ringPaint);
				canvas.drawCircle(screenPoints.get(i).x, screenPoints.get(i).y,
						pointRadius, pointPaint);

				// Draw tooltip
				Rect ttBounds = new Rect();
				final String value = SnackbarUtils.formatPrice(items.get(i).getValue(),
						-1.0);

				valueTxtPaint.getTextBounds(value, 0, value.length(), ttBounds);
				// The tooltip text is centred on the point, with its baseline above the outer ring
				// plus a further 10-pixel gap. The box grows by half the ring size on every side,
				// and the shadow box extends a few pixels more, mostly downward.
				float xCoord = screenPoints.get(i).x - (ttBounds.width() / 2);
				float yCoord = screenPoints.get(i).y
						- (ttBounds.height() / 2 + firstRingSize) - 10;

				int offset = firstRingSize / 2;
				RectF rect = new RectF(xCoord - offset, yCoord
						- ttBounds.height() - offset, xCoord + ttBounds.width()
						+ offset, yCoord + offset);
				RectF shadowRect = new RectF(rect.left - 4, rect.top - 1,
						rect.right + 3, rect.bottom + 6);
				// This is the tooltip shadow
				canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius,
						ttShadowPaint);
				canvas.drawRoundRect(rect, cornerRadius, cornerRadius,
						valueTxtLabelPaint);

				// Draw item value
				canvas.drawText(value, xCoord, yCoord, valueTxtPaint);

				// Draw item label
				try {
					// labelBox stays null if measuring the label failed above; this call then
					// throws and the catch skips the label.
					canvas.drawRoundRect(labelBox, 32, 32, labelBoxPaint);
					canvas.drawText(items.get(i).getLabel(), txtPositionX,
							txtPositionY, txtPaint);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

		}
		/*****End points*******/
	}

	/**
	 * Straight-line distance in pixels, converted to dp by dividing by the display density; at
	 * density 2, 30 pixels gives 15 dp.
	 */
	public final float getDistanceDp(float x1, float y1, float x2, float y2) {
		double distance = Math.sqrt(((x1 - x2) * (x1 - x2))
				+ ((y1 - y2) * (y1 - y2)));

		return pxToDp((float) distance);
	}

	public final float pxToDp(float px) {
	    Resources resources = getContext().getResources();
	    DisplayMetrics metrics = resources.getDisplayMetrics();
	    float dp = px / metrics.density;
	    return dp;
	}

	/************Getter and setter************/

	public GraphPointViewItem getSelectedPoint() {
		return selectedPoint;
	}

	/**
	 * The view is not invalidated here; the tooltip moves on the next draw.
	 */
	public void setSelectedPoint(GraphPointViewItem selectedItem) {
		this.selectedPoint = selectedItem;
	}

	/*******End getter and setter****/

	public interface OnPointClickedListener {
		public void onPointClicked(GraphPointViewItem item);
	}

	public void setOnPointClickedListener(
			OnPointClickedListener pointClickListener) {
		this.pointClickListener = pointClickListener;
	}

	public OnPointClickedListener getOnPointClickedListener() {
		return pointClickListener;
	}

	/**
	 * Takes effect on the next draw; the view is not invalidated here.
	 */
	public void setGuidelineValue(float guidelineValue) {
		this.guidelineValue = guidelineValue;
	}

	public class GestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDown(MotionEvent e) {

			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {

			return true;
		}

		// On scroll is called by GestureDetectorCompat - see onTouchEvent
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {

			// distanceX is truncated to a whole number before the 1.3 factor, and the sum is
			// truncated again. maxScrollOffset acts as the lowest allowed offset and
			// minScrollOffset as the highest. With offset 100, limit 120 and distanceX 20.7, the
			// accelerated step gives 126, which falls back to 120 and is accepted. With distanceX
			// 30, 139 falls back to 130, which is rejected, so the offset is unchanged.
			long newScrollOffset = (long) (scrollOffset + ((long) distanceX * 1.3));

			// Out of bounds with the accelerated step: fall back to the plain step
			if (minScrollOffset < newScrollOffset
					|| maxScrollOffset > newScrollOffset)
				newScrollOffset = scrollOffset + (long) distanceX;

			if (minScrollOffset >= newScrollOffset
					&& maxScrollOffset <= newScrollOffset) {
				scrollOffset = newScrollOffset;
				invalidate();
			}

			return true;
		}
	}

	/**
	 * The path starts at the bottom-left corner and rises to the first point's height at x 0. It
	 * follows every point, runs level to the right edge and drops to the bottom-right corner; the
	 * default fill style closes it back to the start. It uses the view's size rather than the
	 * canvas size.
	 */
	public final void drawFillArea(Canvas canvas) {
		Paint areaPaint = new Paint();
		areaPaint.setColor(ContextCompat.getColor(getContext(), ColorRes.graphFill));

		Path path = new Path();
		for (int i = 0; i < screenPoints.size(); i++) {
			if (i == 0) {
				path.moveTo(0, getHeight());
				path.lineTo(0, screenPoints.get(i).y);
			}
			path.lineTo(screenPoints.get(i).x, screenPoints.get(i).y);
		}

		if (screenPoints.size() > 0)
			path.lineTo(getWidth(), screenPoints.get(screenPoints.size() - 1).y);

		path.lineTo(getWidth(), getHeight());

		canvas.drawPath(path, areaPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {

			// The down time and position feed the tap test on ACTION_UP.
			downTime = System.currentTimeMillis();

			downX = event.getX();
			downY = event.getY();

			break;
		}
		case MotionEvent.ACTION_MOVE: {

			// The angle is taken once per gesture, from the down position to the first move.
			// Angles within 45 to 135 or 225 to 315 degrees choose chart scroll; all others choose
			// parent scroll.
			if (touchMode == MODE_UNDECIDED) {
				// Check if this is vertical or horizontal
				float moveX = event.getX();
				float moveY = event.getY();

				double angle = SnackbarUtils.getAngle(downX, downY, moveX, moveY);

				if (SnackbarUtils.isBetween(angle, 45.0, 135.0)
						|| SnackbarUtils.isBetween(angle, 225.0, 315.0))
					touchMode = MODE_CHART_SCROLL;
				else
					touchMode = MODE_PARENT_SCROLL;
			}

			if (touchMode == MODE_PARENT_SCROLL)
				getParent().requestDisallowInterceptTouchEvent(true);

			// Returning here skips the gesture detector at the end, so moves in this mode never
			// reach onScroll; only parent-scroll moves feed it.
			if (touchMode == MODE_CHART_SCROLL) {
				getParent().requestDisallowInterceptTouchEvent(false);
				return true;
			}

			break;

		}
		case MotionEvent.ACTION_UP: {

			float upX = event.getX();
			float upY = event.getY();

			// A release counts as a tap only within one second of the down and less than 15 dp
			// from where it went down.
			if ((System.currentTimeMillis() - downTime) < 1000) {

				if (getDistanceDp(downX, downY, upX, upY) < 15) {
					// Select the point horizontally closest to the tap

					float minDistance = -1;
					// Items that were never drawn have no screen point and are skipped. The y term
					// of each distance is the same for every item, so the ranking depends on
					// horizontal distance alone, and ties keep the earlier item.
					for (GraphPointViewItem item : items) {
						if (item.getScreenPts() != null) {
							final float distance = getDistanceDp(item.getScreenPts().x,
									0, upX, upY);

							if (minDistance < 0) {
								selectedPoint = item;
								minDistance = distance;
							} else if (minDistance > distance) {
								selectedPoint = item;
								minDistance = distance;
							}
						}
					}

					// There is no maximum distance, so any tap that qualifies selects some item
					// once at least one has been drawn.
					if (selectedPoint != null && pointClickListener != null)
						pointClickListener.onPointClicked(selectedPoint);

					invalidate();
				}
			}

			// Every up or cancel clears the mode and lets the parent intercept again.
			touchMode = MODE_UNDECIDED;
			getParent().requestDisallowInterceptTouchEvent(false);

			break;
		}
		case MotionEvent.ACTION_CANCEL: {

			touchMode = MODE_UNDECIDED;
			getParent().requestDisallowInterceptTouchEvent(false);

			break;
		}

		} // end switch

		if (gestureDetector != null)
			gestureDetector.onTouchEvent(event);

		// Always consuming the event keeps the rest of the gesture coming to this view.
		return true;
	}

	// Scroll to specified point
	public void scrollToPoint(GraphPointViewItem item) {
		try {
			synchronized (items) {
				// Find the item by its reference id
				for (int i = 0; i < items.size(); i++) {

					// Uses the screen points from the last draw; an item never drawn has a null
					// point, which throws, and the catch ends the search. A point left of the edge
					// moves to leftPadding, and one past the right edge moves to rightPadding plus
					// the label width from the right. With width 1000, padding 40, a label of 120
					// and x 1100, the offset grows by 100 + 40 + 120 = 260. The new offset is not
					// held within the scroll limits.
					if (items.get(i).getRefId() == item.getRefId()) {
						if (items.get(i).getScreenPts().x < 0) {
							scrollOffset -= (Math.abs(items.get(i)
									.getScreenPts().x) + leftPadding);
							invalidate();
						} else if (items.get(i).getScreenPts().x > getWidth()) {
							scrollOffset += ((items.get(i).getScreenPts().x - getWidth()) + rightPadding);
							// Add the guideline label width
							if (guidelineTextBounds != null)
								scrollOffset += guidelineTextBounds.width();

							invalidate();
						}

						break;
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void setOnDrawCallback(GraphView.OnDrawCallback callback) {
		this.drawCallback = callback;
	}

	public GestureListener getGestureListener() {
		return gestureListener;
	}

	/**
	 * Only the field changes; the gesture detector built in init keeps the listener it was given
	 * then.
	 */
	public void setGestureListener(GestureListener gestureListener) {
		this.gestureListener = gestureListener;
	}

	public GraphView.OnDrawCallback getOnDrawCallback() {
		return drawCallback;
	}

	/**
	 * onFirstDraw runs after the first onDraw pass, and onRedraw after each later one.
	 */
	public interface OnDrawCallback {
		public void onRedraw();

		public void onFirstDraw();
	}

}
