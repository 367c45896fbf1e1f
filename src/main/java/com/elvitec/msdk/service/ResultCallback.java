/*
 * Adds empty item, list and error hooks to the start and finish ones.
 */
package com.elvitec.msdk.service;

import java.util.List;

public class ResultCallback<T> extends LoadListener {

    public void onItem(T item) {
    }

    public void onList(List<T> list) {
    }

    public void onError(String message) {
    }
}
