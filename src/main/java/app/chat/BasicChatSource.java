package app.chat;

/**
 * The source a ChatCommand makes around its API object; kind 2 is the only kind.
 */
public final class BasicChatSource implements ChatSource {
    public final Object api;
    public final int kind;

    public BasicChatSource(Object api, int kind) {
        this.api = api;
        this.kind = kind;
    }
}
