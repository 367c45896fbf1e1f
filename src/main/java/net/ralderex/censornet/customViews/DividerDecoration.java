/*
 * Draws a divider drawable under each child that a RecyclerView has laid out, across the full
 * width of the list. The constructor loads the drawable and its height once, and onDrawOver reuses
 * that one drawable for every child, moving its bounds before each draw.
 */
package net.ralderex.censornet.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elvitec.msdk.util.Utils;

import net.ralderex.censornet.release.R;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    private int dividerHeight;

    public DividerDecoration(Context context) {
        divider = context.getResources().getDrawable(R.drawable.news_list_divider);
        dividerHeight = (int) Utils.dpToPx(1.0F, context);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        final int left = 0;
        final int right = parent.getWidth();
        final int childCount = parent.getChildCount();
        // Only attached children are visited, and no offset is reserved, so each line is painted
        // over whatever lies just below its row.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final int top = child.getBottom();
            final int bottom = top + dividerHeight;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
