/*
 * Rebuilds SlidingPanel.SavedState from a parcel and makes typed arrays of it, as Android's
 * Parcelable.Creator contract requires.
 */
package com.mivorio.dev307571.app309071;

import android.os.Parcel;
import android.os.Parcelable;

// Creator for SlidingPanel's saved state.
final class SavedStateCreator implements Parcelable.Creator<SlidingPanel.SavedState> {
    @Override
	public final SlidingPanel.SavedState createFromParcel(Parcel in) {
		return new SlidingPanel.SavedState(in);
	}

	@Override
	public final SlidingPanel.SavedState[] newArray(int size) {
		return new SlidingPanel.SavedState[size];
	}
    
}
