/*
 * A pass-through image transformation that returns the resource unchanged. updateDiskCacheKey
 * writes nothing, so it adds no bytes to the cache key, and the stateless class is used through
 * the shared INSTANCE.
 */
package app.image;

import com.bumptech.glide.f_2;

import java.security.MessageDigest;

import transform.ImageTransformation;

import resource.ResourceHolder;

public final class IdentityTransformation implements ImageTransformation {
    public static final IdentityTransformation INSTANCE = new IdentityTransformation();

    @Override
    public final ResourceHolder transform(f_2 glideContext, ResourceHolder resource, int width, int height) {
        return resource;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
