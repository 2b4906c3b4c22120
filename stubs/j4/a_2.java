// Stand-in for Play services' status-to-exception mappers (obfuscated name, merged by kind).
package j4;

public final class a_2 {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }
}
