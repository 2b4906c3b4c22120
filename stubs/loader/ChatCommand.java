// Stand-in for Glide's ModelLoaderFactory (renamed into an app package): builds a model loader.
package loader;

public interface ChatCommand {
    ModelHandler build(ChatMessage factories);
}
