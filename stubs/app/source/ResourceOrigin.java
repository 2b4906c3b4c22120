// Stand-in for Glide's DataSource as the app's listeners name it.
package app.source;

public interface ResourceOrigin {
}
