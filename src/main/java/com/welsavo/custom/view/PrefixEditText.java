/*
 * Shows the view's tag, when it is a CharSequence, as a fixed prefix to the left of the text. It
 * widens the left padding by the prefix's measured width so typed text starts after it. setTag
 * forces a layout so that onMeasure applies the new width, and onDraw paints the prefix.
 */
package com.welsavo.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An amount field that draws its tag (a currency prefix such as "$" or "RM ") before the text and
 * moves the text past it. With no tag it is a plain EditText.
 */
public class PrefixEditText extends AppCompatEditText {

    /**
     * Stays -1 until the first measure. After that it holds the padding from before any prefix was
     * added, so repeated measures don't stack widths.
     */
    private int originalLeftPadding = -1;

    public PrefixEditText(Context context) {
        super(context);
    }

    public PrefixEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrefixEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (originalLeftPadding == -1) {
            originalLeftPadding = getPaddingLeft();
        }
        int prefixWidth = (int) getPaint().measureText(prefix());
        setPadding(originalLeftPadding + prefixWidth, getPaddingTop(), getPaddingRight(), getPaddingBottom());
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String prefix = prefix();
        if (!prefix.isEmpty()) {
            // Adding getScrollX keeps the prefix still while the text scrolls. The first line's
            // baseline lines it up with the text.
            canvas.drawText(prefix, originalLeftPadding + getScrollX(), getLineBounds(0, null), getPaint());
        }
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        // The prefix width only takes effect in onMeasure, so a new tag needs a layout pass.
        requestLayout();
    }

    private String prefix() {
        Object tag = getTag();
        // A tag of another type, or no tag, gives an empty prefix of zero width.
        return tag instanceof CharSequence ? tag.toString() : "";
    }
}
