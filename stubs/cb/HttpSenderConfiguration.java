// Stand-in for ACRA's HttpSenderConfiguration; holds the real one, built honouring the defaults mask.
// When the system property "privevo.server" names a server, reports go there instead, with the path kept and the
// original host in the X-Original-Host header (as the request layer does).
package cb;

import java.util.List;
import java.util.Map;

import org.acra.security.KeyStoreFactory;
import org.acra.security.TLS;
import org.acra.sender.HttpSender;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HttpSenderConfiguration implements Configuration {
    private final org.acra.config.HttpSenderConfiguration config;

    @SuppressWarnings("unchecked")
    public HttpSenderConfiguration(boolean enabled, String uri, String login, String password, HttpSender.Method method,
               int connectionTimeout, int socketTimeout, boolean dropReportsOnTimeout, Class keyStoreFactoryClass,
               String certificatePath, Integer resCertificate, String certificateType, boolean compress,
               boolean chunked, List tlsProtocols, Map httpHeaders, int defaults, DefaultConstructorMarker marker) {
        String server = System.getProperty("privevo.server");
        if (server != null && !server.isEmpty()) {
            java.net.URI original = java.net.URI.create(uri);
            uri = server.replaceAll("/+$", "") + original.getRawPath();
            httpHeaders = new java.util.HashMap<>(httpHeaders == null ? Map.of() : httpHeaders);
            httpHeaders.put("X-Original-Host", original.getAuthority());
            defaults &= ~(1 << 15);
        }
        org.acra.config.HttpSenderConfigurationBuilder b = new org.acra.config.HttpSenderConfigurationBuilder().withUri(uri);
        if ((defaults & 1) == 0) b.withEnabled(enabled);
        if ((defaults & (1 << 2)) == 0) b.withBasicAuthLogin(login);
        if ((defaults & (1 << 3)) == 0) b.withBasicAuthPassword(password);
        if ((defaults & (1 << 4)) == 0) b.withHttpMethod(method);
        if ((defaults & (1 << 5)) == 0) b.withConnectionTimeout(connectionTimeout);
        if ((defaults & (1 << 6)) == 0) b.withSocketTimeout(socketTimeout);
        if ((defaults & (1 << 7)) == 0) b.withDropReportsOnTimeout(dropReportsOnTimeout);
        if ((defaults & (1 << 8)) == 0) b.withKeyStoreFactoryClass((Class<? extends KeyStoreFactory>) keyStoreFactoryClass);
        if ((defaults & (1 << 9)) == 0) b.withCertificatePath(certificatePath);
        if ((defaults & (1 << 10)) == 0) b.withResCertificate(resCertificate);
        if ((defaults & (1 << 11)) == 0) b.withCertificateType(certificateType);
        if ((defaults & (1 << 12)) == 0) b.withCompress(compress);
        if ((defaults & (1 << 13)) == 0) b.withChunked(chunked);
        if ((defaults & (1 << 14)) == 0) b.withTlsProtocols((List<TLS>) tlsProtocols);
        if ((defaults & (1 << 15)) == 0) b.withHttpHeaders((Map<String, String>) httpHeaders);
        config = b.build();
    }

    @Override
    public org.acra.config.Configuration a() {
        return config;
    }
}
