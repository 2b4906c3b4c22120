/*
 * Array map that caches its hash code, which is worked out on the first hashCode call. Each
 * mutating override shown sets the cache back to 0, which forces the next call to work it out
 * again.
 */
package stream.pool;

public final class CachedHashArrayMap extends s.e_2 {
	public int cachedHash;

	@Override
	public final void clear() {
		cachedHash=0;
		super.clear();
	}

	@Override
	public final void g(s.e_2 other) {
		cachedHash=0;
		super.g(other);
	}

	@Override
	public final Object h(int i) {
		cachedHash=0;
		return super.h(i);
	}

	@Override
	public final int hashCode() {
		// 0 means "not cached", so a map whose real hash is 0 works it out again on every call.
		if (cachedHash==0)
			cachedHash=super.hashCode();
		return cachedHash;
	}

	@Override
	public final Object i(int i, Object value) {
		cachedHash=0;
		return super.i(i,value);
	}

	@Override
	public final Object put(Object key, Object value) {
		cachedHash=0;
		return super.put(key,value);
	}

	protected CachedHashArrayMap() {
		super(null);
	}
}
