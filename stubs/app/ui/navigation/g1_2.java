// Stand-in for AndroidX ViewGroup.children sequence (obfuscated, renamed into an app package): iterates a ViewGroup's children.
package app.ui.navigation;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class g1_2 implements Iterable<View> {
    private final ViewGroup group;

    public g1_2(ViewGroup group, int kind) {
        this.group = group;
    }

    @Override
    public Iterator<View> iterator() {
        return new Iterator<View>() {
            private int index;

            @Override
            public boolean hasNext() {
                return index < group.getChildCount();
            }

            @Override
            public View next() {
                if (!hasNext()) throw new NoSuchElementException();
                return group.getChildAt(index++);
            }
        };
    }
}
