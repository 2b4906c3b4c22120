// Stand-in for the AbstractFuture failure holder (renamed).
package futures;

public final class Failure {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
