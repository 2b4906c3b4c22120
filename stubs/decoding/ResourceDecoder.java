// Stand-in for Glide's ResourceDecoder; implementors override decode or decodeResource.
package decoding;

import java.io.IOException;

import resource.ResourceHolder;

public interface ResourceDecoder {
    boolean handles(Object source, DecodeOptions options) throws IOException;

    default ResourceHolder decode(Object source, int width, int height, DecodeOptions options) throws IOException {
        return decodeResource(source, width, height, options);
    }

    default ResourceHolder decodeResource(Object source, int width, int height, DecodeOptions options) throws IOException {
        return decode(source, width, height, options);
    }
}
