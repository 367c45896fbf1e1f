/*
 * Fills a news row from a NewsItem. bind looks up the child views and styles the title, then
 * places the icon and margins. It sets the author, date, time and seen count, and lastly scales
 * all text from the scroll position. An item with content shows a plain, ellipsized title above a
 * detail row. An item without content shows a long styled title with the detail row hidden. The
 * steps in bind run in order because setupImage and setupTimeAndSeenCount both edit the title's
 * layout params, one the left margin and the other the top.
 */
package net.ralderex.censornet.customViews;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.elvitec.msdk.AppContext;
import com.elvitec.msdk.customViews.AbstractItemView;
import com.elvitec.msdk.customViews.ScrollPosition;
import com.elvitec.msdk.util.Utils;

import net.ralderex.censornet.data.model.NewsItem;
import net.ralderex.censornet.release.R;

public class NewsItemView extends AbstractItemView<NewsItem> {
    private View detailView;
    private TextView titleView;
    private ImageView iconView;
    private TextView authorNameView;
    private TextView timeView;
    private TextView dateView;
    private TextView seenCountView;

    public NewsItemView(Context context) {
        super(context);
    }

    @Override
    protected void initItemView() {
        LayoutInflater.from(getContext()).inflate(R.layout.news_item, this, true);
    }

    @Override
    public void bind(NewsItem item, ScrollPosition position) {
        // Views are looked up again on every bind rather than cached once. Each helper below needs
        // its view found first.
        detailView = findViewById(R.id.news_detail_view);
        titleView = (TextView) findViewById(R.id.news_title_text_view);
        setupTitle(item);
        iconView = (ImageView) findViewById(R.id.news_icon);
        setupImage(item);
        authorNameView = (TextView) findViewById(R.id.author_name_text_view);
        setupAuthorName(item);
        timeView = (TextView) findViewById(R.id.news_time_text_view);
        timeView.setTypeface(AppContext.Fonts.regular);
        dateView = (TextView) findViewById(R.id.news_date_text_view);
        dateView.setTypeface(AppContext.Fonts.regular);
        seenCountView = (TextView) findViewById(R.id.news_seen_count_text_view);
        seenCountView.setTypeface(AppContext.Fonts.regular);
        setupTimeAndSeenCount(item);
        setFontSizes(position);
    }

    private void setupTitle(NewsItem item) {
        // highlighted must be set before bind, because the Boolean is unboxed here.
        titleView.setTypeface(item.getHighlighted() ? AppContext.Fonts.bold : AppContext.Fonts.plain);
        if(!item.hasContent()) {
            // A title-only item shows its whole title, up to 50 lines, with no ellipsis.
            titleView.setEllipsize(null);
            titleView.setMaxLines(50);
        } else {
            // A recycled row may have shown a markup title; news_item's end ellipsis and four lines
            // come back.
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setMaxLines(4);
        }
        if(item.hasContent()){
            titleView.setText(item.getTitle());
        } else {
            // Strip the author and editor comment tags and style their text instead
            SpannableStringBuilder spanString = new SpannableStringBuilder(item.getTitle());
            String tag = "<span class=\"author\">";
            String endTag = "</span>";
            // Each pair's tags are cut where they stand, the closing one being the first after the
            // opening one, and its span is set at once; a span moves with any later cut before it,
            // so the pairs may come in either order. For example,
            // "Hi <span class=\"author\">Bob</span>" gives start 3 and end 6, covering "Bob".
            // A missing tag leaves -1 and no span is set for it.
            int start = spanString.toString().indexOf(tag);
            if(start != -1) {
                spanString.delete(start, start + tag.length());
                int end = spanString.toString().indexOf(endTag, start);
                spanString.delete(end, end + endTag.length());
                spanString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The same closing tag is reused. The editor-comment pair is handled after the author
            // pair, so cuts here shift the author span along with the text.
            tag = "<span class=\"editor_comment\">";
            int commentStart = spanString.toString().indexOf(tag);
            if(commentStart != -1) {
                spanString.delete(commentStart, commentStart + tag.length());
                int commentEnd = spanString.toString().indexOf(endTag, commentStart);
                spanString.delete(commentEnd, commentEnd + endTag.length());
                spanString.setSpan(new StyleSpan(Typeface.ITALIC), commentStart, commentEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            titleView.setText(spanString);
        }
    }

    /**
     * The author's avatar is used first, otherwise a non-empty summary. Without either, the icon
     * is gone and the detail row moves to the parent margin.
     */
    private void setupImage(NewsItem item) {
        Resources resources;
        String url = null;
        // Both param objects are edited in place and set back, because a recycled row keeps the
        // margins of its last item.
        ViewGroup.MarginLayoutParams detailParams = (ViewGroup.MarginLayoutParams) detailView.getLayoutParams();
        ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
        if (item.getAuthorAvatarUrl() != null) {
            url = item.getAuthorAvatarUrl();
        } else {
            if (item.getSummary() != null && !item.getSummary().isEmpty()) {
                url = item.getSummary();
            }
        }
        if (url != null) {
            // The "imageLoader" tag groups these loads for Picasso's tag-based pause, resume and
            // cancel. The placeholder shows until the image arrives.
            Picasso.with(getContext()).load(url).tag("imageLoader").placeholder(R.drawable.censor_placeholder).into(iconView);
            iconView.setVisibility(View.VISIBLE);
            resources = getResources();
            detailParams.leftMargin = (int) resources.getDimension(R.dimen.news_detail_view_left_margin_to_news_icon);
        } else {
            iconView.setVisibility(View.GONE);
            resources = getResources();
            detailParams.leftMargin = (int) resources.getDimension(R.dimen.news_detail_view_left_margin_to_parent_view);
        }
        detailView.setLayoutParams(detailParams);
        // The title takes the same left margin as the detail row, so the two stay aligned with or
        // without the icon.
        titleParams.leftMargin = detailParams.leftMargin;
        titleView.setLayoutParams(titleParams);
    }

    private void setupAuthorName(NewsItem item) {
        authorNameView.setTypeface(AppContext.Fonts.regular);
        authorNameView.setText(item.getAuthorName());
        // Only a null name hides the view; an empty string still leaves it visible.
        authorNameView.setVisibility(item.getAuthorName() == null ? View.GONE : View.VISIBLE);
    }

    private void setupTimeAndSeenCount(NewsItem item) {
        // These are the same params setupImage just edited, so the left margin set there is kept
        // and only the top margin changes.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
        if(item.hasContent()) {
            setDateAndTime(item);
            seenCountView.setText(String.valueOf(item.getSeenCount()));
            detailView.setVisibility(View.VISIBLE);
            params.topMargin = 0;
        } else {
            detailView.setVisibility(View.GONE);
            // With the detail row gone, the title takes its top margin from the parent instead of
            // sitting flush.
            params.topMargin = (int) getResources().getDimension(R.dimen.news_detail_view_top_margin_to_parent_view);
        }
        titleView.setLayoutParams(params);
    }

    private void setDateAndTime(NewsItem item) {
        // The created time is multiplied by 1000L as a long, so 1,500,000,000 becomes
        // 1,500,000,000,000 with no int overflow. The same value feeds both the time and the date
        // text.
        long epoch = item.getCreatedTime() * 1000L;
        String timeString = Utils.formatTime(epoch);
        timeView.setText(timeString);
        String dateString = Utils.formatDate(epoch);
        dateView.setText(dateString);
    }

    private void setFontSizes(ScrollPosition position) {
        // The scroll position's value is used directly as the title size. The smaller texts are
        // that value divided by 1.4, so a title of 14 gives 10 for the other fields.
        int titleSize = position.getPosition();
        titleView.setTextSize(titleSize);
        float smallSize = titleSize / 1.4f;
        authorNameView.setTextSize(smallSize);
        dateView.setTextSize(smallSize);
        timeView.setTextSize(smallSize);
        seenCountView.setTextSize(smallSize);
    }
}
