/*
 * Supplies the certificate bytes for the inherited create method, opening either an app asset or a
 * file path. A failed open is logged and returned as null, and create then returns null without
 * building a keystore.
 */
package app.security.keystore

import android.content.Context
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import app.text.EditTextDelegate
import app.logging.LogTags

/**
 * Try's to read a KeyStore from the File or Asset defined by location
 */
// type 0 opens an asset, any other value a file path
class CertificateInputSource(val type: Int,
                             certificateType: String,
                             val location: String) : CertificateKeyStoreFactory(certificateType) {

    /**
     * The caller owns the returned stream, and create closes it through its buffered wrapper.
     */
    override fun openStream(context: Context): InputStream? {
        return when (type) {
            0 -> {
                try {
                    context.assets.open(location)
                } catch (e: IOException) {
                    EditTextDelegate.log(
                            LogTags.tag,
                            "Could not open certificate in asset://$location", e)
                    null
                }
            }
            else -> {
                try {
                    // Only FileNotFoundException is caught here, so any other exception from
                    // opening the file reaches the caller.
                    FileInputStream(location)
                } catch (e: FileNotFoundException) {
                    EditTextDelegate.log(
                            LogTags.tag,
                            "Could not find File $location", e)
                    null
                }
            }
        }

    }
}
