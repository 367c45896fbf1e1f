/*
 * Shows a view for 30 seconds when a value loaded by ConfigLoader parses to an integer greater
 * than the app's version code. The check runs asynchronously; the listener sets the static checked
 * flag when the result arrives. After that, every later call returns at once. A null result or a
 * value that isn't greater leaves the view untouched.
 */
package com.elvitec.msdk.ads;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.elvitec.msdk.AppContext;
import com.elvitec.msdk.loader2.ConfigLoader;
import com.elvitec.msdk.loader2.ResultListener;
import com.elvitec.msdk.util.Utils;

public class ViewVisibilityController {

    private static ViewVisibilityController instance;
    private View view;
    /**
     * Static, so one finished check covers all instances for the life of the process.
     */
    private static boolean checked;

    public static synchronized ViewVisibilityController getInstance() {
        if (instance == null) {
            instance = new ViewVisibilityController();
        }
        return instance;
    }

    /**
     * Loads a value once and, if it is greater than the local one,
     * shows the view for 30 seconds.
     */
    public void showIfEnabled(final View view) {
        if (checked) {
            return;
        }
        // hide() works on this field, so it needs showIfEnabled to have run first.
        this.view = view;
        ConfigLoader configLoader = new ConfigLoader();
        configLoader.setListener(new ResultListener() {
            @Override
            public void onResult(String value) {
                super.onResult(value);
                checked = true;
                if (value != null) {
                    int newestVersion = 0;
                    try {
                        newestVersion = Integer.parseInt(value);
                    } catch (NumberFormatException e) {
                        // An unparsable value leaves newestVersion at 0, which shows the view
                        // only if the app's version code is negative.
                        Log.e("Error", "Error when parse string to int");
                    }

                    // Example: value "12" with version code 10 shows the view; "10" or "9" leaves
                    // it as it is.
                    if (newestVersion > Utils.getVersionCode(AppContext.getContext()) && view != null) {
                        view.setVisibility(View.VISIBLE);

                        // new Handler() binds to the looper of the thread running onResult; hide()
                        // runs 30000 ms (30 s) later.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hide();
                            }
                        }, 30000);
                    }
                }
            }
        });
        configLoader.execute();
    }

    public void hide() {
        view.setVisibility(View.GONE);
    }

}
