/*
 * Always returns null from create, so callers get no keystore for any context.
 */
package app.security.keystore

import android.content.Context
import java.security.KeyStore
import org.acra.security.KeyStoreFactory

class EmptyKeyStoreFactory : KeyStoreFactory {


    override fun create(context: Context): KeyStore? {
        return null
    }
}
