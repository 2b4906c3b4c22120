package androidx.appcompat.widget;

import android.os.Parcel;
import android.os.Parcelable;

import app.pager.PagerSavedState;

/** Parcelable creator; kind 5 makes the pager's saved state. */
public final class PagerSavedStateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public PagerSavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel source, ClassLoader loader) {
        return new PagerSavedState(source, loader);
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        return new PagerSavedState(source, null);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PagerSavedState[size];
    }
}
