/*
 * Parcel creator callbacks for VerticalViewPager.SavedState: createFromParcel passes the parcel
 * and class loader straight to the SavedState constructor, and newArray allocates a typed array of
 * the requested size.
 */
package com.hjq.tangNet.widget;

import android.os.Parcel;

import androidx.core.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator implements ParcelableCompatCreatorCallbacks<VerticalViewPager.SavedState> {
    SavedStateCreator() {
    }

    @Override
    public VerticalViewPager.SavedState createFromParcel(Parcel in, ClassLoader loader) {
        return new VerticalViewPager.SavedState(in, loader);
    }

    @Override
    public VerticalViewPager.SavedState[] newArray(int size) {
        return new VerticalViewPager.SavedState[size];
    }
}
