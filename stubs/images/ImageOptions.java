// Stand-in for an image loader's request options (target size, crop).
package images;

public final class ImageOptions {
    public int targetWidth;
    public int targetHeight;
    public boolean crop;
    /** Gravity of the crop (android.view.Gravity); gravity and cropGravity are the same setting. */
    public int cropGravity = 17;
    public int gravity = 17;

    public void resize(int width, int height) {
        targetWidth = width;
        targetHeight = height;
    }
}
