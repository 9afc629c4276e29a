/*
 * ListPreference subclass inflated from XML through the two-argument constructor. Its nested
 * SavedState restores only the superclass state from a Parcel.
 */
package com.cc.launcher.setting.sub;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.ListPreference;
import android.util.AttributeSet;

/**
 * A list preference for the sidebar style; its XML entry shows the chosen entry as summary.
 */
public class IconListPreference extends ListPreference {

    public IconListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The saved state of an IconListPreference, rebuilt from a Parcel by IconListPreferenceCreator.
     */
    static class SavedState extends BaseSavedState {

        /**
         * Android looks up a public static CREATOR to rebuild a Parcelable; this one delegates to
         * IconListPreferenceCreator.
         */
        public static final Parcelable.Creator CREATOR = new IconListPreferenceCreator();

        SavedState(Parcel parcel) {
            super(parcel);
        }
    }
}
