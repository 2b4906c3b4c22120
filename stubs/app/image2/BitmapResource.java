// Stand-in for Glide's BitmapResource and LazyBitmapDrawableResource.
package app.image2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import pools.BitmapPool2;
import resource.ResourceHolder;
import stream.pool.BitmapUtils;

public final class BitmapResource implements ResourceHolder {
    public final Bitmap bitmap;
    public final BitmapPool2 pool;
    public final Resources resources;
    public final ResourceHolder bitmapResource;

    public BitmapResource(Bitmap bitmap, BitmapPool2 pool) {
        this.bitmap = bitmap;
        this.pool = pool;
        this.resources = null;
        this.bitmapResource = null;
    }

    /** A BitmapDrawable made on demand from a bitmap resource. */
    public BitmapResource(Resources resources, ResourceHolder bitmapResource) {
        this.bitmap = null;
        this.pool = null;
        this.resources = resources;
        this.bitmapResource = bitmapResource;
    }

    public static ResourceHolder obtain(Bitmap bitmap, BitmapPool2 pool) {
        return bitmap == null ? null : new BitmapResource(bitmap, pool);
    }

    @Override
    public Class getResourceClass() {
        return bitmapResource != null ? BitmapDrawable.class : Bitmap.class;
    }

    @Override
    public Object get() {
        return bitmapResource != null ? new BitmapDrawable(resources, (Bitmap) bitmapResource.get()) : bitmap;
    }

    @Override
    public int getSize() {
        return bitmapResource != null ? bitmapResource.getSize() : BitmapUtils.getBitmapSize(bitmap);
    }

    @Override
    public void recycle() {
        if (bitmapResource != null) {
            bitmapResource.recycle();
        } else if (pool != null) {
            pool.put(bitmap);
        }
    }
}
