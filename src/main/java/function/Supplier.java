package function;

/**
 * Supplies a value when asked.
 */
public interface Supplier {
    Object getValue();
}
