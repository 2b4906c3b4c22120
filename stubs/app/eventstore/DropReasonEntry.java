// Stand-in for a data-transport event metadata pair (renamed).
package app.eventstore;

import java.util.Objects;

public final class DropReasonEntry {
    public final String name;
    public final String value;

    public DropReasonEntry(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DropReasonEntry && Objects.equals(((DropReasonEntry) o).name, name)
                && Objects.equals(((DropReasonEntry) o).value, value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, value);
    }
}
