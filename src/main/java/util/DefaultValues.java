package util;

import app.util.values.ValueSource;

/** The five shared default value sources. */
public final class DefaultValues {
    public final ValueSource first;
    public final ValueSource second;
    public final ValueSource third;
    public final ValueSource fourth;
    public final ValueSource fifth;

    public DefaultValues(ValueSource first, ValueSource second, ValueSource third, ValueSource fourth, ValueSource fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }
}
