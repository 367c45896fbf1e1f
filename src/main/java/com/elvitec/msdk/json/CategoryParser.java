/*
 * Contract for parsing JSON text, objects or arrays into lists of a Category subtype, taking a
 * parent category alongside; only the array form declares JSONException.
 */
package com.elvitec.msdk.json;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.elvitec.msdk.model.entity.Category;

public interface CategoryParser<C extends Category> {

    List<C> parseCategories(String json, C parentCategory);

    List<C> parseCategories(JSONObject json, C parentCategory);

    List<C> parseCategories(JSONArray arrayJson, C parentCategory) throws JSONException;

}
