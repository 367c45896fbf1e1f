/*
 * Fills a grid cell with a news item's title and its summary image. The title size comes from the
 * scroll position. The image is loaded through Picasso when the summary is non-empty; otherwise
 * the cell is reset to the placeholder.
 */
package net.ralderex.censornet.customViews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.elvitec.msdk.customViews.AbstractItemView;
import com.elvitec.msdk.customViews.ScrollPosition;

import net.ralderex.censornet.data.model.NewsItem;
import net.ralderex.censornet.release.R;

public class PhotoItemView extends AbstractItemView<NewsItem> {
    private TextView titleView;
    private ImageView iconView;

    public PhotoItemView(Context context) {
        super(context);
    }

    @Override
    protected void initItemView() {
        LayoutInflater.from(getContext()).inflate(R.layout.photoshop_item, this, true);
    }

    @Override
    public void bind(NewsItem item, ScrollPosition position) {
        titleView = (TextView) findViewById(R.id.news_title_text_view);
        setupTitle(item);
        // The scroll position's value sets the title size directly, with no smaller secondary
        // texts as in the news row.
        titleView.setTextSize(position.getPosition());
        iconView = (ImageView) findViewById(R.id.news_icon);
        setupImage(item);
    }

    private void setupTitle(NewsItem item) {
        titleView.setText(item.getTitle());
    }

    private void setupImage(NewsItem item) {
        String url = null;
        // When summary is null or empty, no load starts; a recycled cell drops the load and the
        // image of its earlier item and shows the placeholder.
        if(item.getSummary() != null && !item.getSummary().isEmpty()) {
            url = item.getSummary();
        }
        if (url != null) {
            // The summary is used as the image URL here. The load shares the "imageLoader" tag
            // with the news rows.
            Picasso.with(getContext()).load(url).tag("imageLoader").placeholder(R.drawable.censor_placeholder).into(iconView);
        } else {
            Picasso.with(getContext()).cancelRequest(iconView);
            iconView.setImageResource(R.drawable.censor_placeholder);
        }
    }
}
