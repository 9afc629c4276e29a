package com.cc.launcher.setting.sub;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds TwoNumberPickerSavedState from a Parcel when saved preference state is
 * restored.
 */
final class TwoNumberPickerPreferenceCreator
    implements Parcelable.Creator
{

    TwoNumberPickerPreferenceCreator()
    {
    }

    public final Object createFromParcel(Parcel parcel)
    {
        return new TwoNumberPickerSavedState(parcel);
    }

    public final Object[] newArray(int size)
    {
        // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
        return new TwoNumberPickerSavedState[size];
    }
}
