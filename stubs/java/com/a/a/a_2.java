/*
 * Stand-in for the crash reporting kit (not served by any registry): built from its core
 * configuration; its log call writes to android.util.Log.
 */
package com.a.a;

import android.util.Log;

import com.a.a.c.f;

public class a_2 {
    private a_2() {
    }

    public static void a(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }

    public static class a_3 {
        public a_3 a(f core) {
            return this;
        }

        public a_2 a() {
            return new a_2();
        }
    }
}
