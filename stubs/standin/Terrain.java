// Stand-in for the game server's terrain encoding (the game servers can't be had here).
package standin;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.DeflaterOutputStream;

/**
 * Encodes a map's terrain digits as the game server sends them: zlib, then the keystream XOR that
 * native-lib's NativeUtils.decryptTerrain undoes, then Base64.
 */
public final class Terrain {
    private Terrain() {
    }

    public static String encode(String digits) {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(zipped)) {
            out.write(digits.getBytes(StandardCharsets.US_ASCII));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        byte[] data = zipped.toByteArray();
        int state = 0x5eed7e11;
        for (int i = 0; i < data.length; i++) {
            data[i] ^= (byte) (state >>> 16);
            state = state * 1103515245 + 12345;
        }
        return Base64.getEncoder().encodeToString(data);
    }
}
