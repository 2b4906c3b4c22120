// Stand-in for Glide's StandardGifDecoder; only the first frame of the data is decoded.
package gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class StandardFrameDecoder implements FrameDecoder {
    public final byte[] data;

    public StandardFrameDecoder(byte[] data) {
        this.data = data;
    }

    @Override
    public Bitmap nextFrame() {
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
