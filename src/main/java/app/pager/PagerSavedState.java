/*
 * Parcelable snapshot of a pager: the superclass state, the current page position and the
 * adapter's own saved state, plus the class loader kept for unpacking that adapter state later.
 */
package app.pager;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.PagerSavedStateCreator;

import viewstate.ParcelableState;

public final class PagerSavedState extends ParcelableState {
  public int position;
  public Parcelable adapterState;
  public final ClassLoader loader;

  public PagerSavedState(final Parcel parcel, ClassLoader loader) {
    super(parcel, loader);

    // The superclass state was already read with the caller's loader, possibly null; only the
    // fields read below use this fallback.
    if (loader == null) loader = PagerSavedState.class.getClassLoader();

    position = parcel.readInt();
    adapterState = parcel.readParcelable(loader);
    this.loader = loader;
  }

  @Override
  public String toString() {
    return "FragmentPager.SavedState{" +
        Integer.toHexString(System.identityHashCode(this)) +
        " position=" + position + "}";
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // The write order must match the parcel constructor's read order (super state, position,
    // adapter state), or the reads shift out of step.
    parcel.writeParcelable(superState, flags);
    parcel.writeInt(position);
    parcel.writeParcelable(adapterState, flags);
  }

  public static final Creator<PagerSavedState> CREATOR = new PagerSavedStateCreator(5);
}
