package com.elvitec.msdk.extensions;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * class CoolLayoutManager extends LinearLayoutManager.
 * Implements computeVerticalScrollExtent, computeVerticalScrollOffset and computeVerticalScrollRange methods
 * so that the scroll bar is measured in items instead of pixels.
 */

public class CoolLayoutManager extends LinearLayoutManager {

    public CoolLayoutManager(Context context) {
        super(context);
        // Keeps any scroll computation not overridden below in item units as well.
        setSmoothScrollbarEnabled(false);
    }

    /**
     * The thumb is a fixed 3 items whenever anything is laid out, however many rows fit. An empty
     * view gives 0.
     */
    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        final int count = getChildCount();
        return count > 0 ? 3 : 0;
    }

    // Finds how far the first visible row is scrolled off the top
    // and adds that to its position
    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        final int count = getChildCount();
        if (count <= 0) {
            return 0;
        }

        // Once the last item is fully visible, the offset is pinned to the range so the thumb
        // reaches the bottom. With 10 items both are 9.
        final int last = findLastCompletelyVisibleItemPosition();
        if (last == getItemCount() - 1) {
            return Math.max(getItemCount() - 1, 0);
        }

        final int itemIndex = findFirstVisibleItemPosition();
        if (itemIndex == RecyclerView.NO_POSITION) {
            return 0;
        }

        final View first = findViewByPosition(itemIndex);
        if (first == null) {
            return 0;
        }
        final int top = getDecoratedTop(first);
        final int height = getDecoratedMeasuredHeight(first);
        int progress = 0;
        if (height > 0) {
            // Integer division counts whole row heights above the top edge: top -250 with height
            // 100 gives 2. A row still partly on screen gives 0.
            progress = Math.abs(top / height);
        }
        // A partly scrolled row other than the first reports its index minus one, so row 4 gives
        // 3.
        if (progress == 0 && itemIndex > 0) {
            return itemIndex - 1;
        }
        return itemIndex + progress;
    }

    /**
     * The range is counted in items and is 0 for an empty adapter. It matches the pinned offset
     * above.
     */
    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return Math.max(getItemCount() - 1, 0);
    }
}
