package com.cc.launcher.setting.sub;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds IconListPreference.SavedState from a Parcel when saved preference state is restored.
 */
final class IconListPreferenceCreator
    implements Parcelable.Creator
{

    IconListPreferenceCreator()
    {
    }

    public final Object createFromParcel(Parcel parcel)
    {
        return new IconListPreference.SavedState(parcel);
    }

    public final Object[] newArray(int size)
    {
        // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
        return new IconListPreference.SavedState[size];
    }
}
