/*
 * Runs one page of a title search. createRequest builds a SearchRequest from the category, the
 * locale string, the base class's name field and the start index.
 */
package net.ralderex.censornet.tasks;

import com.elvitec.msdk.AppContext;
import com.elvitec.msdk.request.IndexedRequest;
import com.elvitec.msdk.loader2.IndexedListLoader;

import java.util.Locale;

import net.ralderex.censornet.data.model.Category;
import net.ralderex.censornet.data.model.NewsItem;
import net.ralderex.censornet.data.request.SearchRequest;

public class SearchTask extends IndexedListLoader<NewsItem, Category> {

    public SearchTask(Category category, String titlePrefix, int index) {
        // The base constructor takes the index before the prefix, the reverse of this
        // constructor's order.
        super(category, index, titlePrefix);
    }

    @Override
    protected IndexedRequest<Category> createRequest() {
        Locale locale = AppContext.getContext().getResources().getConfiguration().locale;
        return new SearchRequest(model, locale.toString(), name, index);
    }
}
