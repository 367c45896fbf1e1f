/*
 * Gives the service facade the parsers that turn server JSON into Category and NewsItem objects.
 * The app's own CategoryParser is written with its full package because the library interface has
 * the same simple name.
 */
package net.ralderex.censornet.database;

import com.elvitec.msdk.service.facade.CategoriesServiceFacade;
import com.elvitec.msdk.json.CategoryParser;
import com.elvitec.msdk.json.NewsParser;

import net.ralderex.censornet.data.model.Category;
import net.ralderex.censornet.data.model.NewsItem;
import net.ralderex.censornet.json.ArticleParser;

/**
 * Plugs the app's JSON parsers into the service facade.
 */
public class ContentRepository extends CategoriesServiceFacade<NewsItem, Category> {

	@Override
	protected CategoryParser<Category> createCategoryParser() {
		return new net.ralderex.censornet.json.CategoryParser();
	}

	@Override
	protected NewsParser<NewsItem, Category> createNewsParser() {
		return new ArticleParser();
	}
}
