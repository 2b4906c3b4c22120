// Stand-in for Glide's ImageHeaderParserUtils.TypeReader.
package encoding;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

import decoder.StreamDecoder;

public interface ImageTypeReader {
    ImageHeaderParser.ImageType getType(StreamDecoder parser) throws IOException;
}
