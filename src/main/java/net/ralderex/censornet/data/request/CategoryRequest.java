/*
 * Builds the URL and body for fetching a category list. getPath is overridden to turn the language
 * into its numeric id, so both strings carry that id.
 */
package net.ralderex.censornet.data.request;

import com.elvitec.msdk.request.ModelRequest;

import net.ralderex.censornet.data.model.Category;

public class CategoryRequest extends ModelRequest<Category> {
    public CategoryRequest(Category category, String language) {
        super(category, language);
    }

    @Override
    public String getUrl() {
        // For example, with an inherited path of "en" and category id 5, this gives
        // "list/categories/2/5".
        return String.format("list/categories/%s/%d", getPath(), getModel().getId());
    }

    @Override
    public String getBody() {
        // With id 5, count 20 and path "en", the body is "5|20|2".
        return String.format("%d|%d|%s", getModel().getId(), getModel().getCount(), getPath());
    }

    @Override
    public String getPath() {
        return String.valueOf(LanguageCodes.toLanguageId(super.getPath()));
    }
}
