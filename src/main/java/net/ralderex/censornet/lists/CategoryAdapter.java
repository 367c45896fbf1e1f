/*
 * Renders each category as a list row showing only its title. A new row is inflated from
 * category_item, with the title font set and the TextView cached in a ViewHolder tag. Recycled
 * rows reuse that holder, so only the text changes on rebind.
 */
package net.ralderex.censornet.lists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvitec.msdk.AppContext;
import com.elvitec.msdk.adapters.BaseCategoryAdapter;

import net.ralderex.censornet.data.model.Category;
import net.ralderex.censornet.release.R;

public class CategoryAdapter extends BaseCategoryAdapter<Category> {

    public CategoryAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // Recycled views must come from this adapter, because their tag is cast to ViewHolder.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.category_item, parent, false);
            holder = new ViewHolder();
            holder.titleView = (TextView) view.findViewById(R.id.category_title_text_view);
            holder.titleView.setTypeface(AppContext.Fonts.title);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        Category category = getItem(position);
        // A null item leaves the recycled row's previous text in place.
        if (category != null) {
            holder.titleView.setText(category.getTitle());
        }

        return view;
    }

    /**
     * Caches the title view so findViewById runs only when a row is first created.
     */
    static class ViewHolder {
        TextView titleView;
    }
}
