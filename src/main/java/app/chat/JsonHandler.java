/*
 * Receives a parsed socket message that ChatSocketListener routed by its type field.
 */
package app.chat;

import org.json.JSONObject;

public interface JsonHandler {
    void handle(JSONObject json);
}
