// Stand-in for Glide's EngineJobListener role (renamed into this package).
package app.state;

public interface StateStore {
}
