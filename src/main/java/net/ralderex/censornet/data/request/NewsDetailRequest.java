/*
 * Describes a request for one news item by id within a category. The URL carries the name,
 * category id and item id, and the body is null.
 */
package net.ralderex.censornet.data.request;

import com.elvitec.msdk.request.IdModelRequest;

import net.ralderex.censornet.data.model.Category;
import net.ralderex.censornet.data.model.NewsItem;

public class NewsDetailRequest extends IdModelRequest<NewsItem> {
    public NewsDetailRequest(long itemId, Category category, String language) {
        super(itemId, category, language);
    }

    @Override
    public String getUrl() {
        // getName is not overridden here, so the inherited name is used unchanged. Name "x",
        // category 5 and item 100 give "get/x/5/100".
        return String.format("get/%s/%d/%d", getName(), getModel().getId(), getId());
    }

    @Override
    public String getBody() {
        return null;
    }
}
