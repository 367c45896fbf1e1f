/*
 * Turns server JSON into NewsItem objects. The JSONObject form of parseNewsList reads a flat data
 * array, while parseNewsFeed reads a data object whose values are arrays and joins them. Both hand
 * each element to parseNewsItem, which fills text fields, view count, author, cover images and the
 * highlight flag, then attaches the given category.
 */
package net.ralderex.censornet.json;

import com.elvitec.msdk.json.JsonUtils;
import com.elvitec.msdk.json.NewsParser;
import com.elvitec.msdk.util.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import net.ralderex.censornet.data.model.Category;
import net.ralderex.censornet.data.model.NewsItem;

public class ArticleParser implements NewsParser<NewsItem, Category> {

	@Override
	public List<NewsItem> parseNewsList(String json, Category category) {
		throw new RuntimeException("Not implemented");
	}

	@Override
	public List<NewsItem> parseNewsList(JSONArray jsonArray, Category category) {
		throw new RuntimeException("Not implemented");
	}

	@Override
	public List<NewsItem> parseNewsList(JSONObject root, Category category) throws JSONException {
        List<NewsItem> result = new ArrayList<>();

        // root must hold a data array. total is read with getLong, which throws JSONException when
        // it is missing or not numeric.
        JSONArray array = JsonUtils.getJsonArray(root,"data");
        long count = root.getLong("total");
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonItem = array.getJSONObject(i);
            NewsItem item = parseNewsItem(jsonItem, category);
            result.add(item);
        }

        return result;
	}

    @Override
    public List<NewsItem> parseNewsFeed(JSONObject root, Category category)
            throws JSONException {
        List<NewsItem> result = new ArrayList<>();

        JSONObject data = JsonUtils.getJsonObject(root, "data");
        // Each key of data must map to a JSON array, or getJSONArray throws. Items come out
        // grouped by key in the iteration order of the keys, then in array order.
        Iterator<String> keys = data.keys();
        while(keys.hasNext()) {
            String key = keys.next();
            JSONArray array = data.getJSONArray(key);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonItem = array.getJSONObject(i);
                NewsItem item = parseNewsItem(jsonItem, category);
                result.add(item);
            }
        }

        return result;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
	public NewsItem parseNewsItem(JSONObject item, Category category) throws JSONException {
		NewsItem newsItem = new NewsItem();

        // id is required: getLong throws JSONException when it is absent or not numeric. The same
        // holds for publish_date_time below.
        newsItem.setId(item.getLong("id"));

        String title = JsonUtils.getString(item,"title");
        title = Utils.decodeHtml(title);
        newsItem.setTitle(title);

        // The server field is spelled anounce. Its decoded, tag-stripped text becomes the link,
        // which ArticleDao saves in the announce column.
        String link = JsonUtils.getString(item,"anounce");
        link = Utils.decodeHtml(link);
        link = Utils.stripHtml(link);
        newsItem.setLink(link);

        long time = item.getLong("publish_date_time");
        newsItem.setCreatedTime(time);

        // A hits value of 0 falls back to stat_hits. For example, hits 0 with stat_hits 57 gives a
        // seen count of 57.
        int seenCount =  JsonUtils.getInt(item,"hits");
        if(seenCount == 0){
            seenCount =  JsonUtils.getInt(item,"stat_hits");
        }
        newsItem.setSeenCount(seenCount);

        String article = JsonUtils.getString(item,"content");
        if(article != null) {
            article = Utils.decodeHtml(article);
            article = toHttpsInQuotes(article);

            // With a non-empty title, the tag-stripped content is passed to setAuthor. With a
            // missing or empty title, the first line of the decoded content becomes the title
            // instead, and setAuthor is not called.
            if (newsItem.getTitle() != null && !newsItem.getTitle().isEmpty()) {
                article = Utils.stripHtml(article);
                newsItem.setAuthor(article);
            } else {
                String firstLine = Utils.getFirstLine(article);
                newsItem.setTitle(firstLine);
            }
        }

        parseAuthor(item, newsItem, category);

        parseCovers(item, newsItem, category);

        // The highlight flag is true only when options exists and is_bold is positive. It is
        // forced to false for category 825.
        boolean isHighlited = false;
        JSONObject options = JsonUtils.getJsonObject(item, "options");
        if(options != null) {
            int highlited = JsonUtils.getInt(options, "is_bold");
            isHighlited = (highlited > 0);
            if(category.getId() == 825){
                isHighlited = false;
            }
        }
        newsItem.setHighlighted(isHighlited);

		// Every item gets the caller's category. The category is dereferenced earlier only when
		// options is present, or when cover_2 is present in parseCovers.
		newsItem.setCategory(category);

        return newsItem;
	}

    /**
     * cover sets the image URL and cover_1 sets the summary. In category 28, a cover_2 image then
     * replaces the cover image. Each cover object that is present must contain an image string, or
     * getString throws.
     */
    private void parseCovers(JSONObject root, NewsItem newsItem, Category category)
            throws JSONException {
        JSONObject cover = JsonUtils.getJsonObject(root, "cover");
        if(cover != null) {
            String imageUrl = cover.getString("image");
            newsItem.setImageUrl(toHttps(imageUrl));
        }

        JSONObject cover_1 = JsonUtils.getJsonObject(root,"cover_1");
        JSONObject cover_2 = JsonUtils.getJsonObject(root,"cover_2");

        if(cover_1 != null) {
            String cover1ImageUrl = cover_1.getString("image");
            // The summary ends up holding the cover_1 image URL, with https added when the URL
            // starts with //.
            newsItem.setSummary(cover1ImageUrl);
            newsItem.setSummary(toHttps(newsItem.getSummary()));
        }

        if(cover_2 != null && category.getId() == 28) {
            String cover2ImageUrl = cover_2.getString("image");
            newsItem.setImageUrl(cover2ImageUrl);
            newsItem.setImageUrl(toHttps(newsItem.getImageUrl()));
        }
    }

    private void parseAuthor(JSONObject root, NewsItem newsItem, Category category) throws JSONException {
        // Absent author fields leave authorName and authorAvatarUrl unset.
        if(root.has("created_user_name")) {
            newsItem.setAuthorName(root.getString("created_user_name"));
        }
        if(root.has("created_user_avatar_path")) {
            newsItem.setAuthorAvatarUrl(toHttps(root.getString("created_user_avatar_path")));
        }
    }

    /**
     * Добавляет https протокол на ссылки, начинающиеся с //
     */
    private String toHttps(String link) {
        return link.startsWith("//") ? "https:" + link : link;
    }

    /**
     * Unlike toHttps, this rewrites every occurrence in the text, but only where // directly
     * follows a double quote. Single-quoted or unquoted URLs stay as they are.
     */
    private String toHttpsInQuotes(String article) {
        return article.replace("\"//","\"https://");
    }
}
