// Stand-in for ACRA's HttpSenderConfigurationBuilder (values kept in delegates).
package cb;

public final class HttpSenderConfigurationBuilder {
    /** Property names in delegate order. */
    public static final String[] delegatedProperties = {
        "enabled", "basicAuthLogin", "basicAuthPassword", "httpMethod", "connectionTimeout", "socketTimeout",
        "dropReportsOnTimeout", "keyStoreFactoryClass", "certificatePath", "resCertificate", "certificateType",
        "compress", "chunked", "tlsProtocols", "httpHeaders"};

    /** Bit n set: constructor parameter n keeps its default (uri, bit 1, is always given). */
    public int defaults = 0xFFFD;
    public String uri;
    public final ObservableProperty enabled = given(0);
    public final ObservableProperty basicAuthLogin = given(2);
    public final ObservableProperty basicAuthPassword = given(3);
    public final ObservableProperty httpMethod = given(4);
    public final ObservableProperty connectionTimeout = given(5);
    public final ObservableProperty socketTimeout = given(6);
    public final ObservableProperty dropReportsOnTimeout = given(7);
    public final ObservableProperty keyStoreFactoryClass = given(8);
    public final ObservableProperty certificatePath = given(9);
    public final ObservableProperty resCertificate = given(10);
    public final ObservableProperty certificateType = given(11);
    public final ObservableProperty compress = given(12);
    public final ObservableProperty chunked = given(13);
    public final ObservableProperty tlsProtocols = given(14);
    public final ObservableProperty httpHeaders = given(15);

    private ObservableProperty given(int bit) {
        return new ObservableProperty(() -> defaults &= ~(1 << bit));
    }
}
