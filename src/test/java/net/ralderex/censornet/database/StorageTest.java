/*
 * Exercises the database layer against the app's SQLite database and the test server. It covers
 * CategoryDao and ArticleDao storing and reading rows, the repository factory giving each category
 * its own article store, and NewsManager replacing, trimming or adding to stored news depending on
 * the page. It also checks that RequestGate holds back a logged request and that the two loader
 * tasks pass results to their listeners. The helpers fill fields with recognisable values so each
 * one's round trip can be checked. NewsManager and RequestGate calls finish before the next line,
 * while the tasks need waitFor.
 */
package net.ralderex.censornet.database;

import com.elvitec.msdk.AppConfig;
import com.elvitec.msdk.AppContainer;
import com.elvitec.msdk.data.NewsManager;
import com.elvitec.msdk.data.RequestGate;
import com.elvitec.msdk.loader2.LoaderListener;
import com.elvitec.msdk.loader2.ModelListener;
import com.elvitec.msdk.repository.factory.RepositoryFactory;
import com.elvitec.msdk.service.ResultCallback;

import net.ralderex.censornet.AppTestSupport;
import net.ralderex.censornet.data.model.Category;
import net.ralderex.censornet.data.model.NewsItem;
import net.ralderex.censornet.data.request.CategoryRequest;
import net.ralderex.censornet.data.request.NewsDetailRequest;
import net.ralderex.censornet.data.request.NewsListRequest;
import net.ralderex.censornet.tasks.ArticleRefreshTask;
import net.ralderex.censornet.tasks.CategoryTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The SQLite stores, NewsManager's trimming of stored news and RequestGate's throttling.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageTest extends AppTestSupport {

    /**
     * parentId goes in through setCount and comes back from getParentId after a round trip through
     * the store. alias is stored as the name that findByAlias searches.
     */
    private static Category category(int id, int parentId, String alias) {
        Category category = new Category();
        category.setId(id);
        category.setCount(parentId);
        category.setTitle("Title " + id);
        category.setName(alias);
        return category;
    }

    /**
     * setAuthor's text is read back through getContent, and time decides the order of the stored
     * list.
     */
    private static NewsItem article(long id, Category category, long time) {
        NewsItem item = new NewsItem();
        item.setId(id);
        item.setCategory(category);
        item.setTitle("News " + id);
        item.setAuthor("Text " + id);
        item.setCreatedTime(time);
        item.setSeenCount(9);
        item.setLink("Lead");
        item.setHighlighted(true);
        item.setAuthorName("Anna");
        item.setAuthorAvatarUrl("https://cdn/a.jpg");
        return item;
    }

    @Test
    public void categoriesRoundTripAndAliasLookup() {
        CategoryDao dao = new CategoryDao();
        // Each replaceAll call covers only the children of the parent id given as its second
        // argument.
        dao.replaceAll(Arrays.asList(category(1, 0, "politics"), category(2, 0, "it's")), 0);
        dao.replaceAll(Arrays.asList(category(101, 1, "elections")), 1);
        assertEquals(2, dao.findByParent(0).size());
        Category elections = (Category) dao.findById(101);
        assertEquals(1, elections.getParentId());
        assertEquals("elections", elections.getName());
        // Quotes in an alias are matched literally: "it's" finds category 2, and the text with
        // quotes and OR finds no row.
        assertEquals(2, dao.findByAlias("it's").getId());
        assertNull(dao.findByAlias("x' OR '1'='1"));

        // Replacing a parent's children leaves other parents' children alone.
        dao.replaceAll(Arrays.asList(category(3, 0, "world")), 0);
        assertEquals(1, dao.findByParent(0).size());
        assertEquals(1, dao.findByParent(1).size());
    }

    @Test
    public void articlesRoundTripAndFindTheirCategory() {
        Category politics = category(1, 0, "politics");
        new CategoryDao().replaceAll(Arrays.asList(politics), 0);
        ArticleDao dao = new ArticleDao(politics);
        dao.saveAll(Arrays.asList(article(1, politics, 10), article(2, politics, 20)));
        List<NewsItem> stored = dao.findByCategory();
        // Newest first: article 2 (time 20) comes before article 1 (time 10).
        assertEquals(2, stored.get(0).getId());
        NewsItem item = stored.get(1);
        assertEquals(9, item.getSeenCount());
        assertEquals("Lead", item.getLink());
        assertTrue(item.getHighlighted());
        assertEquals("Anna", item.getAuthorName());
        assertEquals("https://cdn/a.jpg", item.getAuthorAvatarUrl());
        // setAuthor's value "Text 1" comes back as the content.
        assertEquals("Text 1", item.getContent());

        // Looked up by id alone, the article gets its category from the category table.
        NewsItem found = (NewsItem) new ArticleDao(null).findById(2);
        assertEquals("Title 1", found.getCategory().getTitle());
    }

    @Test
    public void categoriesWhoseDigitsJoinAlikeKeepTheirOwnStores() {
        // Ids and parent ids 1 and 23, and 12 and 3, both read 123 when written side by side. The
        // factory still keeps the two stores apart, so an article saved for the first is absent
        // from the second.
        Category first = category(1, 23, "first");
        Category second = category(12, 3, "second");
        RepositoryFactory factory = AppContainer.getInstance().getRepositoryFactory();
        ((ArticleDao) factory.getCategoryRepository(first)).saveAll(Arrays.asList(article(1, first, 10)));
        assertTrue(factory.getCategoryRepository(second).findByCategory().isEmpty());
    }

    @Test
    public void fullPageReplacesStoredNewsAndShortPageTrimsToCapacity() {
        Category politics = category(1, 0, "politics");
        // Taken from the factory so that it is the same store the NewsManager loads below write
        // to, as the counts show.
        ArticleDao store = (ArticleDao) AppContainer.getInstance().getRepositoryFactory().getCategoryRepository(politics);
        store.saveAll(Arrays.asList(article(1, politics, 10), article(2, politics, 20), article(3, politics, 30),
                article(4, politics, 40), article(5, politics, 50), article(6, politics, 60)));
        // A capacity setting of three; after the short page below, the store holds exactly three
        // items.
        AppConfig.getInstance().setMaxCachedPages(3);

        // A full page from the server replaces the six stored items.
        load(new NewsListRequest(0, false, politics, "ru", true));
        // PAGE_SIZE items remain, and article 6, the newest stored one, is gone, so the full page
        // replaced the store rather than merging into it.
        assertEquals(PAGE_SIZE, store.countNews());
        assertNull(store.findById(6));

        // A short page (the two newest) trims the store to three before saving.
        load(new NewsListRequest(1765000000 - 3 * 3600, false, politics, "ru", true));
        assertEquals(3, store.countNews());

        // An older page is only added.
        load(new NewsListRequest(1765000000 - 5 * 3600, true, politics, "ru", true));
        // 3 + PAGE_SIZE: the older page is added to the three kept items and nothing is removed.
        assertEquals(3 + PAGE_SIZE, store.countNews());
    }

    @Test
    public void loggedRequestIsRepeatedOnlyOnceTheLogIsDropped() {
        Category root = category(0, 0, "root");
        // Counting from the server's total at this point keeps requests made during setup out of
        // the check.
        int before = server.getRequests().size();
        fetch(new CategoryRequest(root, "ru"), 1);
        // Inside the one-minute window the repeat of a logged request never reaches the server, so
        // the count grows by one only.
        fetch(new CategoryRequest(root, "ru"), 1);
        assertEquals(before + 1, server.getRequests().size());

        // Once the log is dropped with the database, the request goes out again.
        AppContainer.getInstance().getDatabaseHelper().resetDatabase();
        fetch(new CategoryRequest(root, "ru"), 1);
        assertEquals(before + 2, server.getRequests().size());
        // resetDatabase also emptied the category table, and the repeated fetch, made with a bare
        // callback, stores no categories there.
        assertTrue(new CategoryDao().findByParent(0).isEmpty());
    }

    @Test
    public void failedRequestsReachTheirCallers() {
        final List<String> calls = new ArrayList<>();
        ResultCallback<NewsItem> callback = new ResultCallback<NewsItem>() {
            @Override
            public void onStart() {
                calls.add("start");
            }

            @Override
            public void onError(String message) {
                calls.add("error");
            }

            @Override
            public void onFinish() {
                calls.add("finish");
            }
        };
        // Category 999 has no list on the server; on this path the caller sees start and finish
        // but no error.
        new NewsManager<NewsItem, Category>().loadNewsList(new NewsListRequest(0, false, category(999, 0, "none"), "ru", true), callback);
        assertEquals(Arrays.asList("start", "finish"), calls);
        calls.clear();
        // Detail 9999 is missing; on this path the caller sees error, then finish, with no start.
        new NewsManager<NewsItem, Category>().loadTopNews(new NewsDetailRequest(9999, category(1, 0, "politics"), "ru"), callback);
        assertEquals(Arrays.asList("error", "finish"), calls);
    }

    @Test
    public void loadersHandOnWhatTheyLoaded() throws Exception {
        final List<List<?>> delivered = new ArrayList<>();
        CategoryTask categories = new CategoryTask(category(0, 0, "root"));
        categories.setListener(new ModelListener<Category>() {
            @Override
            public void onLoaded(List<Category> list) {
                delivered.add(list);
            }
        });
        categories.execute();
        // execute returns before the result arrives, so the test polls until the listener has
        // filled delivered.
        waitFor("categories", () -> delivered.size() == 1);
        assertEquals("Политика", ((Category) delivered.get(0).get(0)).getTitle());

        ArticleRefreshTask articles = new ArticleRefreshTask(0, false, category(1, 0, "politics"), true);
        articles.setListener(new LoaderListener<NewsItem>() {
            @Override
            public void onModels(List<NewsItem> models) {
                delivered.add(models);
            }
        });
        articles.execute();
        waitFor("articles", () -> delivered.size() == 2);
        // Index 1 holds the articles because the categories were awaited first; the articles are
        // one full page of PAGE_SIZE items.
        assertEquals(PAGE_SIZE, delivered.get(1).size());
    }

    /**
     * The service client is synchronous: the answer is stored when this returns.
     */
    private static void load(NewsListRequest request) {
        // No callback is given, because only the stored result is checked afterwards.
        new NewsManager<NewsItem, Category>().loadNewsList(request, null);
    }

    private static void fetch(CategoryRequest request, int minutes) {
        // minutes is the window in which RequestGate holds back a repeat. The plain ResultCallback
        // overrides nothing, so only the server's request count is observed.
        RequestGate.getInstance().fetch(request, minutes, new ResultCallback<Category>());
    }
}
