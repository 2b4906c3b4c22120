package app.concurrent;

import app.spi.ServiceProvider;

/**
 * The app's one registered service.
 */
public final class ServiceProviderImpl implements ServiceProvider {
}
