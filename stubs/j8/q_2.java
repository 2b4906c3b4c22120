// Stand-in for Gson's JsonNull (obfuscated name).
package j8;

public final class q_2 extends o_2 {
    public static final q_2 INSTANCE = new q_2();

    private q_2() {
    }

    @Override
    public String toString() {
        return "null";
    }
}
