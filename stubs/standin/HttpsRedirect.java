// Stand-in for the network under the https connections that the app's offer SDK client opens itself
// (HttpsURLConnection): a request for a host that the stand-in server plays goes to the server that
// the system property "privevo.server" names, path and query kept, the original host in the
// X-Original-Host header. Every other https URL keeps the JDK's own handler.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.security.cert.Certificate;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

final class HttpsRedirect extends URLStreamHandler implements URLStreamHandlerFactory {
    /** The hosts that the stand-in server answers for. */
    static final Set<String> HOSTS = Set.of(Adscend.HOST);
    private final URL jdkHttps;

    private HttpsRedirect(URL jdkHttps) {
        this.jdkHttps = jdkHttps;
    }

    /** Puts the redirect in place, once per process. */
    static synchronized void install() {
        try {
            URL.setURLStreamHandlerFactory(new HttpsRedirect(new URL("https://localhost/")));
        } catch (Error | IOException alreadyInstalled) {
            // The first install stays; it reads the setting at each request.
        }
    }

    @Override
    public URLStreamHandler createURLStreamHandler(String protocol) {
        return "https".equals(protocol) ? this : null;
    }

    @Override
    protected URLConnection openConnection(URL url) throws IOException {
        String server = System.getProperty("privevo.server");
        if (server == null || !HOSTS.contains(url.getHost())) {
            // Same protocol as the context: the URL keeps the JDK's handler.
            return new URL(jdkHttps, url.toExternalForm()).openConnection();
        }
        HttpURLConnection target = (HttpURLConnection) new URL(server.replaceAll("/+$", "") + url.getFile()).openConnection();
        target.setRequestProperty("X-Original-Host", url.getHost());
        return new Connection(url, target);
    }

    /** An https connection carried by a plain one to the stand-in server. */
    static final class Connection extends HttpsURLConnection {
        private final HttpURLConnection target;

        Connection(URL url, HttpURLConnection target) {
            super(url);
            this.target = target;
        }

        @Override
        public void connect() throws IOException {
            target.connect();
        }

        @Override
        public void disconnect() {
            target.disconnect();
        }

        @Override
        public boolean usingProxy() {
            return false;
        }

        @Override
        public String getCipherSuite() {
            return "TLS_AES_128_GCM_SHA256";
        }

        @Override
        public Certificate[] getLocalCertificates() {
            return null;
        }

        @Override
        public Certificate[] getServerCertificates() {
            return new Certificate[0];
        }

        @Override
        public void setRequestMethod(String method) throws java.net.ProtocolException {
            target.setRequestMethod(method);
        }

        @Override
        public String getRequestMethod() {
            return target.getRequestMethod();
        }

        @Override
        public void setRequestProperty(String key, String value) {
            target.setRequestProperty(key, value);
        }

        @Override
        public void setDoInput(boolean doInput) {
            target.setDoInput(doInput);
        }

        @Override
        public void setDoOutput(boolean doOutput) {
            target.setDoOutput(doOutput);
        }

        @Override
        public void setUseCaches(boolean useCaches) {
            target.setUseCaches(useCaches);
        }

        @Override
        public void setConnectTimeout(int timeout) {
            target.setConnectTimeout(timeout);
        }

        @Override
        public void setReadTimeout(int timeout) {
            target.setReadTimeout(timeout);
        }

        @Override
        public int getResponseCode() throws IOException {
            return target.getResponseCode();
        }

        @Override
        public String getResponseMessage() throws IOException {
            return target.getResponseMessage();
        }

        @Override
        public String getHeaderField(String name) {
            return target.getHeaderField(name);
        }

        @Override
        public InputStream getInputStream() throws IOException {
            return target.getInputStream();
        }

        @Override
        public InputStream getErrorStream() {
            return target.getErrorStream();
        }

        @Override
        public OutputStream getOutputStream() throws IOException {
            return target.getOutputStream();
        }
    }
}
