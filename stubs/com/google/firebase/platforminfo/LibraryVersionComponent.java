// Stand-in for Firebase LibraryVersionComponent (not served here); only its extractor type is used.
package com.google.firebase.platforminfo;

public final class LibraryVersionComponent {
    private LibraryVersionComponent() {
    }

    public interface VersionExtractor<T> {
        String extract(T context);
    }
}
