package listeners;

/** Marks the listener of an offers fetch; the fetch tasks call it through its concrete class. */
public interface ResponseListener {
}
