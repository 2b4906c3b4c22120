// Stand-in for nv-websocket-client's WebSocketFrame (renamed into the app), handing on to Java-WebSocket.
package app.socket;

import java.nio.charset.StandardCharsets;

/**
 * One websocket frame to send. Opcode 1 is text, 2 binary and 8 close; a close payload starts with
 * the two-byte status code.
 */
public final class Frame {
    public boolean fin;
    public int opcode;
    public byte[] payload;

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public static Frame closeFrame(int code, Object reason) {
        byte[] text = reason == null ? new byte[0] : reason.toString().getBytes(StandardCharsets.UTF_8);
        byte[] payload = new byte[text.length + 2];
        payload[0] = (byte) (code >> 8);
        payload[1] = (byte) code;
        System.arraycopy(text, 0, payload, 2, text.length);
        Frame frame = new Frame();
        frame.fin = true;
        frame.opcode = 8;
        frame.setPayload(payload);
        return frame;
    }

    final int closeCode() {
        return payload == null || payload.length < 2 ? 1000 : ((payload[0] & 0xff) << 8) | (payload[1] & 0xff);
    }

    final String closeReason() {
        return payload == null || payload.length <= 2 ? "" : new String(payload, 2, payload.length - 2, StandardCharsets.UTF_8);
    }
}
