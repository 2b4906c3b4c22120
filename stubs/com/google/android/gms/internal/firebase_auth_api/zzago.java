// Stand-in for Firebase auth's start-TOTP-enrollment response (shipped obfuscated name).
package com.google.android.gms.internal.firebase_auth_api;

public class zzago extends zzagi {
    private final String sessionInfo;
    private final int codeIntervalSeconds;
    private final int codeLength;
    private final long enrollmentDeadline;
    private final String hashAlgorithm;
    private final String sharedSecretKey;

    public zzago(String sharedSecretKey, String hashAlgorithm, int codeLength, int codeIntervalSeconds,
            long enrollmentDeadline, String sessionInfo) {
        this.sharedSecretKey = sharedSecretKey;
        this.hashAlgorithm = hashAlgorithm;
        this.codeLength = codeLength;
        this.codeIntervalSeconds = codeIntervalSeconds;
        this.enrollmentDeadline = enrollmentDeadline;
        this.sessionInfo = sessionInfo;
    }

    public String zza() {
        return sessionInfo;
    }

    public int zzb() {
        return codeIntervalSeconds;
    }

    public int zzc() {
        return codeLength;
    }

    public long zzd() {
        return enrollmentDeadline;
    }

    public String zze() {
        return hashAlgorithm;
    }

    public String zzf() {
        return sharedSecretKey;
    }
}
