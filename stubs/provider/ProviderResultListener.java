// Stand-in for AndroidX ProfileInstaller.DiagnosticsCallback's result method (renamed into an app package).
package provider;

public interface ProviderResultListener {
    void onReceiveResult(int code, Object data);

    /** The callback's other (diagnostic) notice, which carries nothing the app reads. */
    default void onMessageChannelReady() {
    }
}
