// Stand-in for the backend's push, attribution and diagnostics endpoints, and for the crash-report server.
package standin;

import org.json.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * POST /data of the types pong and notif_debug (answers to pushes), setrefinfo (the Play Store's
 * install referrer), and the crash reports that the crash reporter posts to its own server.
 */
public final class Diagnostics implements Backend.Area {
    /** The crash-report server's host; its reports are not signed. */
    public static final String CRASH_HOST = "reports.example";

    private final Backend backend;
    /** Per user id: the pushes answered, as "type fcm_message_id msgid" (notif_debug adds "notif channel"). */
    public final Map<String, List<String>> pushAnswers = new ConcurrentHashMap<>();
    /** Per user id: the install referrer data sent. */
    public final Map<String, JSONObject> installReferrers = new ConcurrentHashMap<>();
    /** Per user id: the rid of the user whose link brought the install. */
    public final Map<String, String> referredBy = new ConcurrentHashMap<>();
    /** Crash reports received, newest last. */
    public final List<JSONObject> crashReports = new CopyOnWriteArrayList<>();

    Diagnostics(Backend backend) {
        this.backend = backend;
    }

    @Override
    public JSONObject answer(StandInServer.Request r) throws Exception {
        if (CRASH_HOST.equals(r.host)) {
            if (!r.path.equals("/api/crash_report")) return Backend.error("404");
            crashReports.add(r.json());
            return new JSONObject();
        }
        if (!r.path.equals("/data")) return null;
        JSONObject body = r.json();
        String type = body.optString("type");
        switch (type) {
            case "pong":
            case "notif_debug": {
                Backend.User u = backend.account(r);
                String entry = type + " " + body.optString("fcm_message_id") + " " + body.optString("msgid")
                        + (type.equals("pong") ? "" : " " + body.optInt("notif") + " " + body.optString("channel"));
                pushAnswers.computeIfAbsent(u.id, k -> new CopyOnWriteArrayList<>()).add(entry);
                return new JSONObject().put("answer", "48");
            }
            case "setrefinfo": {
                Backend.User u = backend.account(r);
                installReferrers.put(u.id, body);
                // The referrer string is a query; "ref" names the inviting user's rid.
                String ref = query(body.optString("refurl")).get("ref");
                if (ref != null && !ref.equals(u.rid) && !referredBy.containsKey(u.id)) {
                    for (Backend.User inviter : backend.users.values()) {
                        if (inviter.rid.equals(ref)) {
                            referredBy.put(u.id, ref);
                            backend.extras.refer(inviter, u);
                        }
                    }
                }
                // 43: the install is attributed, so the app stops sending it.
                return new JSONObject().put("answer", "43");
            }
            default:
                return null;
        }
    }

    private static Map<String, String> query(String q) {
        Map<String, String> values = new ConcurrentHashMap<>();
        for (String part : q.split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) values.put(part.substring(0, eq), URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }
}
