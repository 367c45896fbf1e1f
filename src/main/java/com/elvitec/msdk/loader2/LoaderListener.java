/*
 * Adds empty single-item and list callbacks to LoadListener for the loaders to call.
 */
package com.elvitec.msdk.loader2;

import com.elvitec.msdk.model.entity.News;
import com.elvitec.msdk.service.LoadListener;

import java.util.List;

public class LoaderListener<N extends News> extends LoadListener {
    public void onModel(N model) {}
    public void onModels(List<N> models) {}
}
