package app.spi;

/**
 * A service offered through the registry that Utils.serviceIterator walks.
 */
public interface ServiceProvider {
}
