package model;

/**
 * One saved entry: the key it is stored under and its value.
 */
public final class Holder {
    public Object key;
    public Object value;
}
