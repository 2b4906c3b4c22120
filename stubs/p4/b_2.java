// Stand-in for Glide's Key (obfuscated name).
package p4;

public interface b_2 {
}
