/*
 * Carries a pager's current position and its adapter's saved state through the view save and
 * restore cycle. It builds on AbsSavedState so the parent's state travels first. CREATOR rebuilds
 * an instance from a Parcel through the constructor, and writeToParcel writes the fields in the
 * same order the constructor reads them.
 */
package com.heytap.wearable.support.viewpager;

import util.StringBuilderUtil;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

public class HeyViewPager$SavedState extends AbsSavedState
{
    public static final Parcelable.Creator<HeyViewPager$SavedState> CREATOR = new Parcelable.ClassLoaderCreator<HeyViewPager$SavedState>() {
        @Override
        public final HeyViewPager$SavedState createFromParcel(final Parcel parcel, final ClassLoader classLoader) {
            return new HeyViewPager$SavedState(parcel, classLoader);
        }
        
        @Override
        public final HeyViewPager$SavedState createFromParcel(final Parcel parcel) {
            return new HeyViewPager$SavedState(parcel, null);
        }
        
        @Override
        public final HeyViewPager$SavedState[] newArray(final int n) {
            return new HeyViewPager$SavedState[n];
        }
    };
    public Parcelable adapterState;
    public int position;
    
    public HeyViewPager$SavedState(final Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // The one-argument createFromParcel passes null, so this falls back to this class's own
        // loader for unparcelling the adapter state.
        if (classLoader == null) {
            classLoader = this.getClass().getClassLoader();
        }
        // Reads position, then adapter state, mirroring writeToParcel; changing the order on
        // either side alone would misread the parcel.
        this.position = parcel.readInt();
        this.adapterState = parcel.readParcelable(classLoader);
    }
    
    public final String toString() {
        final StringBuilder append = StringBuilderUtil.newBuilder("FragmentPager.SavedState{").append(Integer.toHexString(System.identityHashCode(this))).append(" position=");
        final StringBuilder append2 = new StringBuilder();
        append2.append(this.position);
        append2.append("}");
        return append.append(append2.toString()).toString();
    }
    
    public final void writeToParcel(final Parcel parcel, final int n) {
        super.writeToParcel(parcel, n);
        parcel.writeInt(this.position);
        parcel.writeParcelable(this.adapterState, n);
    }
}
