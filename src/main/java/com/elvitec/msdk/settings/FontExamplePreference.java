/*
 * Shows a sample line whose summary text is drawn at the integer font size stored under the key of
 * the preference it depends on. Binding finds the summary view and applies the stored size, 14
 * when none is stored, and each dependency change reads the value again. The size sits in a static
 * field, so all instances share the last size set.
 */
package com.elvitec.msdk.settings;

import android.content.Context;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;
import android.widget.TextView;

public class FontExamplePreference extends BasePreference {

    private static int currentFontSize;
    private TextView summaryView;

    public FontExamplePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFontSize(int size) {
        currentFontSize = size;
        // Before the first bind there is no view yet; the size is kept and applied when
        // onBindViewHolder calls back here.
        if (summaryView == null) return;
        summaryView.setTextSize(currentFontSize);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        TextView titleView = (TextView) holder.findViewById(android.R.id.title);
        titleView.setTextSize(14);

        summaryView = (TextView) holder.findViewById(android.R.id.summary);
        summaryView.setMaxLines(10);

        setFontSize(getSharedPreferences().getInt(getDependency(), 14));

        if (getDependency() == null || getDependency().equals(""))
            throw new RuntimeException("FontExamplePreference requires dependency set on another preference with integer value");
    }

    @Override
    public void onDependencyChanged(Preference dependency, boolean disableDependent) {
        super.onDependencyChanged(dependency, disableDependent);
        setFontSize(getSharedPreferences().getInt(getDependency(), 14));
    }
}
