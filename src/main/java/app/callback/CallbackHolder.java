package app.callback;

/**
 * Keeps a pending call's parties until its answer arrives: the object it was made for (target),
 * the listener to tell, and the two values a ResultListener receives.
 */
public class CallbackHolder {
    public Object target;
    public Object listener;
    public Object first;
    public Object second;
    public ResultListener callback;

    public interface ResultListener {
        void onResult(Object first, Object second, boolean done);
    }
}
