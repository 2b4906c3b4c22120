// Stand-in for nv-websocket-client's Misc's UTF-8 helper (renamed into the app), handing on to Java-WebSocket.
package app.socket;

import java.nio.charset.StandardCharsets;

public final class TextCodec {
    public static byte[] toBytes(String text) {
        return text == null ? null : text.getBytes(StandardCharsets.UTF_8);
    }
}
