// Stand-in for Glide's Transformation.
package transform;

import com.bumptech.glide.f_2;
import com.bumptech.glide.load.Transformation;

import java.security.MessageDigest;

import resource.ResourceHolder;

public interface ImageTransformation extends Transformation {
    ResourceHolder transform(f_2 glideContext, ResourceHolder resource, int width, int height);

    void updateDiskCacheKey(MessageDigest messageDigest);
}
