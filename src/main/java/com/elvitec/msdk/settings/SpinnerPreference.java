/*
 * Preference row with a Spinner that offers the font sizes in R.array.pref_font_size_array and
 * stores the chosen one as an int. A click on the row opens the spinner. A selection parses the
 * entry, persists it and notifies dependents such as FontExamplePreference. selectedValue is the
 * in-memory copy, filled by onSetInitialValue or onRestoreInstanceState, and each bind selects the
 * matching entry.
 */
package com.elvitec.msdk.settings;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.elvitec.msdk.R;

public class SpinnerPreference extends BasePreference {

    private Spinner spinner;
    private int selectedValue = 0;

    private AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The adapter and this lookup use the same array, so the position indexes the value
            // list directly; every entry must parse as an int or parseInt throws.
            String[] fontSizeValues = getFontSizeValues(parent);
            int value = Integer.parseInt(fontSizeValues[position]);
            if (shouldPersist()) {
                persistInt(value);
                // Passing false leaves dependents enabled; they get onDependencyChanged and can
                // read the new size.
                notifyDependencyChange(false);
            }
            selectedValue = value;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    public SpinnerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWidgetLayoutResource(R.layout.pref_spinner);
        setOnPreferenceClickListener(new OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // spinner is set only in onBindViewHolder, so this relies on the row having been
                // bound before it is clicked.
                spinner.performClick();
                return true;
            }
        });
    }

    protected String[] getFontSizeValues(View view) {
        Resources resources = view.getResources();
        return resources.getStringArray(R.array.pref_font_size_array);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        holder.setDividerAllowedAbove(false);
        spinner = (Spinner) holder.findViewById(R.id.fontSizeSpinner);
        if (spinner != null) {
            spinner.setOnItemSelectedListener(itemSelectedListener);

            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(holder.itemView.getContext(), R.array.pref_font_size_array, android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);

            // Select the entry matching the current value
            String[] fontSizeValues = getFontSizeValues(holder.itemView);
            String value = Integer.toString(selectedValue);
            // Example: with selectedValue 18 the loop looks for the entry "18"; if no entry
            // matches, setSelection is not called.
            for (int i = 0; i < fontSizeValues.length; i++) {
                if (fontSizeValues[i].equals(value)) {
                    spinner.setSelection(i);
                    break;
                }
            }
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // The XML default is read as an integer, 0 when the attribute cannot be read as one.
        return a.getInteger(index, 0);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Any other state, including null, goes straight to the parent, as happens when a
        // persistent preference saved only the parent state.
        if (state == null || !state.getClass().equals(SavedIntState.class)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedIntState myState = (SavedIntState) state;
        super.onRestoreInstanceState(myState.getSuperState());
        // The saved value is a font size; binding selects its entry.
        selectedValue = myState.value;
        notifyChanged();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // A persistent preference reloads its value from storage, so only a non-persistent one
        // packs selectedValue into the saved state.
        if (isPersistent())
            return superState;

        final SavedIntState myState = new SavedIntState(superState);
        myState.value = selectedValue;
        return myState;
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        super.onSetInitialValue(restorePersistedValue, defaultValue);
        // Restoring reads the stored int, 0 if absent; otherwise the Integer default from
        // onGetDefaultValue is adopted and written out at once.
        if (restorePersistedValue)
            selectedValue = getPersistedInt(0);
        else {
            selectedValue = (Integer) defaultValue;
            persistInt(selectedValue);
        }
    }
}
