// Stand-in for the observable property delegate used by ACRA's obfuscated configuration builders.
package cb;

public final class d_2 {
    private final Runnable onSet;
    private Object value;

    public d_2(Runnable onSet) {
        this.onSet = onSet;
    }

    public Object b(Object property) {
        return value;
    }

    public void c(Object value, Object property) {
        this.value = value;
        if (onSet != null) {
            onSet.run();
        }
    }
}
