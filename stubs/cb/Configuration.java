// Stand-in for ACRA's plugin Configuration interface.
package cb;

public interface Configuration {
    /** The real ACRA configuration this one stands for. */
    org.acra.config.Configuration a();
}
