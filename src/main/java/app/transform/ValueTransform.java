package app.transform;

import x3.DecodeOptions;

import z3.ResourceHolder;

/**
 * Produces a ResourceHolder from another one under the given DecodeOptions.
 */
public interface ValueTransform {
    ResourceHolder transform(ResourceHolder resourceHolder, DecodeOptions decodeOptions);
}
