/*
 * Drives the content repository behind AppContainer's service facade against the test server and
 * records what comes back. One callback factory appends items and whole lists to results and
 * messages to errors in arrival order, so the assertions read them by index. The asserts follow
 * each call directly, so the answers must arrive before the call returns. JUnit builds a fresh
 * instance for each test, so both lists start empty every time.
 */
package net.ralderex.censornet.database;

import com.elvitec.msdk.AppConfig;
import com.elvitec.msdk.AppContainer;
import com.elvitec.msdk.request.UrlStringRequest;
import com.elvitec.msdk.service.ResultCallback;

import net.ralderex.censornet.AppTestSupport;
import net.ralderex.censornet.data.model.Category;
import net.ralderex.censornet.data.model.NewsItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The service facade's answers: the lists and items it parses, and the error callback on a 404 or a
 * body of the wrong shape.
 */
@RunWith(RobolectricTestRunner.class)
public class FacadeTest extends AppTestSupport {

    /**
     * Error messages in the order the callbacks fired; errors.get(2) below is the third failure.
     */
    private final List<String> errors = new ArrayList<>();
    /**
     * Each delivered item or whole list takes one entry, so a search answer fills a single slot
     * however many items it holds.
     */
    private final List<Object> results = new ArrayList<>();

    private <T> ResultCallback<T> callback() {
        return new ResultCallback<T>() {
            @Override
            public void onItem(T item) {
                results.add(item);
            }

            @Override
            public void onList(List<T> list) {
                results.add(list);
            }

            @Override
            public void onError(String message) {
                errors.add(message);
            }
        };
    }

    private static ContentRepository facade() {
        // Cast because the load and search methods used here are ContentRepository's.
        return (ContentRepository) AppContainer.getInstance().getServiceFacade();
    }

    private static Category category(int id) {
        Category category = new Category();
        category.setId(id);
        return category;
    }

    @Test
    public void answersAreParsed() {
        // The item lands at index 0 of results and the search list at index 1, so these two calls
        // must stay in this order.
        facade().loadNewsItem("get/ru/1/1003", category(1), this.<NewsItem>callback());
        assertEquals("Opposition calls for early vote", ((NewsItem) results.get(0)).getTitle());
        facade().searchNews("search/3/1/0/harbour", category(1), this.<NewsItem>callback());
        assertEquals(1, ((List<?>) results.get(1)).size());
        assertTrue(errors.isEmpty());
    }

    @Test
    public void notFoundAndWrongBodiesGiveErrors() {
        // Category 999 has no list on the server, and the caller gets the fixed message rather
        // than the server's text.
        facade().loadNews("list/3/999/0/1/0", category(999), this.<NewsItem>callback());
        assertEquals("News loading failed", errors.get(0));

        facade().loadNewsItem("get/ru/1/9999", category(1), this.<NewsItem>callback());
        assertEquals(2, errors.size());

        // The config file's plain number is no category list.
        facade().loadCategories("config/androidapp.txt", category(0), this.<Category>callback());
        assertEquals("Categories loading failed", errors.get(2));

        // A search answered by no feed, a text or an array, fails too.
        facade().searchNews("config/androidapp.txt", category(1), this.<NewsItem>callback());
        // The categories path answers with an array, which the search does not accept, so this is
        // the fifth error and nothing reaches results.
        facade().searchNews("list/categories/3/0", category(1), this.<NewsItem>callback());
        assertEquals(5, errors.size());
        assertTrue(results.isEmpty());

        // A missing config file is reported, and so is the request's end.
        AppConfig.getInstance().setConfigFileUrl(server.getBaseUrl() + "/config/missing.txt");
        final List<String> calls = new ArrayList<>();
        new UrlStringRequest().load(new ResultCallback<String>() {
            @Override
            public void onError(String message) {
                calls.add("error");
            }

            @Override
            public void onFinish() {
                calls.add("finish");
            }
        });
        // onError comes before onFinish, and onFinish still fires after the failure.
        assertEquals(Arrays.asList("error", "finish"), calls);
    }
}
