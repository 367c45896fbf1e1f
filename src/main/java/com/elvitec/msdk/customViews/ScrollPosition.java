/*
 * Mutable holder for one scroll position, zero until set.
 */
package com.elvitec.msdk.customViews;

public class ScrollPosition {
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int pos) {
        this.position = pos;
    }
}
