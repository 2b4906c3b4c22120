// Stand-in for Glide's BitmapPoolAdapter (no pooling), renamed into widget.
package widget;

import pools.BitmapPool2;

public final class EditTextDelegate implements BitmapPool2 {
}
