/*
 * Loads one page of a category's news list through the SDK. The constructor hands the timestamp,
 * the older flag, the category and the cacheable flag to the base loader. createRequest builds a
 * NewsListRequest from those values and the device locale string.
 */
package net.ralderex.censornet.tasks;

import android.content.Context;
import android.content.res.Configuration;

import com.elvitec.msdk.AppContext;
import com.elvitec.msdk.request.FlaggedModelRequest;
import com.elvitec.msdk.loader2.ListModelLoader;

import java.util.Locale;

import net.ralderex.censornet.data.model.Category;
import net.ralderex.censornet.data.model.NewsItem;
import net.ralderex.censornet.data.request.NewsListRequest;

public class ArticleRefreshTask extends ListModelLoader<NewsItem, Category> {

    /**
     * cacheable is a boxed Boolean; it is passed on without a check and read back from the base
     * class in createRequest.
     */
    public ArticleRefreshTask(long timestamp, boolean older, Category category, Boolean cacheable) {
        super(timestamp, older, category, cacheable);
    }

    @Override
    protected FlaggedModelRequest<NewsItem, Category> createRequest() {
        // id holds the timestamp given to the base loader. The locale string is read fresh per
        // request.
        Context context = AppContext.getContext();
        Configuration configuration = context.getResources().getConfiguration();
        Locale locale = configuration.locale;
        // older and cacheable are passed on unchanged; this class never reads them itself.
        return new NewsListRequest(id, older, model, locale.toString(), cacheable);
    }
}
