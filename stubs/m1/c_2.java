// Stand-in for AndroidX navigation AnimBuilder (obfuscated name; not served here).
package m1;

public class c_2 {
    public int a = -1;
    public int b = -1;
}
