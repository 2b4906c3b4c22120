// Stand-in for the Playtime SDK's server (https://prod.privonor.zone): init, the catalog bundle, events and playtime rewards.
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK registers each device's user at init (answering its user UUID, the config and the catalog
 * bundle to fetch), takes its events and the playtime sessions of partner games, and pays the
 * account the user id names for each reward level the counted playtime reaches. Errors are HTTP
 * statuses: 403 an unknown publisher key, 404 an unknown user or no usage, 400 a malformed report.
 */
public final class PlaytimeServer implements Backend.Area {
    public static final String HOST = "prod.privonor.zone";
    /** The publisher key the app was given. */
    public static final String API_KEY = "PLAYTIME_SDK_HASH";
    static final int BUNDLE_VERSION = 3;

    /** A partner game of the catalog, its reward levels as {seconds of playtime, coins}, lowest first. */
    public static final class Campaign {
        public final String appId;
        public final String title;
        public final long[][] levels;

        Campaign(String appId, String title, long[][] levels) {
            this.appId = appId;
            this.title = title;
            this.levels = levels;
        }
    }

    /** One SDK user: the account it plays for, the sessions counted and the levels paid, per game. */
    public static final class Player {
        public final String uuid;
        public volatile String accountId = "";
        public volatile String acceptedAt = "";
        /** Per game: start → stop (ms) of each session counted; a session reported again counts once. */
        public final Map<String, Map<Long, Long>> sessions = new ConcurrentHashMap<>();
        public final Map<String, Integer> paidLevel = new ConcurrentHashMap<>();
        public final List<String> events = new CopyOnWriteArrayList<>();

        Player(String uuid) {
            this.uuid = uuid;
        }

        public long playtime(String appId) {
            long total = 0;
            for (Map.Entry<Long, Long> s : sessions.getOrDefault(appId, Map.of()).entrySet()) total += s.getValue() - s.getKey();
            return total;
        }
    }

    private final Backend backend;
    public final List<Campaign> catalog = List.of(
            new Campaign("com.example.gemquest", "Gem Quest", new long[][]{{60, 50}, {600, 150}, {1800, 400}}),
            new Campaign("com.example.tinyfarm", "Tiny Farm", new long[][]{{120, 80}, {900, 250}}));
    /** By user UUID. */
    public final Map<String, Player> players = new ConcurrentHashMap<>();
    public final List<String> dumps = new CopyOnWriteArrayList<>();

    PlaytimeServer(Backend backend) {
        this.backend = backend;
    }

    @Override
    public JSONObject answer(StandInServer.Request r) throws Exception {
        if (!HOST.equals(r.host)) return null;
        if (r.path.equals("/v1/sdk/bundle/" + BUNDLE_VERSION)) return bundle();
        JSONObject body = r.json();
        if (r.path.equals("/v1/sdk/init")) return init(body);
        Player p = players.get(r.query.containsKey("UserUUID") ? r.param("UserUUID") : body.optString("UserUUID"));
        if (p == null) return status(404, "Unknown user");
        switch (r.path) {
            case "/v1/user/event":
                p.events.add(body.optString("Message"));
                return new JSONObject();
            case "/v1/user/usage":
                return usage(p, body.optJSONArray("Usages"));
            case "/v1/user/usages":
                return p.sessions.isEmpty() ? status(404, "No usages for this user") : new JSONObject().put("AppUsages", usages(p));
            case "/v1/user/apps":
                return apps(p);
            case "/v1/sdk/dump":
                dumps.add(body.optString("Data"));
                return new JSONObject().put("UUID", UUID.randomUUID().toString()).put("UploadedAt", Instant.now().toString());
            default:
                return status(404, "Not found");
        }
    }

    /** The answer with this HTTP status. */
    private static JSONObject status(int code, String message) throws JSONException {
        return new JSONObject().put(StandInServer.STATUS, code).put("Message", message);
    }

    public Campaign campaign(String appId) {
        for (Campaign c : catalog) if (c.appId.equals(appId)) return c;
        return null;
    }

    /** The device's user is found by its UUID, else by the account id; a new one gets a UUID. */
    private JSONObject init(JSONObject body) throws JSONException {
        if (!API_KEY.equals(body.optString("SDKHash"))) return status(403, "Invalid api key or disabled SDK");
        String account = body.optString("ExternalUserID");
        Player p = players.get(body.optString("UserUUID"));
        if (p == null && !account.isEmpty()) {
            for (Player known : players.values()) if (known.accountId.equals(account)) p = known;
        }
        if (p == null) {
            p = new Player(UUID.randomUUID().toString());
            players.put(p.uuid, p);
        }
        if (!account.isEmpty()) p.accountId = account;
        if (body.optBoolean("Accepted")) p.acceptedAt = body.optString("AcceptanceDate");
        JSONObject config = new JSONObject().put("Currency", "nautri").put("EnableEngageNotification", true)
                .put("UsageCollectionSendInterval", 300000).put("RepeatMaxLevel", false);
        JSONObject bundle = new JSONObject().put("BundleURL", "https://" + HOST + "/v1/sdk/bundle/" + BUNDLE_VERSION)
                .put("BundleVersion", BUNDLE_VERSION).put("BundleCheckSum", sha256(bundle().toString()));
        return new JSONObject().put("UserUUID", p.uuid).put("Config", config).put("BundlesEnabled", true)
                .put("Bundles", new JSONArray().put(bundle));
    }

    /** The partner apps as the catalog page saves them on the device (savePartnerAppsToDatabase). */
    public JSONArray campaigns() throws JSONException {
        JSONArray list = new JSONArray();
        for (Campaign c : catalog) {
            list.put(new JSONObject().put("AppID", c.appId).put("Title", c.title).put("CampaignType", "offerwall")
                    .put("CampaignUUID", UUID.nameUUIDFromBytes(c.appId.getBytes(StandardCharsets.UTF_8)).toString())
                    .put("CreativeSetUUID", "cs-" + c.appId).put("TargetingGroupUUID", "tg-" + c.appId)
                    .put("ClickURL", "https://play.google.com/store/apps/details?id=" + c.appId).put("ViewURL", "")
                    .put("RewardConfig", levels(c)));
        }
        return list;
    }

    private static JSONArray levels(Campaign c) throws JSONException {
        JSONArray levels = new JSONArray();
        for (int i = 0; i < c.levels.length; i++) {
            levels.put(new JSONObject().put("Level", i + 1).put("Seconds", c.levels[i][0]).put("Coins", c.levels[i][1]).put("Currency", "nautri"));
        }
        return levels;
    }

    /** The catalog bundle: its files by name. The page lists the games and hands them to the SDK's bridge. */
    private JSONObject bundle() throws JSONException {
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Playtime</title></head><body><h1>Play games, earn nautri</h1><ul>");
        for (Campaign c : catalog) {
            page.append("<li>").append(c.title);
            for (long[] level : c.levels) page.append(" · ").append(level[1]).append(" nautri after ").append(level[0] / 60).append(" min");
            page.append(" <button onclick=\"Privonor.onClickInstall('https://play.google.com/store/apps/details?id=").append(c.appId)
                    .append("','").append(c.appId).append("')\">Install</button></li>");
        }
        page.append("</ul><script>Privonor.savePartnerAppsToDatabase(JSON.stringify(").append(campaigns())
                .append("));if(Privonor.shouldAskTOS())Privonor.acceptTOS(confirm('Accept the terms?'));")
                .append("if(Privonor.shouldAskUsagePermission())Privonor.showUsagePermissionScreen();</script></body></html>");
        return new JSONObject().put("index.html", page.toString());
    }

    /** Counts the sessions reported and pays the levels they reach; answers each game's playtime. */
    private JSONObject usage(Player p, JSONArray usages) throws JSONException {
        if (usages == null) return status(400, "No usages");
        for (int i = 0; i < usages.length(); i++) {
            JSONObject u = usages.getJSONObject(i);
            if (campaign(u.optString("AppID")) == null || u.optLong("Start") <= 0 || u.optLong("Stop") <= u.optLong("Start")) {
                return status(400, "Invalid usage " + u);
            }
        }
        for (int i = 0; i < usages.length(); i++) {
            JSONObject u = usages.getJSONObject(i);
            p.sessions.computeIfAbsent(u.getString("AppID"), k -> new ConcurrentHashMap<>()).putIfAbsent(u.getLong("Start"), u.getLong("Stop"));
        }
        for (String appId : p.sessions.keySet()) pay(p, campaign(appId));
        return new JSONObject().put("AppUsages", usages(p));
    }

    /** The account gets the coins of each level reached since the last one paid. */
    private void pay(Player p, Campaign c) throws JSONException {
        Backend.User user = backend.users.get(p.accountId);
        if (user == null) return;
        synchronized (p) {
            long seconds = p.playtime(c.appId) / 1000;
            int paid = p.paidLevel.getOrDefault(c.appId, 0), reached = paid;
            long coins = 0;
            while (reached < c.levels.length && c.levels[reached][0] <= seconds) coins += c.levels[reached++][1];
            if (coins == 0) return;
            p.paidLevel.put(c.appId, reached);
            user.earn("Playtime: " + c.title, coins);
            user.addHistory(0, coins, "s", 4, "p", 1, "n", c.title + " level " + reached, "nsys", "1");
        }
    }

    private JSONObject usages(Player p) throws JSONException {
        JSONObject usages = new JSONObject();
        for (String appId : p.sessions.keySet()) usages.put(appId, p.playtime(appId));
        return usages;
    }

    /** The games the user played, to restore them on a new install of the app. */
    private JSONObject apps(Player p) throws JSONException {
        JSONObject apps = new JSONObject(), configs = new JSONObject();
        for (Map.Entry<String, Map<Long, Long>> played : p.sessions.entrySet()) {
            Campaign c = campaign(played.getKey());
            long first = Collections.min(played.getValue().keySet());
            apps.put(c.appId, new JSONObject().put("AppTitle", c.title).put("CampaignType", "offerwall")
                    .put("InstalledAt", Instant.ofEpochMilli(first).toString()));
            configs.put(c.appId, levels(c));
        }
        return new JSONObject().put("Apps", apps).put("RewardConfigs", configs);
    }

    static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
