/*
 * Gives an activity a swipe-back layout through the library helper, created right after
 * super.onCreate and finished in onPostCreate, and supplies no content view and a zero content id
 * to the toolbar base class.
 */
package com.elvitec.msdk.activities;

import android.os.Bundle;
import android.view.View;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

public class SwipeBackActivity extends AnimatedToolbarActivity {
    private SwipeBackActivityHelper swipeBackHelper;

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackHelper.getSwipeBackLayout();
    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected int getContentId() {
        return 0;
    }

    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // Falls back to the helper's layout for ids not found in the window; before onCreate
        // creates the helper, only the normal lookup runs.
        if (v == null && swipeBackHelper != null)
            return swipeBackHelper.findViewById(id);
        return v;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackHelper = new SwipeBackActivityHelper(this);
        swipeBackHelper.onActivityCreate();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackHelper.onPostCreate();
    }
}
