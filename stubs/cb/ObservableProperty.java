// Stand-in for Kotlin's ObservableProperty (from Delegates.observable), the delegate ACRA's configuration builders keep each value in.
package cb;

public final class ObservableProperty {
    private final Runnable onSet;
    private Object value;

    public ObservableProperty(Runnable onSet) {
        this.onSet = onSet;
    }

    public Object getValue(Object property) {
        return value;
    }

    public void setValue(Object value, Object property) {
        this.value = value;
        if (onSet != null) {
            onSet.run();
        }
    }
}
