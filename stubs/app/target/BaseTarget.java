// Stand-in for Glide's BaseTarget.
package app.target;

public abstract class BaseTarget implements n4.g_2 {
}
