/*
 * Callback with an empty hook that receives a loaded list of categories.
 */
package com.elvitec.msdk.loader2;

import com.elvitec.msdk.model.entity.Category;

import java.util.List;

public class ModelListener<C extends Category> {
    public void onLoaded(List<C> categories) {}
}
