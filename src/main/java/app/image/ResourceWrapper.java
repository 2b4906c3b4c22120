/*
 * Adapts four kinds of decoded values to the ResourceHolder interface, chosen by the type code: 0
 * for any object, 1 for a Bitmap, 2 for a byte array, and any other code for an
 * AnimatedImageDrawable. Each accessor switches on that code to report the class, return the
 * value, give a size in bytes or release it. Only the animated case has work to do on recycle. The
 * value is cast only when used, so a type code that does not match the value throws
 * ClassCastException there.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import stream.pool.BitmapUtils;

import resource.ResourceHolder;

public class ResourceWrapper implements ResourceHolder {

    public final Object value;
    public final int type;

    public ResourceWrapper(Object value, int type) {
        this.type = type;
        this.value = value;
    }

    /**
     * Chosen for non-array arguments; a byte[] argument resolves to the byte[] constructor instead
     * and gets type 2.
     */
    public ResourceWrapper(Object value) {
        this.type = 0;
        com.bumptech.glide.c_2.d(value);
        this.value = value;
    }

    public ResourceWrapper(byte[] value) {
        this.type = 2;
        com.bumptech.glide.c_2.d(value);
        this.value = value;
    }

    @Override
    public final Class getResourceClass() {
        switch (this.type) {
            case 0:
                // Type 0 reports the runtime class of the wrapped object rather than a fixed
                // class.
                return this.value.getClass();
            case 1:
                return Bitmap.class;
            case 2:
                return byte[].class;
            default:
                return Drawable.class;
        }
    }

    @Override
    public final void recycle() {
        switch (this.type) {
            case 0:
            case 1:
            case 2:
                break;
            default:
                // Stopping the animation and dropping its callbacks keeps a recycled drawable from
                // animating further.
                AnimatedImageDrawable drawable = (AnimatedImageDrawable) this.value;
                drawable.stop();
                drawable.clearAnimationCallbacks();
        }
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                return this.value;
            case 1:
                return (Bitmap) this.value;
            case 2:
                return (byte[]) this.value;
            default:
                return (AnimatedImageDrawable) this.value;
        }
    }

    @Override
    public final int getSize() {
        switch (this.type) {
            case 0:
                // A generic object counts as size 1 whatever memory it really uses.
                return 1;
            case 1:
                return BitmapUtils.getBitmapSize((Bitmap) this.value);
            case 2:
                return ((byte[]) this.value).length;
            default:
                AnimatedImageDrawable drawable = (AnimatedImageDrawable) this.value;
                // The config is always ARGB_8888 here, so the result is width × height × 4 × 2; a
                // 100 × 50 drawable gives 5000 × 4 × 2 = 40000.
                int i = drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight();
                Bitmap.Config config = Bitmap.Config.ARGB_8888;
                char[] chars = BitmapUtils.chars;
                if (config == null) {
                    config = Bitmap.Config.ARGB_8888;
                }
                switch (config) {
                    case ALPHA_8:
                        i *= 1;
                        break;
                    case RGB_565:
                    case ARGB_4444:
                        i *= 2;
                        break;
                    case RGBA_F16:
                        i *= 8;
                        break;
                    default:
                        i *= 4;
                        break;
                }
                return i * 2;
        }
    }

}
