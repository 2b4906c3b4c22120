// Stand-in for ACRA's obfuscated plugin Configuration interface.
package cb;

public interface a_2 {
    /** The real ACRA configuration this one stands for. */
    org.acra.config.Configuration a();
}
