package me.imid.swipebacklayout.lib.a;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import me.imid.swipebacklayout.lib.R;
import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.b_2;

/**
 * Holds an Activity and the SwipeBackLayout built for it.
 */
public class a_2 {
    private Activity a;
    private SwipeBackLayout b;

    public a_2(Activity activity) {
        a = activity;
    }

    /**
     * Looks the id up inside the swipe layout; returns null until a() has inflated it.
     */
    public View a(int id) {
        if (b != null) {
            return b.findViewById(id);
        }
        return null;
    }

    public void a() {

        // Colour 0 is fully transparent, and the decor view loses its background too.
        a.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        a.getWindow().getDecorView().setBackgroundDrawable(null);
        b = (SwipeBackLayout) LayoutInflater.from(a).inflate(
                R.layout.swipeback_layout, null);
        b.a(new SwipeBackLayout.a_2() {
            @Override
            public void a() {

            }

            @Override
            public void a(int state) {
                b_2.a(a_2.this.a);
            }

            @Override
            public void a(int edgeFlag, float scrollPercent) {

            }
        });
    }

    /**
     * Needs a() first, because the layout field is null before it.
     */
    public void b() {
        b.a(a);
    }

    /**
     * Returns null before a() runs.
     */
    public SwipeBackLayout c() {
        return b;
    }
}
