// Stand-in for Glide's DefaultImageHeaderParser: image type from the magic bytes, orientation from EXIF.
package decoder;

import android.media.ExifInterface;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import pool.ArrayPool;

public final class StreamDecoder implements ImageHeaderParser {
    public ImageType readType(InputStream in) throws IOException {
        byte[] head = new byte[26];
        int read = 0;
        int n;
        while (read < head.length && (n = in.read(head, read, head.length - read)) != -1) {
            read += n;
        }
        if (read >= 3 && (head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xD8 && (head[2] & 0xFF) == 0xFF) {
            return ImageType.JPEG;
        }
        if (read >= 8 && (head[0] & 0xFF) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
            // IHDR colour type 3 (palette), 4 or 6 may carry alpha.
            return read >= 26 && (head[25] & 0xFF) >= 3 ? ImageType.PNG_A : ImageType.PNG;
        }
        if (read >= 3 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F') {
            return ImageType.GIF;
        }
        if (read >= 12 && head[0] == 'R' && head[1] == 'I' && head[2] == 'F' && head[3] == 'F' && head[8] == 'W' && head[9] == 'E' && head[10] == 'B' && head[11] == 'P') {
            return ImageType.WEBP;
        }
        return ImageType.UNKNOWN;
    }

    /** EXIF orientation, or -1 when unknown. */
    public int readStream(InputStream in, ArrayPool pool) throws IOException {
        return new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
    }

    public int readBuffer(ByteBuffer buffer, ArrayPool pool) throws IOException {
        byte[] bytes = new byte[buffer.remaining()];
        buffer.duplicate().get(bytes);
        return readStream(new ByteArrayInputStream(bytes), pool);
    }
}
