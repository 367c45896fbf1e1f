/*
 * Supplies table SQL fragments to the library database helper. News rows are keyed by the pair of
 * _id and categoryId, so one article id can appear once per category. The news table gets the
 * columns ArticleDao reads and writes, and categories get the alias column CategoryDao uses.
 */
package net.ralderex.censornet.database;

import android.content.Context;

import com.elvitec.msdk.data.db.DatabaseHelper;

public class ArticleTable extends DatabaseHelper {

	public ArticleTable(Context context) {
		super(context);
	}

	@Override
	protected String newsConstraintSql() {
		return "PRIMARY KEY(_id, categoryId)";
	}

	@Override
	protected String newsExtraColumns() {
		return "viewCount integer, announce text, parentCategoryId integer, isBold integer, authorName text, authorAvatar text, FOREIGN KEY(parentCategoryId) REFERENCES CATEGORIES(parentId)";
	}

	@Override
	protected String categoriesExtraColumns() {
		return "alias text";
	}
}
