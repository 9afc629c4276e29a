package com.cc.launcher.setting.sub;

import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;

/**
 * The saved state of a IconListPreference, rebuilt from a Parcel by IconListPreferenceCreator.
 */
class IconListPreference$SavedState extends Preference.BaseSavedState {

    public static final Parcelable.Creator CREATOR = new IconListPreferenceCreator();

    IconListPreference$SavedState(Parcel parcel) {
        super(parcel);
    }
}
