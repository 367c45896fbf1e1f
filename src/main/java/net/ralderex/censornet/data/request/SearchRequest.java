/*
 * Builds a search URL and body for a tag within a category, paged by index. getName is overridden
 * to turn the language into its numeric id through LanguageCodes.
 */
package net.ralderex.censornet.data.request;

import com.elvitec.msdk.request.IndexedRequest;

import net.ralderex.censornet.data.model.Category;

public class SearchRequest extends IndexedRequest<Category> {
    public SearchRequest(Category model, String language, String tag, int index) {
        super(model, language, tag, index);
    }

    @Override
    public String getUrl() {
        // The tag goes in as given. With language "en", category 7, index 0 and tag "abc", the URL
        // is "search/2/7/0/abc".
        return String.format("search/%s/%d/%d/%s", getName(), getModel().getId(), getIndex(), getTag());
    }

    @Override
    public String getBody() {
        // The body repeats the category id and count with the numeric language, for example
        // "7|20|2".
        return String.format("%d|%d|%s", getModel().getId(), getModel().getCount(), getName());
    }

    @Override
    public String getName() {
        return String.valueOf(LanguageCodes.toLanguageId(super.getName()));
    }
}
