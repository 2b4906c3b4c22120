package app.plugin;

/**
 * A plug-in offered through the registry that Utils.pluginIterator walks.
 */
public interface PluginProvider {
}
