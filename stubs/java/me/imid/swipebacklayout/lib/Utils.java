/*
 * Stand-in for the swipe-back library's window helper (not served by any registry): makes the
 * activity's window translucent so the screen below shows while the content is dragged away.
 */
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.os.Build;

public class Utils {

    public static void convertActivityToTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(true);
        }
    }
}
