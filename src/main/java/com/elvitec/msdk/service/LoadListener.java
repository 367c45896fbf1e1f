/*
 * Start and finish hooks with empty defaults; callers override only the ones they need.
 */
package com.elvitec.msdk.service;

public class LoadListener {

    public void onStart() {}

    public void onFinish() {}
}
