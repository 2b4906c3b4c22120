// Stand-in for Glide's DownsampleStrategy (obfuscated name).
package g4;

public class n_2 {
}
