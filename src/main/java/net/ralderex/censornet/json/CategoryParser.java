/*
 * Builds Category objects from a JSON array of server categories under a given parent. Each entry
 * supplies id, title and alias, and the parent's id is stored in the count field. The title is
 * replaced by a string resource named after the alias when one exists. When the device locale
 * string is exactly en, categories 26, 27, 28 and 54 are dropped from the result.
 */
package net.ralderex.censornet.json;

import android.content.Context;
import android.content.res.Resources;

import com.elvitec.msdk.AppContext;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import net.ralderex.censornet.data.model.Category;

public class CategoryParser implements com.elvitec.msdk.json.CategoryParser<Category> {

	@Override
	public List<Category> parseCategories(String json, Category parent) {
		throw new RuntimeException("Not implemented");
	}

	@Override
	public List<Category> parseCategories(JSONObject root, Category parent) {
		throw new RuntimeException("Not implemented");
	}

	@Override
	public List<Category> parseCategories(JSONArray jCategories, Category parent) throws JSONException {
        List<Category> categories = new ArrayList<>();

        for (int i = 0; i < jCategories.length(); i++) {
            JSONObject jCategory = jCategories.getJSONObject(i);

            Category category = new Category();
            // id, title and alias are read with the throwing getters, so one missing field aborts
            // the whole parse with JSONException. parent must be non-null whenever the array has
            // entries, because its id is read for each one.
            category.setId(jCategory.getInt("id"));
            category.setTitle(jCategory.getString("title"));
            category.setName(jCategory.getString("alias"));
            // The parent id goes into count, which ArticleDao later writes to the parentCategoryId
            // column.
            category.setCount(parent.getId());

            localizeTitle(category);

            categories.add(category);
        }

        if (removeHidden()) {
            return removeHiddenCategories(categories);
        }
        return categories;
	}

    /**
     * The whole locale string is compared, so en_US or en_GB do not match and keep every category.
     */
    private boolean removeHidden() {
        Context context = AppContext.getContext();
        Resources res = context.getResources();
        return res.getConfiguration().locale.toString().equals("en");
    }

    private void localizeTitle(Category category) {
        Context context = AppContext.getContext();
        String packageName = context.getPackageName();

        // For alias news, the resource looked up is news_category. getIdentifier returns 0 when no
        // such string exists, and then the server title is kept.
        String stringResName = String.format("%s_category", category.getName());
        int stringResId = context.getResources().getIdentifier(stringResName, "string", packageName);
        String title = category.getTitle();
        if (stringResId != 0) {
            title = context.getString(stringResId);
        }
        category.setTitle(title);
    }

    private List<Category> removeHiddenCategories(List<Category> categories) {
        List<Category> result = new ArrayList<>();

        for (Category category : categories) {
            if (!isHidden(category)) {
                result.add(category);
            }
        }

        return result;
    }

    /**
     * The hidden ids are fixed in code; any other id is kept.
     */
    @SuppressWarnings("RedundantIfStatement")
    private boolean isHidden(Category category) {
        if (category.getId() == 27)
            return true;

        if (category.getId() == 26)
            return true;

        if (category.getId() == 54)
            return true;

        if (category.getId() == 28)
            return true;

        return false;
    }
}
