// Stand-in for Glide's SizeConfigStrategy key.
package pool;

import android.graphics.Bitmap;

import java.util.Objects;

public final class BitmapKey implements CacheKey {
    public final BitmapPool pool;
    public int width;
    public int height;
    public Bitmap.Config config;

    public BitmapKey(BitmapPool pool) {
        this.pool = pool;
    }

    @Override
    public void offer() {
        pool.recycle(this);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BitmapKey && ((BitmapKey) o).width == width && ((BitmapKey) o).height == height && ((BitmapKey) o).config == config;
    }

    @Override
    public int hashCode() {
        return Objects.hash(width, height, config);
    }

    @Override
    public String toString() {
        return "[" + width + "x" + height + "], " + config;
    }
}
