// Stand-in for Glide's MultiClassKey.
package stream.pool;

import java.util.Objects;

public final class MultiClassKey {
    public final Class first;
    public final Class second;
    public final Class third;

    public MultiClassKey(Class first, Class second, Class third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MultiClassKey && first == ((MultiClassKey) o).first && second == ((MultiClassKey) o).second && third == ((MultiClassKey) o).third;
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second, third);
    }
}
