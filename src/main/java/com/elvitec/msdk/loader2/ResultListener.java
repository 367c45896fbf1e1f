/*
 * Callback with an empty hook for a single string result.
 */
package com.elvitec.msdk.loader2;

public class ResultListener {
    public void onResult(String data) {}
}
