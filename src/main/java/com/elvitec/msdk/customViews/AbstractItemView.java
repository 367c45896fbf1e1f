/*
 * Base for list item views bound to a news item: the constructor calls the subclass's initItemView
 * before bind is ever called, and onClick does nothing unless a subclass overrides it.
 */
package com.elvitec.msdk.customViews;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.elvitec.msdk.model.entity.News;

public abstract class AbstractItemView<N extends News> extends RelativeLayout implements View.OnClickListener {
    public RecyclerView.Adapter adapter;
    public RecyclerView.ViewHolder viewHolder;

    public AbstractItemView(Context context) {
        super(context);
        // This runs inside the subclass's super call, so subclass field initializers have not run
        // yet when initItemView executes.
        initItemView();
    }

    protected abstract void initItemView();

    public abstract void bind(N item, ScrollPosition scrollPosition);

    @Override
    public void onClick(View v) {

    }
}
