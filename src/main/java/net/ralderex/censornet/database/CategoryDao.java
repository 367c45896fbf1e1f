/*
 * Stores Category objects through the library category repository, adding an alias column on top
 * of the base columns. Writing goes from extraValues to putCategoryValues, and reading goes from
 * readCategory to readCategoryWithAlias; in each case the superclass handles the base columns
 * first. findByAlias runs a raw query and returns the first match.
 */
package net.ralderex.censornet.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.elvitec.msdk.data.db.category.CategoryRepository;

import java.util.List;

import net.ralderex.censornet.data.model.Category;

public class CategoryDao extends CategoryRepository {

	@Override
	protected Class<Category> getEntityClass() {
		return Category.class;
	}

	@Override
	protected com.elvitec.msdk.model.entity.Category readCategory(Cursor cursor) {
		return readCategoryWithAlias(cursor);
	}

    @Override
    protected void extraValues(ContentValues values, com.elvitec.msdk.model.entity.Category category) {
        putCategoryValues(values, (Category) category);
    }

	protected void putCategoryValues(ContentValues values, Category category) {
		super.extraValues(values, category);
		// The category's name field is what goes into the alias column, and readCategoryWithAlias
		// puts it back into name.
		values.put("alias", category.getName());
	}

	protected Category readCategoryWithAlias(Cursor cursor) {
		Category c = (Category) super.readCategory(cursor);
		c.setName(cursor.getString(cursor.getColumnIndex("alias")));
		return c;
	}

	/**
	 * Returns the first category whose alias matches, or null when none does. A null alias is
	 * concatenated as the text null inside the quotes, so it matches only a stored alias of
	 * exactly that text.
	 */
	public Category findByAlias(String alias) {
		// Escape quotes so the alias cannot break out of the SQL literal
		String escapedAlias = alias == null ? null : alias.replace("'", "''");
		String sql = "select * from CATEGORIES where alias = '" + escapedAlias + "'";
		List<Category> categories = queryCategories(sql);
		// If several rows share the alias, only the first row the query returns is used.
		if(categories.size() > 0){
			return categories.get(0);
		}
		return null;
	}
}
