// Stand-in for Glide's ImageHeaderParserUtils.OrientationReader.
package decoder;

import java.io.IOException;

public interface ImageDecoderCallback {
    int decode(StreamDecoder parser) throws IOException;
}
