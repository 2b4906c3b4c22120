package app.concurrent;

import app.plugin.PluginProvider;

/**
 * The app's one registered plug-in.
 */
public final class PluginProviderImpl implements PluginProvider {
}
