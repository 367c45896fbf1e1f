/*
 * Declares per-category news storage: lookup by id, listing, trimming to a count, bulk save with
 * change notification, counting and clearing.
 */
package com.elvitec.msdk.repository.news;

import android.support.v4.content.Loader;

import com.elvitec.msdk.model.entity.News;

import java.util.List;

public interface NewsStore<T extends News> {
    T findById(long id);
    List<T> findByCategory();
    void deleteOldest(int newsCountToSave);
    void setObserver(Loader.ForceLoadContentObserver observer);
    boolean saveAll(List<T> content);
    long countNews();
    void deleteAll();
}
