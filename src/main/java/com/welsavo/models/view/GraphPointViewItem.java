/*
 * Holds one point of a graph: a float value, a label, a reference id and type, and the point's
 * screen position as an android PointF. The four-argument constructor fills the data fields, while
 * the screen position is set separately.
 */
package com.welsavo.models.view;

import android.graphics.PointF;

public class GraphPointViewItem {
    private float value;
    private String label;
    private long refId;
    private String refType;
    /**
     * Null until setScreenPts is called, because neither constructor sets it; the setter stores
     * the given PointF reference.
     */
    private PointF screenPts;

    public GraphPointViewItem() {
    }

    public String getLabel() {
        return label;
    }

    public long getRefId() {
        return refId;
    }

    public String getRefType() {
        return refType;
    }

    public PointF getScreenPts() {
        return screenPts;
    }

    public float getValue() {
        return value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setRefId(long refId) {
        this.refId = refId;
    }

    public void setRefType(String refType) {
        this.refType = refType;
    }

    public void setScreenPts(PointF screenPts) {
        this.screenPts = screenPts;
    }

    public void setValue(float value) {
        this.value = value;
    }

    /**
     * Fills value, label, refId and refType and leaves screenPts null.
     */
    public GraphPointViewItem(float value, String label, long refId, String refType) {
        this.value = value;
        this.label = label;
        this.refId = refId;
        this.refType = refType;
    }
}
