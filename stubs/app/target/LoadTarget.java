// Stand-in for Glide's Target as the app's listeners name it.
package app.target;

public interface LoadTarget {
}
