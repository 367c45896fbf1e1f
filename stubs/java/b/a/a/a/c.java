/*
 * Stand-in for the crash reporting SDK's entry point (not served by any registry). Starting it
 * sends nothing anywhere.
 */
package b.a.a.a;

import android.content.Context;

public class c {
    private c() {
    }

    public static c a(Context context, Object... kits) {
        return new c();
    }
}
