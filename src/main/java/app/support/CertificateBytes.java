/*
 * Holds a full certificate byte array and passes only its first 25 bytes, which copyOfRange pads
 * with zeros when the array is shorter, to CertificateIdentity for the hash.
 */
package app.support;

import java.util.Arrays;

public final class CertificateBytes extends CertificateIdentity {
    public final byte[] certificateBytes;

    public CertificateBytes(byte[] bytes) {
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.certificateBytes = bytes;
    }

    @Override
    public final byte[] getCertificateBytes() {
        return this.certificateBytes;
    }
}
