// Stand-in for Glide's Encoder (writes data to a cache file).
package encoding;

import java.io.File;

import decoding.DecodeOptions;

public interface FileEncoder {
    boolean encode(Object data, File file, DecodeOptions options);
}
