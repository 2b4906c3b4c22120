// Stand-in for the state a Glide target reports into (message, valid).
package app.imaging;

import app.backend.BackendCallback;

public final class ImageLoadState extends BackendCallback {
}
