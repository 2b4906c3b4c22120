// Stand-in for the data-transport TransportRuntime (renamed); its class names the runtime's logger.
package app.transport;

public final class TransportRuntime {
    private TransportRuntime() {
    }
}
