/*
 * Abstract adapter contract for a fragment pager: subclasses give the page count, restore saved
 * adapter state, create a Fragment per position, destroy it and finish a batch of updates, while
 * observers of data changes register on the public DataSetObservable.
 */
package app.pager;

import android.database.DataSetObservable;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class PagerAdapterBase {
  public final DataSetObservable observable = new DataSetObservable();

  public abstract int getCount();

  public abstract void restoreState(Parcelable state, ClassLoader loader);

  public abstract Fragment instantiateItem(ViewGroup container, int position);

  public abstract void destroyFragment(int position, Fragment fragment);

  public abstract void finishUpdate(ViewGroup container);

  public final void syncUpdates() {
    synchronized (this) {

    }
  }
}
