/*
 * Maps NewsItem articles to and from database rows by extending the library news repository with
 * extra columns. Writes go from prepareValues to putArticleValues, which lets the superclass fill
 * the base columns before adding its own. Reads go from readNews to readArticle, which starts from
 * the superclass object and then fills the extra fields. The category given to the constructor is
 * kept by the superclass and read when values are written.
 */
package net.ralderex.censornet.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.elvitec.msdk.repository.news.NewsRepository;
import com.elvitec.msdk.model.entity.News;

import net.ralderex.censornet.data.model.Category;
import net.ralderex.censornet.data.model.NewsItem;

public class ArticleDao extends NewsRepository {

    public ArticleDao(Category category) {
        super(category);
    }

	@Override
	protected Class<NewsItem> getNewsClass() {
		return NewsItem.class;
	}

	@Override
	protected News readNews(Cursor cursor) {
		return readArticle(cursor);
	}

	@Override
	protected void prepareValues(ContentValues values, News news) {
		putArticleValues(values, (NewsItem) news);
	}

	/**
	 * The cast in prepareValues means any News passed in must be a NewsItem. parentCategoryId
	 * receives the category's count, and CategoryParser stores the parent category's id in count.
	 */
	protected void putArticleValues(ContentValues values, NewsItem article) {
		super.prepareValues(values, article);
		values.put("viewCount", article.getSeenCount());
		values.put("announce", article.getLink());
		values.put("parentCategoryId", category.getCount());
		values.put("isBold", article.getHighlighted());
		values.put("authorName", article.getAuthorName());
		values.put("authorAvatar", article.getAuthorAvatarUrl());
	}

	protected NewsItem readArticle(Cursor cursor) {
		// The superclass result is cast to NewsItem, so the base read must produce NewsItem
		// instances. isBold is stored as an integer, so any positive value reads back as
		// highlighted.
		NewsItem article = (NewsItem) super.readNews(cursor);
		article.setSeenCount(cursor.getInt(cursor.getColumnIndex("viewCount")));
		article.setLink(cursor.getString(cursor.getColumnIndex("announce")));
		article.setHighlighted(cursor.getInt(cursor.getColumnIndex("isBold")) > 0);
		article.setAuthorName(cursor.getString(cursor.getColumnIndex("authorName")));
		article.setAuthorAvatarUrl(cursor.getString(cursor.getColumnIndex("authorAvatar")));

        // When the base read leaves no category, it is looked up by the row's categoryId through a
        // new CategoryDao. If no category has that id, the article keeps a null category.
        if (article.getCategory() == null) {
            Category c = (Category) new CategoryDao().findById(cursor.getInt(
                    cursor.getColumnIndex("categoryId")));
            if (c != null) {
                article.setCategory(c);
            }
        }

		return article;
	}
}
