// Stand-in for ACRA's obfuscated HttpSenderConfigurationBuilder (values kept in delegates, a = defaults mask).
package cb;

public final class j_2 {
    /** Property names in delegate order (b, d, e, ... q). */
    public static final String[] r = {
        "enabled", "basicAuthLogin", "basicAuthPassword", "httpMethod", "connectionTimeout", "socketTimeout",
        "dropReportsOnTimeout", "keyStoreFactoryClass", "certificatePath", "resCertificate", "certificateType",
        "compress", "chunked", "tlsProtocols", "httpHeaders"};

    /** Bit n set: constructor parameter n keeps its default (uri, bit 1, is always given). */
    public int a = 0xFFFD;
    public String c;
    public final d_2 b = given(0);
    public final d_2 d = given(2);
    public final d_2 e = given(3);
    public final d_2 f = given(4);
    public final d_2 g = given(5);
    public final d_2 h = given(6);
    public final d_2 i = given(7);
    public final d_2 j = given(8);
    public final d_2 k = given(9);
    public final d_2 l = given(10);
    public final d_2 m = given(11);
    public final d_2 n = given(12);
    public final d_2 o = given(13);
    public final d_2 p = given(14);
    public final d_2 q = given(15);

    private d_2 given(int bit) {
        return new d_2(() -> a &= ~(1 << bit));
    }
}
