/*
 * Base fragment that casts its host to ActionBarListener on attach, so subclasses can show or hide
 * the bars, and that resolves the theme's action bar height in pixels.
 */
package com.elvitec.msdk.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.appcompat.R;
import android.util.TypedValue;

public abstract class ActionBarFragment extends Fragment {

    public ActionBarFragment.ActionBarListener listener;

    public interface ActionBarListener {
        void showBars(boolean animate);

        void hideBars(boolean animate);
    }

    public ActionBarListener getListener() {
        return listener;
    }

    protected int getActionBarSize() {
        TypedValue typedValue = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.actionBarSize, typedValue, true);
        return getResources().getDimensionPixelSize(typedValue.resourceId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface fails here with a ClassCastException.
        listener = (ActionBarFragment.ActionBarListener) context;
    }
}
