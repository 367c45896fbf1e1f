/*
 * Pins the strings the request classes build from their arguments: LanguageCodes' mapping from
 * locale text to a numeric language id, and each request's URL path and the body it writes to the
 * request log. Each test builds a request around a bare category and compares getUrl and getBody
 * with fixed strings, so a change in any path's field order fails here.
 */
package net.ralderex.censornet.data;

import net.ralderex.censornet.data.model.Category;
import net.ralderex.censornet.data.request.CategoryRequest;
import net.ralderex.censornet.data.request.LanguageCodes;
import net.ralderex.censornet.data.request.NewsDetailRequest;
import net.ralderex.censornet.data.request.NewsListRequest;
import net.ralderex.censornet.data.request.SearchRequest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The API paths and request-log bodies that the request classes build.
 */
public class RequestRulesTest {

    /**
     * The parentId argument is stored through setCount, and it shows up in the paths below, as the
     * 1 in list/2/1/7/0/99.
     */
    private static Category category(int id, int parentId) {
        Category category = new Category();
        category.setId(id);
        category.setCount(parentId);
        return category;
    }

    @Test
    public void languageIdsFollowTheLocaleText() {
        // The region part does not decide the result: "en_RU" gives 2 and "ru_UA" gives 3. Text
        // that matches neither English nor Ukrainian, such as "de_DE", also gives 3.
        assertEquals(2, LanguageCodes.toLanguageId("en_RU"));
        assertEquals(3, LanguageCodes.toLanguageId("ru_UA"));
        assertEquals(1, LanguageCodes.toLanguageId("ua"));
        assertEquals(3, LanguageCodes.toLanguageId("de_DE"));
    }

    @Test
    public void newsListPathsForNewerAndOlderPages() {
        // The newer page starts from time 100 + 1 = 101 and logs the body "3/0/7". The older page
        // (second argument true) puts 100 - 1 = 99 last and logs no body.
        NewsListRequest newer = new NewsListRequest(100, false, category(7, 0), "ru", false);
        assertEquals("list/3/7/0/101/0", newer.getUrl());
        assertEquals("3/0/7", newer.getBody());

        NewsListRequest older = new NewsListRequest(100, true, category(7, 1), "en_US", true);
        assertEquals("list/2/1/7/0/99", older.getUrl());
        assertNull(older.getBody());

        // Ukrainian lists of categories 26, 27, 28 and 54 are asked for in Russian.
        assertEquals("list/3/28/0/1/0", new NewsListRequest(0, false, category(28, 0), "ua", false).getUrl());
        // Category 5 is not one of those four, so "ua" keeps language id 1.
        assertEquals("list/1/5/0/1/0", new NewsListRequest(0, false, category(5, 0), "ua", false).getUrl());
    }

    @Test
    public void categoryDetailAndSearchPaths() {
        CategoryRequest categories = new CategoryRequest(category(0, 0), "en_US");
        assertEquals("list/categories/2/0", categories.getUrl());
        assertEquals("0|0|2", categories.getBody());

        NewsDetailRequest detail = new NewsDetailRequest(1014, category(1, 0), "ru");
        // The detail path carries the locale text "ru" itself rather than its id 3.
        assertEquals("get/ru/1/1014", detail.getUrl());
        assertNull(detail.getBody());

        SearchRequest search = new SearchRequest(category(1, 0), "ua", "budget", 10);
        // "ua" becomes language id 1, followed by category 1, then the fourth constructor argument
        // 10, then the query text.
        assertEquals("search/1/1/10/budget", search.getUrl());
        assertEquals("1|0|1", search.getBody());
    }
}
