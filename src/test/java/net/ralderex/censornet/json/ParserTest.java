/*
 * Feeds hand-written JSON to CategoryParser and ArticleParser and checks the objects they build.
 * Which categories are kept, and some of their titles, depend on the locale, so setLocale updates
 * the Robolectric application's configuration before parsing. The shared CATEGORIES array includes
 * ids 26, 27, 28 and 54, which English drops. The article tests cover mapping a full object,
 * fallbacks for missing fields, and two list shapes: a data array that needs total, and a data
 * object of named arrays.
 */
package net.ralderex.censornet.json;

import android.content.res.Configuration;
import android.content.res.Resources;

import net.ralderex.censornet.data.model.Category;
import net.ralderex.censornet.data.model.NewsItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * json.CategoryParser and ArticleParser on full and partial items.
 */
@RunWith(RobolectricTestRunner.class)
public class ParserTest {

    private static Category category(int id) {
        Category category = new Category();
        category.setId(id);
        return category;
    }

    /**
     * Copies the current configuration, swaps its locale and applies it to the app's resources,
     * where the parsed titles are looked up.
     */
    private static void setLocale(String language) {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.locale = new Locale(language);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    private static List<String> titles(List<Category> categories) {
        List<String> titles = new ArrayList<>();
        for (Category category : categories) {
            titles.add(category.getTitle());
        }
        return titles;
    }

    /**
     * Five categories; only Politics has an id outside 26, 27, 28 and 54.
     */
    private static final String CATEGORIES = "[{\"id\":1,\"title\":\"Politics\",\"alias\":\"politics\"},"
            + "{\"id\":28,\"title\":\"Фото\",\"alias\":\"photo\"},{\"id\":26,\"title\":\"Blogs\",\"alias\":\"blogs\"},"
            + "{\"id\":54,\"title\":\"Video\",\"alias\":\"video\"},{\"id\":27,\"title\":\"Opinions\",\"alias\":\"opinions\"}]";

    @Test
    public void categoriesKeepParentAliasAndLocalTitle() throws JSONException {
        setLocale("ru");
        // category(4) is the parent, and its id 4 ends up in every parsed category's count.
        List<Category> categories = new CategoryParser().parseCategories(new JSONArray(CATEGORIES), category(4));
        assertEquals(5, categories.size());
        assertEquals(4, categories.get(0).getCount());
        // The JSON alias becomes the name.
        assertEquals("politics", categories.get(0).getName());
        // photo_category replaces the server's title.
        assertEquals("[Politics, Photo, Blogs, Video, Opinions]", titles(categories).toString());
    }

    @Test
    public void englishHidesCategories26To28And54() throws JSONException {
        setLocale("en");
        // With an English locale only Politics is kept; the other four ids are dropped.
        assertEquals("[Politics]", titles(new CategoryParser().parseCategories(new JSONArray(CATEGORIES), category(0))).toString());
    }

    @Test
    public void fullArticle() throws JSONException {
        JSONObject json = new JSONObject("{\"id\":7,\"title\":\"Tom &amp; Jerry\",\"anounce\":\"<p>Lead &laquo;text&raquo;</p>\","
                + "\"publish_date_time\":1700000000,\"hits\":12,\"content\":\"<p>Body <img src=\\\"//cdn/x.png\\\"></p>\","
                + "\"created_user_name\":\"Anna\",\"created_user_avatar_path\":\"//cdn/a.jpg\","
                + "\"cover\":{\"image\":\"//cdn/c.jpg\"},\"cover_1\":{\"image\":\"//cdn/c1.jpg\"},\"cover_2\":{\"image\":\"//cdn/c2.jpg\"},"
                + "\"options\":{\"is_bold\":1}}");
        // Title and lead have their HTML entities decoded and the lead's tags stripped; the lead
        // is stored in link.
        NewsItem item = new ArticleParser().parseNewsItem(json, category(3));
        assertEquals(7, item.getId());
        assertEquals("Tom & Jerry", item.getTitle());
        assertEquals("Lead «text»", item.getLink());
        assertEquals(1700000000, item.getCreatedTime());
        assertEquals(12, item.getSeenCount());
        // Content is reduced to its text, "Body", with the paragraph and image tags removed, and
        // is stored through author.
        assertEquals("Body", item.getAuthor());
        assertEquals("Anna", item.getAuthorName());
        assertEquals("https://cdn/a.jpg", item.getAuthorAvatarUrl());
        assertEquals("https://cdn/c.jpg", item.getImageUrl());
        // cover supplies the image URL and cover_1 the summary.
        assertEquals("https://cdn/c1.jpg", item.getSummary());
        // An options.is_bold of 1 sets highlighted.
        assertTrue(item.getHighlighted());
        assertEquals(3, item.getCategory().getId());

        // Category 28 takes cover_2's image; 825 is never bold.
        assertEquals("https://cdn/c2.jpg", new ArticleParser().parseNewsItem(json, category(28)).getImageUrl());
        assertFalse(new ArticleParser().parseNewsItem(json, category(825)).getHighlighted());
    }

    @Test
    public void partialArticle() throws JSONException {
        JSONObject json = new JSONObject("{\"id\":8,\"publish_date_time\":1,\"hits\":0,\"stat_hits\":5,"
                + "\"content\":\"\\n<p>First line</p><p>Second</p>\"}");
        NewsItem item = new ArticleParser().parseNewsItem(json, category(3));
        // A hits of 0 counts as missing, so stat_hits 5 is used.
        assertEquals(5, item.getSeenCount());
        // A hits value that is no whole number counts as none, too.
        assertEquals(5, new ArticleParser().parseNewsItem(new JSONObject("{\"id\":9,\"title\":\"T\",\"publish_date_time\":1,"
                + "\"hits\":null,\"stat_hits\":5}"), category(3)).getSeenCount());
        // With no title, the first paragraph of the content is used, without the leading newline
        // or tags.
        assertEquals("First line", item.getTitle());
        // Missing author and cover fields leave these values null and highlighted false.
        assertNull(item.getAuthorName());
        assertNull(item.getImageUrl());
        assertFalse(item.getHighlighted());
    }

    @Test
    public void listsNeedTotalAndFeedsFlattenTheirGroups() throws JSONException {
        String article = "{\"id\":1,\"title\":\"A\",\"publish_date_time\":1}";
        // A data array that comes with total parses to its one article.
        assertEquals(1, new ArticleParser().parseNewsList(new JSONObject("{\"data\":[" + article + "],\"total\":1}"), category(1)).size());
        try {
            new ArticleParser().parseNewsList(new JSONObject("{\"data\":[" + article + "]}"), category(1));
            // This is thrown inside try but is no JSONException, so the catch below lets it
            // through and the test fails.
            throw new AssertionError("a list without total is parsed");
        } catch (JSONException expected) {
            // total is required
        }
        JSONObject feed = new JSONObject("{\"data\":{\"a\":[" + article + "],\"b\":[" + article + "," + article + "]}}");
        // Groups a and b are flattened into one list: 1 + 2 = 3 articles.
        assertEquals(3, new ArticleParser().parseNewsFeed(feed, category(1)).size());
    }
}
