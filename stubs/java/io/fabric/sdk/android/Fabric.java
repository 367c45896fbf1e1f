/*
 * Stand-in for the crash reporting SDK's entry point (not served by any registry). Starting it
 * sends nothing anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private Fabric() {
    }

    public static Fabric with(Context context, Object... kits) {
        return new Fabric();
    }
}
