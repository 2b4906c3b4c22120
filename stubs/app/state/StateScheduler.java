// Stand-in for Glide's ResourceListener role (renamed into this package).
package app.state;

public interface StateScheduler {
}
