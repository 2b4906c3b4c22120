// Stand-in for Glide's GifDecoder.
package gif;

import android.graphics.Bitmap;

public interface FrameDecoder {
    Bitmap nextFrame();
}
