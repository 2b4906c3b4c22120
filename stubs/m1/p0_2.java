// Stand-in for AndroidX NavOptionsBuilder (obfuscated name; not served here).
package m1;

public class p0_2 {
    public boolean b;
    public boolean c;
}
