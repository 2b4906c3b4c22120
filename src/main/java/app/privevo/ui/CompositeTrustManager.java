/*
 * Combines the platform's default trust store with a caller-supplied KeyStore in one
 * X509TrustManager. The constructor gets two managers from TrustManagerFactory, using its default
 * algorithm. One is initialised with no key store, which selects the system store, and the other
 * with the given store. Client and server checks try the system manager first and use the custom
 * one only after a CertificateException. A chain therefore passes when either store accepts it,
 * and when both reject it, the custom manager's exception reaches the caller. The accepted issuers
 * are the two lists joined, with the system issuers first.
 */
package app.privevo.ui;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class CompositeTrustManager implements X509TrustManager {

    public X509TrustManager defaultTrustManager;
    public X509TrustManager customTrustManager;

    public CompositeTrustManager(KeyStore keyStore) throws KeyStoreException {

        // system trust store first, then the given key store
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            defaultTrustManager = (X509TrustManager)tmf.getTrustManagers()[0];
            TrustManagerFactory tmf2 = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf2.init(keyStore);
            customTrustManager = (X509TrustManager) tmf2.getTrustManagers()[0];
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            defaultTrustManager.checkClientTrusted(chain, authType);
        } catch (CertificateException e) {
            customTrustManager.checkClientTrusted(chain, authType);
        }
    }

    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            defaultTrustManager.checkServerTrusted(chain, authType);
        } catch (CertificateException e) {
            customTrustManager.checkServerTrusted(chain, authType);
        }
    }

    public X509Certificate[] getAcceptedIssuers() {
        X509Certificate[] f = defaultTrustManager.getAcceptedIssuers();
        X509Certificate[] s = customTrustManager.getAcceptedIssuers();

        // Example: 140 system issuers and 2 custom ones give a 142-element array; copyOf fills
        // slots 140 and 141 with null, and the arraycopy below overwrites them with the custom
        // issuers.
        X509Certificate[] result = Arrays.copyOf(f, f.length + s.length);

        System.arraycopy(s, 0, result, f.length, s.length);

        return result;

    }


}
