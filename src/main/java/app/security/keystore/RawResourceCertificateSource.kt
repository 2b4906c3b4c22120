package app.security.keystore

import android.content.Context
import java.io.InputStream

/**
 * Try's to read a Keystore from the rawResource
 */
class RawResourceCertificateSource(certificateType: String, val resourceId: Int) : CertificateKeyStoreFactory(certificateType) {

    override fun openStream(context: Context): InputStream? {
        // An unknown id throws Resources.NotFoundException rather than returning null.
        return context.resources.openRawResource(resourceId)
    }
}
