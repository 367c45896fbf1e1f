/*
 * Article list adapter that chooses a row view for each item and carries the user's list font
 * size. Items in category 28 get a PhotoItemView, and all others get a NewsItemView, chosen
 * through the ViewType codes. The font size is read from default shared preferences at
 * construction and again on each refresh, then passed to the base class through getScrollPosition.
 */
package net.ralderex.censornet.lists;

import android.content.Context;
import android.preference.PreferenceManager;

import com.elvitec.msdk.adapters.NewsAdapter;
import com.elvitec.msdk.customViews.AbstractItemView;
import com.elvitec.msdk.customViews.ScrollPosition;

import net.ralderex.censornet.customViews.NewsItemView;
import net.ralderex.censornet.customViews.PhotoItemView;
import net.ralderex.censornet.data.model.NewsItem;
import net.ralderex.censornet.release.R;

public class NewsListAdapter extends NewsAdapter<NewsItem> {

    /**
     * Field initializers run after super(context) returns, so getContext() is available here. The
     * font size defaults to 14 when the preference is unset.
     */
    private final String fontSizeKey = getContext().getResources().getString(R.string.pref_news_list_font_key);
    private int fontSize = PreferenceManager.getDefaultSharedPreferences(getContext())
            .getInt(fontSizeKey, 14);
    private ScrollPosition scrollPosition;

    public NewsListAdapter(Context context) {
        super(context);
    }

    @Override
    public AbstractItemView createItemView(Context context, int viewType) {
        // Any view type other than the NEWS code, including PHOTOSHOPS, gets a PhotoItemView.
        if (viewType == ViewType.NEWS.code) {
            return new NewsItemView(context);
        }

        return new PhotoItemView(context);
    }

    @Override
    protected int getViewType(int position) {
        // Every item must have a non-null category, since its id is read here.
        return (getItem(position).getCategory().getId() == 28)
                ? ViewType.PHOTOSHOPS.code : ViewType.NEWS.code;
    }

    @Override
    protected ScrollPosition getScrollPosition() {
        // One ScrollPosition is created lazily and reused, and each call overwrites its position
        // with the current font size.
        if (scrollPosition == null) scrollPosition = new ScrollPosition();
        scrollPosition.setPosition(fontSize);
        return scrollPosition;
    }

    @Override
    public void refresh() {
        // Reading the preference before super.refresh() means the refresh sees the current
        // setting.
        fontSize = PreferenceManager.getDefaultSharedPreferences(getContext())
                .getInt(fontSizeKey, 14);
        super.refresh();
    }

    /**
     * The code values are what getViewType returns and what createItemView compares against.
     */
    public enum ViewType {
        NEWS(0), PHOTOSHOPS(1);

        public int code;

        ViewType(int code) {
            this.code = code;
        }
    }
}
