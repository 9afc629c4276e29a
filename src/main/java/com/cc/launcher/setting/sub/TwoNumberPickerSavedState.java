/*
 * Preference state with no fields of its own. The Parcel constructor restores only what
 * BaseSavedState wrote, and CREATOR is the entry point Android uses to rebuild it.
 */
package com.cc.launcher.setting.sub;

import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;

/**
 * A saved preference state, rebuilt from a Parcel by TwoNumberPickerPreferenceCreator.
 */
class TwoNumberPickerSavedState extends Preference.BaseSavedState {

    public static final Parcelable.Creator CREATOR = new TwoNumberPickerPreferenceCreator();

    TwoNumberPickerSavedState(Parcel parcel) {
        super(parcel);
    }
}
