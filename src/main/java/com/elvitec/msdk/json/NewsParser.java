/*
 * Contract for parsing news items of type N, tied to category type C, from JSON arrays, objects or
 * strings, or one item from a single object. The object-based methods declare JSONException; the
 * array and string forms declare none.
 */
package com.elvitec.msdk.json;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.elvitec.msdk.model.entity.Category;
import com.elvitec.msdk.model.entity.News;

public interface NewsParser<N extends News<C>, C extends Category> {

    List<N> parseNewsList(JSONArray array, C category);

    List<N> parseNewsFeed(JSONObject json, C category) throws JSONException;

    List<N> parseNewsList(JSONObject json, C category) throws JSONException;

    List<N> parseNewsList(String json, C category);

    N parseNewsItem(JSONObject json, C category) throws JSONException;

}
