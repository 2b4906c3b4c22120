package listeners;

/** Marks the offerwall callbacks that also take failure reports; no member is called through it. */
public interface ErrorCallback {
}
