/*
 * Category header for the preference screen that restyles its title on every bind: the shared
 * category typeface from AppContext.Fonts, a fixed size of 14 and, on releases after Ice Cream
 * Sandwich, mixed case instead of all caps.
 */
package com.elvitec.msdk.settings;

import android.content.Context;
import android.os.Build;
import android.support.v7.preference.PreferenceCategory;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;
import android.widget.TextView;

import com.elvitec.msdk.AppContext;

public class SDKPreferenceCategory extends PreferenceCategory {

    public SDKPreferenceCategory(Context context) {
        super(context);
    }

    public SDKPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SDKPreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        TextView titleView = (TextView) holder.findViewById(android.R.id.title);
        titleView.setTypeface(AppContext.Fonts.categoryTypeface);
        titleView.setTextSize(14);

        // Releases up to and including ICE_CREAM_SANDWICH skip this call and keep the default
        // casing.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            titleView.setAllCaps(false);
    }
}
