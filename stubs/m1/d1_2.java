// Stand-in for AndroidX navigation PopUpToBuilder (obfuscated name; not served here).
package m1;

public class d1_2 {
    public boolean a;
}
