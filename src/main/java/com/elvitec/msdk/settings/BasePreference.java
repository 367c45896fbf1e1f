package com.elvitec.msdk.settings;

import android.content.Context;
import android.support.v7.preference.Preference;
import android.util.AttributeSet;

/**
 * Base of the SDK's own preferences, inflated from preference XML.
 */
public class BasePreference extends Preference {

    public BasePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
