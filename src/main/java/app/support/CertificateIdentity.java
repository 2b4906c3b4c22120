/*
 * Base for certificate values that are compared by content. The constructor hashes a 25-byte array
 * once, and hashCode returns that hash. equals uses the hash to reject a mismatch quickly, then
 * compares the full bytes that each subclass returns from getCertificateBytes. encodeLatin1 turns
 * a string into bytes, one byte per char.
 */
package app.support;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.internal.w0_2;
import com.google.android.gms.common.internal.x0_2;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public abstract class CertificateIdentity extends w0_2 {
    public final int hash;

    public CertificateIdentity(byte[] array) {
        // Any other length, an empty array included, is rejected, so every instance carries a hash
        // over exactly 25 bytes.
        if (array.length != 25) {
            throw new IllegalArgumentException();
        } else {
            this.hash = Arrays.hashCode(array);
        }
    }

    /**
     * Every Java platform must support ISO-8859-1, so the AssertionError is not expected.
     * Characters outside Latin-1 become the charset's replacement byte.
     */
    public static byte[] encodeLatin1(String input) {
        try {
            return input.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException exception) {
            throw new AssertionError(exception);
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (object != null && object instanceof x0_2) {
            try {
                // Nothing below declares RemoteException; this keeps the handler valid
                if (false) {
                    throw (RemoteException) null;
                }
                x0_2 certificate = (x0_2) object;
                // Different hashes mean the constructor arrays differ, so the byte check is
                // skipped. Equal hashes still need Arrays.equals, because hashes can collide. The
                // other side's bytes pass through an ObjectWrapper wrap and unwrap first.
                if (((CertificateIdentity) certificate).hash != this.hash) {
                    return false;
                } else {
                    //----Try to get the bytes of the Google certificate--------------------------
                    return Arrays.equals(this.getCertificateBytes(), ((byte[]) ObjectWrapper.unwrap((new ObjectWrapper(((CertificateIdentity) certificate).getCertificateBytes())))));
                }
            } catch (RemoteException exception) {
                Log.e("GoogleCertificates", "Failed to get Google certificates from remote", exception);
                return false;
            }
        } else {
            // Objects that are not x0_2 instances, null included, are never equal.
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    public abstract byte[] getCertificateBytes();
}
