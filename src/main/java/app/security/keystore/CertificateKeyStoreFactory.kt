/*
 * Turns a stream supplied by a subclass into a KeyStore, fulfilling ACRA's KeyStoreFactory
 * contract. create asks openStream for the bytes, parses one certificate of the configured type,
 * and stores it in a fresh default-type keystore under a single alias. A missing stream, or a
 * caught keystore, certificate, algorithm or I/O error, makes create log where applicable and
 * return null.
 */
package app.security.keystore

import android.content.Context
import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import app.text.EditTextDelegate
import org.acra.security.BaseKeyStoreFactory.Type
import org.acra.security.KeyStoreFactory
import app.logging.LogTags

/**
 * certificateType is passed to CertificateFactory.getInstance and names the format to parse, such
 * as X.509.
 */
abstract class CertificateKeyStoreFactory(val certificateType: String) : KeyStoreFactory {

    companion object {

        @JvmStatic
        fun getDefaultKeyStoreType(): String {
            val type: String
            type = KeyStore.getDefaultType()
            return type
        }
    }

    /**
     * Subclasses return null when the source cannot be opened.
     */
    abstract fun openStream(context: Context): InputStream?

    override fun create(context: Context): KeyStore? {
        // A null stream returns before any keystore work is done.
        val input = openStream(context) ?: return null
        // use closes the buffered stream, and with it the subclass's stream, on every exit,
        // including the return from inside the try.
        BufferedInputStream(input).use { bufferedInputStream ->
            try {
                val keystore: KeyStore?
                keystore = KeyStore.getInstance(getDefaultKeyStoreType())
                // type is fixed to CERTIFICATE, so only that branch runs.
                val type = Type.CERTIFICATE
                when (type) {
                    Type.CERTIFICATE -> {
                        val certIn = CertificateFactory.getInstance(certificateType)
                                .generateCertificate(bufferedInputStream)
                        // A keystore must be loaded, here empty, before entries can be set;
                        // otherwise setCertificateEntry throws KeyStoreException.
                        keystore!!.load(null, null)
                        // generateCertificate reads a single certificate, which is stored under
                        // the one alias "ca".
                        keystore.setCertificateEntry("ca", certIn)
                    }
                    Type.KEYSTORE -> keystore!!.load(bufferedInputStream, null)
                    else -> {}
                }
                return keystore
            } catch (e: KeyStoreException) {
                EditTextDelegate.log(
                        LogTags.tag,
                        "Could not load keystore", e)
            } catch (e: CertificateException) {
                EditTextDelegate.log(
                        LogTags.tag,
                        "Could not load certificate", e)
            } catch (e: NoSuchAlgorithmException) {
                EditTextDelegate.log(
                        LogTags.tag,
                        "Could not load keystore", e)
            } catch (e: IOException) {
                EditTextDelegate.log(
                        LogTags.tag,
                        "Could not load keystore", e)
            }

        }
        // Reached only after one of the caught exceptions has been logged.
        return null
    }
}
