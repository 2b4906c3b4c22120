package app.socket;

import java.nio.charset.StandardCharsets;

public final class TextCodec {
    public static byte[] toBytes(String text) {
        return text == null ? null : text.getBytes(StandardCharsets.UTF_8);
    }
}
