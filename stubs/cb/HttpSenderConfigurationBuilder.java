// Stand-in for ACRA's HttpSenderConfigurationBuilder (values kept in delegates).
package cb;

public final class HttpSenderConfigurationBuilder {
    /** Property names in delegate order (b, d, e, ... q). */
    public static final String[] r = {
        "enabled", "basicAuthLogin", "basicAuthPassword", "httpMethod", "connectionTimeout", "socketTimeout",
        "dropReportsOnTimeout", "keyStoreFactoryClass", "certificatePath", "resCertificate", "certificateType",
        "compress", "chunked", "tlsProtocols", "httpHeaders"};

    /** Bit n set: constructor parameter n keeps its default (uri, bit 1, is always given). */
    public int defaults = 0xFFFD;
    public String uri;
    public final ObservableProperty b = given(0);
    public final ObservableProperty d = given(2);
    public final ObservableProperty e = given(3);
    public final ObservableProperty f = given(4);
    public final ObservableProperty g = given(5);
    public final ObservableProperty h = given(6);
    public final ObservableProperty i = given(7);
    public final ObservableProperty j = given(8);
    public final ObservableProperty k = given(9);
    public final ObservableProperty l = given(10);
    public final ObservableProperty m = given(11);
    public final ObservableProperty n = given(12);
    public final ObservableProperty o = given(13);
    public final ObservableProperty p = given(14);
    public final ObservableProperty q = given(15);

    private ObservableProperty given(int bit) {
        return new ObservableProperty(() -> defaults &= ~(1 << bit));
    }
}
