// Stand-in for Glide's BaseTarget.
package app.target;

import com.bumptech.glide.request.target.Target;

public abstract class BaseTarget implements Target {
}
