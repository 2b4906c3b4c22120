// Stand-in for Glide's Registry (not served here): decoders and transcoders the app module adds.
package com.bumptech.glide;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.transform.ValueTransform;
import decoding.DecodeOptions;
import decoding.ResourceDecoder;
import resource.ResourceHolder;

public final class Registry {
    private final List<Object[]> decoders = new ArrayList<>();
    private final List<Object[]> transcoders = new ArrayList<>();

    public Registry prepend(Class dataClass, Class resourceClass, ResourceDecoder decoder) {
        decoders.add(0, new Object[]{dataClass, resourceClass, decoder});
        return this;
    }

    public Registry register(Class resourceClass, Class transcodeClass, ValueTransform transcoder) {
        transcoders.add(new Object[]{resourceClass, transcodeClass, transcoder});
        return this;
    }

    /** Decodes a file into transcodeClass with the first decoder that handles it, transcoding when a transcoder is registered. */
    public Object decode(File file, Class transcodeClass, int width, int height, DecodeOptions options) throws IOException {
        for (Object[] decoder : decoders) {
            if (!((Class) decoder[0]).isInstance(file)) {
                continue;
            }
            ValueTransform transcoder = null;
            if (decoder[1] != transcodeClass) {
                for (Object[] candidate : transcoders) {
                    if (candidate[0] == decoder[1] && candidate[1] == transcodeClass) {
                        transcoder = (ValueTransform) candidate[2];
                    }
                }
                if (transcoder == null) {
                    continue;
                }
            }
            ResourceDecoder resourceDecoder = (ResourceDecoder) decoder[2];
            if (!resourceDecoder.handles(file, options)) {
                continue;
            }
            ResourceHolder resource = resourceDecoder.decode(file, width, height, options);
            if (resource == null) {
                continue;
            }
            if (transcoder != null) {
                resource = transcoder.transform(resource, options);
            }
            return resource.get();
        }
        throw new IOException("No decoder for " + transcodeClass);
    }
}
