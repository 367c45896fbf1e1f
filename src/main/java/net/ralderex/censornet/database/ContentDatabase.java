/*
 * Tells the library caching repository factory which stores to build: one CategoryDao for
 * categories, and a new ArticleDao for each category's articles. The cast in
 * createCategoryRepository means callers must pass this app's Category subclass.
 */
package net.ralderex.censornet.database;

import com.elvitec.msdk.data.db.category.CategoryStore;
import com.elvitec.msdk.repository.factory.CachingRepositoryFactory;
import com.elvitec.msdk.repository.news.NewsStore;

import net.ralderex.censornet.data.model.Category;
import net.ralderex.censornet.data.model.NewsItem;

public class ContentDatabase extends CachingRepositoryFactory {

	@Override
	protected CategoryStore<Category> createRepository() {
		return new CategoryDao();
	}

    @Override
    protected NewsStore createCategoryRepository(com.elvitec.msdk.model.entity.Category category) {
        return createArticleDao((Category) category);
    }

    protected NewsStore<NewsItem> createArticleDao(Category category) {
		return new ArticleDao(category);
	}
}
