package com.cc.launcher.setting.sub;

import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;

/**
 * A saved preference state, rebuilt from a Parcel by TwoNumberPickerPreferenceCreator.
 */
class TwoNumberPickerPreference$SavedState extends Preference.BaseSavedState {

    public static final Parcelable.Creator CREATOR = new TwoNumberPickerPreferenceCreator();

    TwoNumberPickerPreference$SavedState(Parcel parcel) {
        super(parcel);
    }
}
