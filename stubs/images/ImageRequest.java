// Stand-in for an image loader's request: fetches the URL on a background thread and hands the bitmap to the callback on the main thread.
package images;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;

import app.image.BitmapCallback;
import com.bumptech.glide.request.RequestTarget;
import stream.pool.BitmapUtils;

public final class ImageRequest {
    public final String url;
    public final ImageOptions options = new ImageOptions();

    public ImageRequest(String url) {
        this.url = url;
    }

    public void into(BitmapCallback callback) {
        callback.onBitmapReset();
        ImageLoader.getInstance().executor.execute(() -> {
            Bitmap bitmap;
            try {
                byte[] bytes = RequestTarget.download(url);
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap != null) {
                    bitmap = shape(bitmap);
                }
            } catch (Exception | OutOfMemoryError e) {
                bitmap = null;
            }
            Bitmap result = bitmap;
            BitmapUtils.getMainHandler().post(() -> {
                if (result != null) {
                    callback.onBitmapLoaded(result);
                } else {
                    callback.onBitmapFailed();
                }
            });
        });
    }

    /** Scales to the target size; with crop the image fills it and the overflow is cut at the gravity. */
    private Bitmap shape(Bitmap source) {
        int width = options.targetWidth;
        int height = options.targetHeight;
        if (width <= 0 || height <= 0) {
            return source;
        }
        if (!options.crop) {
            return Bitmap.createScaledBitmap(source, width, height, true);
        }
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        int cropWidth = Math.min(source.getWidth(), Math.round(width / scale));
        int cropHeight = Math.min(source.getHeight(), Math.round(height / scale));
        int gravity = options.cropGravity != 17 ? options.cropGravity : options.gravity;
        int x = (source.getWidth() - cropWidth) / 2;
        int y = (source.getHeight() - cropHeight) / 2;
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
            x = 0;
        } else if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
            x = source.getWidth() - cropWidth;
        }
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) {
            y = 0;
        } else if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            y = source.getHeight() - cropHeight;
        }
        Bitmap cropped = Bitmap.createBitmap(source, x, y, cropWidth, cropHeight);
        return Bitmap.createScaledBitmap(cropped, width, height, true);
    }
}
