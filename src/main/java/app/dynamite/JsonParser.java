package app.dynamite;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;

import com.google.gson.JsonElement;

/**
 * Reads JSON: text into an element tree, or a transport reply into its "nextRequestWaitMillis"
 * (value). An instance made with a kind is the usage-access watch's callback token.
 */
public final class JsonParser {
    public final int kind;
    public final long value;

    public JsonParser(int kind) {
        this.kind = kind;
        this.value = 0;
    }

    private JsonParser(long value) {
        this.kind = 0;
        this.value = value;
    }

    public static JsonElement parse(String text) {
        return com.google.gson.JsonParser.parseString(text);
    }

    public static JsonParser parse(BufferedReader reader) throws IOException {
        StringBuilder text = new StringBuilder();
        for (String line; (line = reader.readLine()) != null; ) {
            text.append(line);
        }
        try {
            return new JsonParser(new JSONObject(text.toString()).optLong("nextRequestWaitMillis", 0));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
