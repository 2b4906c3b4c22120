package app.sorting;

import java.io.File;
import java.util.Comparator;

/** Orders crash report files oldest first (kind 12). */
public final class SortComparator implements Comparator<File> {
    public SortComparator(int kind) {
    }

    @Override
    public int compare(File a, File b) {
        return Long.compare(a.lastModified(), b.lastModified());
    }
}
