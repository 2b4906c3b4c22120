// Stand-in for an AndroidX biometric internal (obfuscated name; not served here); only passed around as a type.
package androidx.biometric;

public class r_2 {
}
