// Stand-in for Glide's DefaultOnHeaderDecodedListener: scales the decode towards the requested size.
package imagedecoder;

import android.graphics.ImageDecoder;
import android.util.Size;

import bitmap.BitmapFormat;
import decoding.DecodeOptions;
import app.image2.LoadingViewTask;

public final class HeaderDecodedListener implements ImageDecoder.OnHeaderDecodedListener {
    public final int width;
    public final int height;
    public final DecodeOptions options;

    public HeaderDecodedListener(int width, int height, DecodeOptions options) {
        this.width = width;
        this.height = height;
        this.options = options;
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        if (options.get(LoadingViewTask.FORMAT_OPTION) == BitmapFormat.PREFER_RGB_565) {
            decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
        }
        Size size = info.getSize();
        if (width > 0 && height > 0) {
            float scale = Math.min(1f, Math.max((float) width / size.getWidth(), (float) height / size.getHeight()));
            decoder.setTargetSize(Math.round(size.getWidth() * scale), Math.round(size.getHeight() * scale));
        }
    }
}
