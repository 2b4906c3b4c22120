// Stand-in for Glide's MultiModelLoaderFactory as the loader factories receive it.
package loader;

public final class ChatMessage {
}
