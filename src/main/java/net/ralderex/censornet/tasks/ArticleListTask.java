/*
 * Loads the full record of one article through the SDK. The constructor stores the article id and
 * its category in the base class. createRequest builds a NewsDetailRequest from the id, the
 * category and the device locale string, which is read again on every request.
 */
package net.ralderex.censornet.tasks;

import android.content.Context;
import android.content.res.Configuration;

import com.elvitec.msdk.AppContext;
import com.elvitec.msdk.request.IdModelRequest;
import com.elvitec.msdk.loader2.SingleModelLoader;

import java.util.Locale;

import net.ralderex.censornet.data.model.Category;
import net.ralderex.censornet.data.model.NewsItem;
import net.ralderex.censornet.data.request.NewsDetailRequest;

public class ArticleListTask extends SingleModelLoader<NewsItem, Category> {

    public ArticleListTask(long newsId, Category category) {
        super(newsId, category);
    }

    @Override
    protected IdModelRequest<NewsItem> createRequest() {
        Context context = AppContext.getContext();
        Configuration configuration = context.getResources().getConfiguration();
        Locale locale = configuration.locale;
        // Locale.toString gives forms such as en_US, or en when there is no country.
        return new NewsDetailRequest(id, model, locale.toString());
    }
}
