// Stand-in for the backend's settings and account endpoints: e-mail change, username, profile
// privacy, avatar, badges, notifications, account deletion and account bans.
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The settings screens' requests, answered from each account's settings kept here. */
public final class AccountSettings implements Backend.Area {
    /** The badges an account can earn: id, name, description, drawable. */
    private static final String[][] BADGES = {
            {"1", "Newcomer", "Joined the app.", "drawable/baseline_star_border_24"},
            {"2", "Climber", "Reached level 2.", "drawable/ic_star_black_24dp"},
            {"3", "Saver", "Saved 1,000 nautri.", "drawable/ic_diamond"},
            {"4", "Reachable", "Added an e-mail address.", "drawable/ic_info_black_24dp"}};

    /** The level from which an account may set an avatar. */
    static final int AVATAR_LEVEL = 3;

    private final Backend backend;
    /** Per account id: the address a change was asked for, the badge times, the badges in use, the flags. */
    private final Map<String, String> pendingEmail = new ConcurrentHashMap<>();
    private final Map<String, Map<Integer, Long>> earned = new ConcurrentHashMap<>();
    private final Map<String, int[]> badgesInUse = new ConcurrentHashMap<>();
    public final Map<String, String> avatars = new ConcurrentHashMap<>();
    public final Map<String, Boolean> showTrees = new ConcurrentHashMap<>();
    public final Map<String, Boolean> chatNotifications = new ConcurrentHashMap<>();
    /** Banned accounts: the end of the ban (unix s, 0 = for good) and its reason. */
    private final Map<String, Object[]> bans = new ConcurrentHashMap<>();

    AccountSettings(Backend backend) {
        this.backend = backend;
    }

    /** Bans an account for some seconds (0: for good); its next check opens the ban screen. */
    public void ban(Backend.User user, long seconds, String reason) {
        bans.put(user.id, new Object[]{seconds == 0 ? 0 : now() + seconds, reason});
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    @Override
    public JSONObject answer(StandInServer.Request r) throws Exception {
        switch (r.path) {
            case "/setemail":
                return r.query.containsKey("code") ? confirmEmail(r) : setEmail(r);
            case "/check":
                return backend.users.containsKey(r.param("id")) ? banned(backend.account(r)) : null;
            case "/getdata":
                return getData(r);
            case "/data":
                return data(r, r.json());
            default:
                return null;
        }
    }

    private JSONObject banned(Backend.User u) throws JSONException {
        Object[] ban = bans.get(u.id);
        if (ban == null) return null;
        long left = (Long) ban[0] == 0 ? 0 : (Long) ban[0] - now();
        if ((Long) ban[0] != 0 && left <= 0) {
            bans.remove(u.id);
            return null;
        }
        return new JSONObject().put("answer", "71").put("message", ban[1]).put("secondsleft", left).put("showOK", left > 0);
    }

    private JSONObject setEmail(StandInServer.Request r) throws JSONException {
        Backend.User u = backend.account(r);
        String email = r.param("email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Backend.error("12");
        if (email.equalsIgnoreCase(u.email)) return emailReply("30").put("message", "This is already your e-mail address.");
        Backend.User other = backend.userByEmail(email);
        // An address of another account with nothing on it may be taken over, once confirmed.
        if (other != null && other.balance > 0) return emailReply("25");
        if (other != null && !r.param("overwrite").equals("1")) return emailReply("62");
        backend.mailedCodes.put(email.toLowerCase(), String.format("%08d", (int) (Math.random() * 100000000)));
        pendingEmail.put(u.id, email);
        return emailReply(other == null ? "3" : "63");
    }

    private JSONObject confirmEmail(StandInServer.Request r) throws JSONException {
        Backend.User u = backend.account(r);
        String email = r.param("email");
        String code = backend.mailedCodes.get(email.toLowerCase());
        if (!email.equalsIgnoreCase(pendingEmail.getOrDefault(u.id, "")) || code == null || !code.equals(r.param("code"))) {
            return emailReply("6");
        }
        Backend.User other = backend.userByEmail(email);
        if (other != null && other != u) {
            if (other.balance > 0 || !r.param("overwrite").equals("1")) return emailReply("25");
            other.email = "";
        }
        backend.mailedCodes.remove(email.toLowerCase());
        pendingEmail.remove(u.id);
        u.email = email;
        return emailReply("24").put("email", email);
    }

    private static JSONObject emailReply(String answer) throws JSONException {
        return new JSONObject().put("error", "").put("answer", answer);
    }

    private JSONObject getData(StandInServer.Request r) throws JSONException {
        switch (r.param("data")) {
            case "allsettingsdata": {
                Backend.User u = backend.account(r);
                return new JSONObject().put("answer", "48").put("username", u.username.isEmpty() ? u.rid : u.username)
                        .put("profile_private", u.privateProfile).put("profile_trees", showTrees.getOrDefault(u.id, true)).put("trees", WalletArea.trees(u));
            }
            case "avatar": {
                Backend.User u = backend.account(r);
                return new JSONObject().put("lvl", u.level()).put("reqlvl", AVATAR_LEVEL).put("av", avatar(u));
            }
            case "username":
                return new JSONObject().put("username", backend.account(r).username);
            case "badges":
                return new JSONObject().put("badges", badges(backend.account(r)).toString());
            case "delete_account_info": {
                Backend.User u = backend.account(r);
                return new JSONObject().put("text", String.format(java.util.Locale.US, "Deleting your account also deletes its balance of %,d nautri"
                        + " and its history. This can't be undone.", u.balance)).put("buttons_visible", true);
            }
            default:
                return null;
        }
    }

    private JSONObject data(StandInServer.Request r, JSONObject body) throws JSONException {
        String type = body.optString("type");
        if (!java.util.List.of("updusername", "updavatar", "private_profile", "private_profile_tree", "upd_chat_notifications",
                "update_badge_use_2", "delete_account_from_app").contains(type)) return null;
        Backend.User u = backend.account(r);
        switch (type) {
            case "updusername": {
                String name = body.getString("n");
                if (!name.matches("[A-Za-z0-9_.]{3,20}")) return new JSONObject().put("err", "A username has 3 to 20 letters, digits, dots or underscores.");
                for (Backend.User other : backend.users.values()) {
                    if (other != u && other.username.equalsIgnoreCase(name)) return new JSONObject().put("err", "This username is already taken.");
                }
                u.username = name;
                return new JSONObject().put("answer", "48");
            }
            case "updavatar": {
                String url = body.getString("url");
                if (u.level() < AVATAR_LEVEL) return new JSONObject().put("err", "Reach level " + AVATAR_LEVEL + " to set an avatar.");
                if (!url.matches("https?://\\S+")) return new JSONObject().put("err", "Invalid url");
                avatars.put(u.id, url);
                return new JSONObject().put("url", url);
            }
            case "private_profile":
                u.privateProfile = body.getBoolean("state");
                return new JSONObject().put("answer", "48");
            case "private_profile_tree":
                showTrees.put(u.id, body.getBoolean("state"));
                return new JSONObject().put("answer", "48");
            case "upd_chat_notifications":
                chatNotifications.put(u.id, body.getBoolean("checked"));
                return new JSONObject().put("answer", "48");
            case "update_badge_use_2": {
                int title = body.getInt("at"), badge = body.getInt("ab");
                Map<Integer, Long> mine = earnedBadges(u);
                if ((title != 0 && !mine.containsKey(title)) || (badge != 0 && !mine.containsKey(badge))) {
                    return new JSONObject().put("err", "This badge wasn't earned.");
                }
                badgesInUse.put(u.id, new int[]{title, badge});
                return new JSONObject().put("answer", "48");
            }
            case "delete_account_from_app":
                backend.users.remove(u.id);
                return new JSONObject().put("text", "Your account has been deleted.").put("buttons_visible", false);
            default:
                return null;
        }
    }

    /** The badge ids in use as title and as badge (0: none). */
    public int[] badgesInUse(Backend.User u) {
        return badgesInUse.getOrDefault(u.id, new int[2]);
    }

    /** The avatar's address, or "". */
    String avatar(Backend.User u) {
        return avatars.getOrDefault(u.id, "");
    }

    /** The drawable of the badge in use, or "". */
    String badge(Backend.User u) {
        int id = badgesInUse(u)[1];
        return id == 0 ? "" : BADGES[id - 1][3];
    }

    /** The badges the account has earned so far, with the time each was first seen earned. */
    private Map<Integer, Long> earnedBadges(Backend.User u) {
        Map<Integer, Long> mine = earned.computeIfAbsent(u.id, k -> new ConcurrentHashMap<>());
        boolean[] holds = {true, u.level() >= 2, u.balance >= 1000, !u.email.isEmpty()};
        for (int i = 0; i < BADGES.length; i++) if (holds[i]) mine.putIfAbsent(i + 1, now());
        return mine;
    }

    private JSONArray badges(Backend.User u) throws JSONException {
        Map<Integer, Long> mine = earnedBadges(u);
        int[] inUse = badgesInUse(u);
        JSONArray list = new JSONArray();
        for (String[] b : BADGES) {
            int id = Integer.parseInt(b[0]);
            if (!mine.containsKey(id)) continue;
            list.put(new JSONObject().put("i", id).put("t", 0).put("l", b[3]).put("n", b[1]).put("a", mine.get(id))
                    .put("d", b[2]).put("u", inUse[0] == id).put("b", inUse[1] == id));
        }
        return list;
    }
}
