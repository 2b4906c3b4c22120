package app.config;

/**
 * The configuration part of a ViewState.
 */
public interface StateConfig {
}
