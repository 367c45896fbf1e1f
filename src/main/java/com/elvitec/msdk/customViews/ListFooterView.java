/*
 * Footer row for lists that only inflates its layout into itself; with no constructor taking
 * attributes, it can be built in code but not inflated from XML.
 */
package com.elvitec.msdk.customViews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.elvitec.msdk.R;

public class ListFooterView extends RelativeLayout {
    private Context context;

    public ListFooterView(Context context) {
        super(context);
        this.context = context;
        setupViews();
    }

    protected void setupViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.list_footer, this, true);
    }
}
