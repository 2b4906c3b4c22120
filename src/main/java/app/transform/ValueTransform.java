/*
 * Transforms a resource holder under decode options, returning a resource holder.
 */
package app.transform;

import decoding.DecodeOptions;

import resource.ResourceHolder;

public interface ValueTransform {
    ResourceHolder transform(ResourceHolder resourceHolder, DecodeOptions decodeOptions);
}
