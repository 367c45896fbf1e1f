/*
 * Saved state that carries one int alongside a preference's parent state, used by
 * SpinnerPreference when its value is not persisted. writeToParcel writes value after the parent
 * data, and the Parcel constructor reads it back in the same order.
 */
package com.elvitec.msdk.settings;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.preference.Preference;

public class SavedIntState extends Preference.BaseSavedState {

    public static final Parcelable.Creator<SavedIntState> CREATOR =
            new Parcelable.Creator<SavedIntState>() {
                @Override
                public SavedIntState createFromParcel(Parcel in) {
                    return new SavedIntState(in);
                }

                @Override
                public SavedIntState[] newArray(int size) {
                    return new SavedIntState[size];
                }
            };
    /**
     * Stays 0 after the superState constructor until the caller sets it.
     */
    int value;

    public SavedIntState(Parcel source) {
        super(source);
        value = source.readInt();
    }

    public SavedIntState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(value);
    }
}
