/*
 * Maps each triple of classes to a load path under a lock on the map. A null path is replaced by
 * the shared emptyLoadPath, so every key that is stored holds a non-null entry.
 */
package app.registry;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.widget.EditTextDelegate;

import stream.pool.MultiClassKey;

import app.collection.SimpleMap;

import app.engine.BitUtils;
import app.engine.DecodePath;

public final class LoadPathCache {
    // Stored in place of a missing load path
    public static final BitUtils emptyLoadPath = new BitUtils(Object.class, Object.class, Object.class, Collections.singletonList(new DecodePath(Object.class, Object.class, Object.class, Collections.emptyList(), new EditTextDelegate(), null)), null);

    public final SimpleMap loadPaths = new SimpleMap();
    public final AtomicReference holder = new AtomicReference();

    public final void putLoadPath(Class cls, Class cls2, Class cls3, BitUtils loadPath) {
        // Locks on the map itself, so any other code that locks loadPaths runs one at a time with
        // this write.
        synchronized (this.loadPaths) {
            SimpleMap loadPaths = this.loadPaths;
            MultiClassKey multiClassKey = new MultiClassKey(cls, cls2, cls3);
            if (loadPath == null) {
                loadPath = emptyLoadPath;
            }
            loadPaths.put(multiClassKey, loadPath);
        }
    }
}
