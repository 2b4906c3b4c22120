// Stand-in for Glide's RequestOptions static factories (obfuscated name).
package m4;

public class f_2 extends RequestOptions {
    /** circleCropTransform(): the crop itself is not modelled, the image is kept. */
    public static RequestOptions C() {
        return new RequestOptions();
    }
}
