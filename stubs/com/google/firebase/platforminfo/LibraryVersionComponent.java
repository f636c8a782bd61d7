// Stand-in for firebase-common's LibraryVersionComponent: a library version read from a context.
package com.google.firebase.platforminfo;

public class LibraryVersionComponent {
    public interface VersionExtractor<T> {
        String extract(T context);
    }
}
