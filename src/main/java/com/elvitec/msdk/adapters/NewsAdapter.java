/*
 * Feeds a RecyclerView from its own list of news items, asking the subclass for the row view of
 * each view type and for the scroll position passed to every bind. Each created row is linked back
 * to this adapter and to its holder. A click reports the holder's position at click time to the
 * listener, so a click after inserts or removals still names the current item. setItems and clear
 * notify a full data change, so every row is rebound.
 */
package com.elvitec.msdk.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.elvitec.msdk.customViews.AbstractItemView;
import com.elvitec.msdk.customViews.ScrollPosition;
import com.elvitec.msdk.model.entity.News;

import java.util.ArrayList;
import java.util.List;

/**
 * List of news rows. Subclasses build the row view for a view type; a tapped row goes to the
 * listener's openItem with its position.
 */
public abstract class NewsAdapter<N extends News> extends RecyclerView.Adapter<NewsAdapter.ItemViewHolder> {

    public interface AdapterListener {
        void openItem(int position);
    }

    private final Context context;
    /**
     * Never null: setItems turns a null argument into an empty list.
     */
    private List<N> items = new ArrayList<>();
    private AdapterListener listener;

    public NewsAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract AbstractItemView createItemView(Context context, int viewType);

    protected abstract int getViewType(int position);

    protected abstract ScrollPosition getScrollPosition();

    public void refresh() {
        notifyDataSetChanged();
    }

    public N getItem(int position) {
        return items.get(position);
    }

    /**
     * Returns the adapter's live list. Changing it changes the rows only after refresh or another
     * notify call.
     */
    public List<N> getItems() {
        return items;
    }

    /**
     * Shows a copy of the list; null shows nothing.
     */
    public void setItems(List<N> items) {
        // Because of the copy, later changes to the caller's list reach the rows only through
        // another setItems.
        this.items = items == null ? new ArrayList<N>() : new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AbstractItemView view = createItemView(context, viewType);
        view.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final ItemViewHolder holder = new ItemViewHolder(view);
        // The row view keeps these so its own code can reach the adapter and its holder.
        view.adapter = this;
        view.viewHolder = holder;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when the click happens, because holders are reused for other positions. It
                // can be RecyclerView.NO_POSITION (-1) for a row whose place is not yet known
                // after an update.
                listener.openItem(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    /**
     * The scroll position is asked for again on each bind, so rows bound later see its current
     * value.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ((AbstractItemView) holder.itemView).bind(getItem(position), getScrollPosition());
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
