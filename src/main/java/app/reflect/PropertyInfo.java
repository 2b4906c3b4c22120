package app.reflect;

/** The delegated property an observable value is read or written through. */
public interface PropertyInfo {
}
