/*
 * Draws a small circular count badge near the top-right of its bounds: a border circle, a filled
 * circle over it, and centred white text. setText stores the text, works out whether the badge
 * shows, and asks for a redraw. draw then reads that text and flag along with the three paints
 * built in the constructor. Text longer than two characters is drawn as "99+" on slightly larger
 * circles.
 */
package app.callback2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import app.resources.ColorRes;
import app.resources.DimenRes;

public class BadgeDrawable extends Drawable {

    public Paint circlePaint,borderPaint;
    public Paint textPaint;
    public Rect textBounds = new Rect();
    public String text = "";
    /**
     * Starts false, so nothing is drawn until setText is called with text other than "0".
     */
    public boolean visible;

    public void setText(String text){
        this.text = text;
        // Only the exact text "0" hides the badge; an empty string still draws both circles. A
        // null text throws here.
        visible = !text.equalsIgnoreCase("0");
        invalidateSelf();
    }

    public BadgeDrawable(Context context) {
        float textSize = context.getResources().getDimension(DimenRes.badgeTextSize);

        circlePaint = new Paint();
        circlePaint.setColor(ContextCompat.getColor(context.getApplicationContext(), ColorRes.badgeBackground));
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        borderPaint = new Paint();
        borderPaint.setColor(ContextCompat.getColor(context.getApplicationContext(), ColorRes.badgeBorder));
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!visible) {
            return;
        }

        Rect bounds = getBounds();
        float width = bounds.right - bounds.left;

        // The radius is a quarter of the larger bounds side, e.g. 48x40 bounds give 48 / 2 / 2 =
        // 12.
        float badgeRadius = Math.max(width, bounds.bottom - bounds.top) / 2f / 2f;

        // Coordinates are measured from the canvas origin, not bounds.left; with width 48 and
        // radius 12 the centre is x = 48 - 12 - 1 + 5 = 40, y = 12 - 5 = 7.
        float x = width - badgeRadius - 1 + 5;
        float y = badgeRadius - 5;

        if(borderPaint!=null) {
            if (text.length() <= 2)
                canvas.drawCircle(x, y, badgeRadius + 6, borderPaint);
            else
                canvas.drawCircle(x, y, badgeRadius + 7, borderPaint);
        }

        // The fill radius is truncated to int and stays about 1 px smaller than the border,
        // leaving a thin ring: radius 12 gives 18 and 17 for short text, 19 and 18 for longer
        // text.
        if (text.length() <= 2)
            canvas.drawCircle(x, y, (int) (badgeRadius + 5.5), circlePaint);
        else
            canvas.drawCircle(x, y, (int) (badgeRadius + 6.5), circlePaint);
        // Align the text in the middle
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // Adds half the measured text height to the centre y so the glyphs sit roughly vertically
        // centred; horizontal centring comes from the CENTER alignment.
        float textY = y+ (textBounds.bottom - textBounds.top) / 2f ;

        if(text.length()>2){
            canvas.drawText("99"+"+", x, textY, textPaint);
        }else{
            canvas.drawText(text, x, textY, textPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        return 0;
    }

}
