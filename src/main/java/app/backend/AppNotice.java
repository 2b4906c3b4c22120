package app.backend;

import app.textio.BaseModel;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppNotice extends BaseModel
{
    public final String appId;

    public final String title;

    public final String message;

    /**
     * Throws JSONException when any of AppID, Title or Message is missing.
     */
    public AppNotice(final JSONObject data) throws JSONException
    {
        appId = data.getString("AppID");
        title = data.getString("Title");
        message = data.getString("Message");
    }
}
