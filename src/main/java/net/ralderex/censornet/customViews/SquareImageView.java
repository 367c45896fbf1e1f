/*
 * Keeps an ImageView square by making its height equal its measured width, which suits grid cells
 * whose width is set by the column.
 */
package net.ralderex.censornet.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The normal measure runs first so that the measured width is known. The height the parent
        // asked for is then replaced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Height follows the measured width so the view stays square
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());

    }
}
