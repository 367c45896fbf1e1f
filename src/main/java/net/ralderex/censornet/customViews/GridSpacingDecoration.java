/*
 * Sets spacing for a two-column grid. Every item gets bottom spacing, and the first two adapter
 * positions also get it on top. Each column gets full spacing on its outer side and half on the
 * inner side.
 */
package net.ralderex.censornet.customViews;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elvitec.msdk.util.Utils;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public GridSpacingDecoration(Context context) {
        spacing = (int) Utils.dpToPx(10.0F, context);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = spacing;
        int itemPosition = parent.getChildAdapterPosition(view);
        int halfSpacing = (int) (spacing * 0.5);
        if(itemPosition < 2) {
            outRect.top = spacing;
        }
        // Odd positions are the right column. With spacing 10, the inner halves of two neighbours,
        // 5 and 5, add up to one full gap of 10.
        if(itemPosition % 2 != 0) {
            outRect.right = spacing ;
            outRect.left = halfSpacing;
        } else {
            outRect.left = spacing;
            outRect.right = halfSpacing;
        }
    }
}
