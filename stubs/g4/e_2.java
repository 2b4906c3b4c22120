// Stand-in for Glide's Transformation (obfuscated name).
package g4;

public interface e_2 {
}
