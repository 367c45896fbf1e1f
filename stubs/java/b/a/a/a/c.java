/*
 * Stand-in for the crash reporting SDK's entry point (not served by any registry). Starting it
 * keeps the kits it was given; nothing is sent anywhere.
 */
package b.a.a.a;

import android.content.Context;

public class c {
    private static c instance;

    private final Context context;
    private final Object[] kits;

    private c(Context context, Object[] kits) {
        this.context = context;
        this.kits = kits;
    }

    public static synchronized c a(Context context, Object... kits) {
        instance = new c(context.getApplicationContext(), kits);
        return instance;
    }
}
