// Stand-in for the app's backend (relative paths /getdata, /data, /register, /login, ...).
package standin;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.DeflaterOutputStream;

/** The backend's endpoints, answered from the state kept for this run. */
public final class Backend {
    /** The address users pay to when they log in with a Nano account. */
    public static final String DEPOSIT_ADDRESS = "nano_3depositaddress1111111111111111111111111111111111111111111111";

    /** One account. */
    public static final class User {
        public final String rid;
        public final String id;
        public volatile String email = "";
        public volatile String nano = "";
        public volatile String fireToken = "";
        public volatile int verified;
        public volatile long balance;
        /** Registered with a Play Integrity token that matched the server's nonce. */
        public volatile boolean attested;
        public volatile int xp;
        public volatile int energy = 100;
        public volatile int streak = 1;
        public volatile int reputation = 50;
        public final java.util.Set<Integer> claimedLevels = ConcurrentHashMap.newKeySet();
        public final java.util.Set<String> answeredQuestions = ConcurrentHashMap.newKeySet();
        /** Daily quests: [id, title, current, total, reward, status 0 open | 1 claimable | 2 done, info]. */
        public final List<Object[]> quests = new CopyOnWriteArrayList<>();
        public final List<String> attestations = new CopyOnWriteArrayList<>();
        /** The chat name ("" shows the id) and profile privacy, set in Settings; the leaderboard and profiles show them. */
        public volatile String username = "";
        public volatile boolean privateProfile;
        /**
         * The account's history as /history lists it, oldest first: claims, rewards, withdrawals and
         * gift-card orders, each with "t" (seconds), "a" (nautri, negative when paid out), "type" and the
         * fields of that type that HistoryResponseHandler reads. Any area appends here. Withdrawals are
         * type 1: b (block), d (address, a Nano one without its prefix), cid, cti, pr, nam (nautri),
         * et (nautri per coin sent), s (1 sent, 2 queued), u (explorer link); charity contributions
         * type 4, with cid 6.
         */
        public final List<JSONObject> history = new CopyOnWriteArrayList<>();

        /** Appends a history entry of this type and amount, made now, with the given field names and values. */
        public JSONObject addHistory(int type, long amount, Object... fieldsAndValues) throws JSONException {
            JSONObject entry = new JSONObject().put("t", System.currentTimeMillis() / 1000).put("a", amount).put("type", type);
            for (int i = 0; i + 1 < fieldsAndValues.length; i += 2) entry.put((String) fieldsAndValues[i], fieldsAndValues[i + 1]);
            history.add(entry);
            return entry;
        }

        public final long joined = System.currentTimeMillis() / 1000;
        /** What the user earned, oldest first: [what, unix time (s), amount]; the leaderboard ranks by it. */
        public final List<Object[]> earnings = new CopyOnWriteArrayList<>();

        /** Pays a reward into the balance and records it as earned. */
        public void earn(String what, long amount) {
            synchronized (earnings) {
                balance += amount;
                earnings.add(new Object[]{what, System.currentTimeMillis() / 1000, amount});
            }
        }

        public int level() {
            return (int) Math.sqrt(xp / 100.0);
        }

        User(String rid, String id) {
            this.rid = rid;
            this.id = id;
        }
    }

    /** A Nano login waiting for its deposit. */
    public static final class NanoLogin {
        public final String nano;
        public final String amount;
        public volatile boolean paid;

        NanoLogin(String nano, String amount) {
            this.nano = nano;
            this.amount = amount;
        }
    }

    public final Map<String, User> users = new ConcurrentHashMap<>();
    /** Login codes "sent by e-mail", by address. */
    public final Map<String, String> mailedCodes = new ConcurrentHashMap<>();
    public final Map<String, NanoLogin> nanoLogins = new ConcurrentHashMap<>();
    /** Error and debug reports the app sent, newest last. */
    public final List<String> reports = new CopyOnWriteArrayList<>();
    /** Notification events ("accepted", ...) by FCM message id. */
    public final List<String> notificationEvents = new CopyOnWriteArrayList<>();
    public volatile String tospp = "2";
    /** The oldest app version served (older ones get error 9), and whether the server is too busy (error 8). */
    public volatile int minVersion = 293;
    public volatile boolean busy;
    private final Map<String, String> integrityNonces = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextRid = 1000;

    public synchronized User createUser() {
        User user = new User(Integer.toString(++nextRid), hex(16));
        user.quests.add(new Object[]{1, "Open the app today", 1, 1, 20, 1, ""});
        user.quests.add(new Object[]{2, "Claim the faucet 3 times", 0, 3, 50, 0, "Claims of the faucet count."});
        user.quests.add(new Object[]{3, "Complete an offer", 0, 1, 100, 0, ""});
        users.put(user.id, user);
        return user;
    }

    /** The reward for reaching a level, and the earn bonus it gives. */
    public static int levelReward(int level) {
        return 100 * level;
    }

    public User userByEmail(String email) {
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    /** The deposit of a pending Nano login arrives from the user's address. */
    public boolean receiveDeposit(String nanoAddress, String amount) {
        for (NanoLogin login : nanoLogins.values()) {
            if (("nano_" + login.nano).equals(nanoAddress) && login.amount.equals(amount)) {
                login.paid = true;
                return true;
            }
        }
        return false;
    }

    /**
     * A part of the backend kept in a file of its own. It answers the requests it knows and returns
     * null for the others; those it signs are listed with their keys in KEYS.
     */
    interface Area {
        JSONObject answer(StandInServer.Request r) throws Exception;
    }

    /** The parts, asked in turn before the endpoints below; the chat websocket is one, with its helpers over HTTP. */
    public final ChatSocket chat = new ChatSocket(this);
    public final Faucet faucet = new Faucet(this);
    public final Pools pools = new Pools(this);
    public final AccountSettings accountSettings = new AccountSettings(this);
    public final WalletArea wallet = new WalletArea(this);
    public final Game game = new Game(this);
    public final ExtrasArea extras = new ExtrasArea(this);
    private final Standings standings = new Standings(this);
    public final Offers offers = new Offers(this);
    private final List<Area> areas = List.of(faucet, pools, new Diagnostics(this), accountSettings, wallet, game, extras, standings, chat,
            offers, new Adscend(this), new PlaytimeServer(this));

    /** The part of this type, for a look at the state it keeps. */
    public <T> T area(Class<T> type) {
        for (Area area : areas) if (type.isInstance(area)) return type.cast(area);
        return null;
    }

    JSONObject answer(StandInServer.Request r) throws Exception {
        if (!r.hashMatches() && !Diagnostics.CRASH_HOST.equals(r.host) && !Offers.AD_HOSTS.contains(r.host)
                && !Adscend.HOST.equals(r.host) && !PlaytimeServer.HOST.equals(r.host)) return error("7");
        Integer key = KEYS.get(r.path);
        if (key != null && !r.param("sec").equals(secret(r.param("id"), key))) return error("7");
        if (r.query.containsKey("v") && Integer.parseInt(r.param("v")) < minVersion) return error("9");
        if (busy) return error("8");
        for (Area area : areas) {
            JSONObject reply = area.answer(r);
            if (reply != null) return reply;
        }
        switch (r.path) {
            case "/errorrequest":
            case "/debugrequest":
                // The app form-encodes the message itself.
                reports.add(r.param("tag") + " " + java.net.URLDecoder.decode(r.param("msg"), java.nio.charset.StandardCharsets.UTF_8));
                return new JSONObject();
            case "/register":
                return register(r);
            case "/login":
                return r.query.containsKey("nano") ? nanoLogin(r) : emailLogin(r);
            case "/registertoken": {
                User user = users.get(r.param("id"));
                if (user == null) return error("5");
                user.fireToken = r.param("token");
                return new JSONObject().put("answer", "52").put("token", user.fireToken);
            }
            case "/check":
                if (!users.containsKey(r.param("id"))) {
                    return new JSONObject().put("answer", "70").put("message", "This account no longer exists. Please create a new one.");
                }
                return check(account(r));
            case "/attresult":
                account(r).attestations.add(r.param("source") + ":" + r.param("action") + ":" + r.param("result"));
                return new JSONObject();
            case "/upgracc":
            case "/send":
                account(r);
                return new JSONObject();
            case "/getdata":
                return getData(r);
            case "/data":
                return data(r, r.json());
            default:
                return error("404");
        }
    }

    private JSONObject register(StandInServer.Request r) throws JSONException {
        switch (r.param("action")) {
            case "0": {
                // Every new device first proves itself with a Play Integrity token bound to a nonce.
                String registerKey = hex(8);
                String nonce = hex(16);
                integrityNonces.put(registerKey, nonce);
                return new JSONObject().put("answer", "68").put("nonce", nonce).put("key", registerKey);
            }
            case "68": {
                String nonce = integrityNonces.remove(r.param("key"));
                if (nonce == null || !nonce.equals(r.param("nonce")) || !r.param("result").contains(nonce)) {
                    // No valid token: the client registers again without one.
                    return new JSONObject().put("answer", "69").put("key", r.param("key"));
                }
                User user = createUser();
                user.attested = true;
                return registered(user);
            }
            case "69":
                return registered(createUser());
            default:
                return error("11");
        }
    }

    private static JSONObject registered(User user) throws JSONException {
        return new JSONObject().put("answer", "2").put("rid", user.rid).put("id", user.id);
    }

    private JSONObject emailLogin(StandInServer.Request r) throws JSONException {
        String email = r.param("email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return error("12");
        User user = userByEmail(email);
        if (user == null) return new JSONObject().put("answer", "59");
        switch (r.param("action")) {
            case "0":
                mailedCodes.put(email.toLowerCase(), String.format("%08d", random.nextInt(100000000)));
                return new JSONObject().put("answer", "3");
            case "1": {
                String code = mailedCodes.get(email.toLowerCase());
                if (code == null || !code.equals(r.param("code"))) return new JSONObject().put("answer", "6");
                mailedCodes.remove(email.toLowerCase());
                return loggedIn(user);
            }
            default:
                return error("11");
        }
    }

    private JSONObject nanoLogin(StandInServer.Request r) throws Exception {
        switch (r.param("action")) {
            case "2": {
                String token = hex(12);
                // A small amount of its own lets the deposit tell which login it pays for.
                String amount = String.format("0.0000%04d", 1 + random.nextInt(9999));
                nanoLogins.put(token, new NanoLogin(r.param("nano"), amount));
                BitMatrix matrix = new QRCodeWriter().encode("nano:" + DEPOSIT_ADDRESS + "?amount=" + amount, BarcodeFormat.QR_CODE, 0, 0);
                int size = matrix.getWidth();
                StringBuilder cells = new StringBuilder();
                for (int y = 0; y < size; y++) for (int x = 0; x < size; x++) cells.append(matrix.get(x, y) ? '1' : '0');
                ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                try (DeflaterOutputStream out = new DeflaterOutputStream(zipped)) {
                    out.write(cells.toString().getBytes("US-ASCII"));
                }
                String qr = Base64.getEncoder().encodeToString(zipped.toByteArray());
                return new JSONObject().put("answer", "61").put("token", token).put("amount", amount)
                        .put("address", DEPOSIT_ADDRESS).put("qr", qr).put("size", size);
            }
            case "4": {
                NanoLogin login = nanoLogins.get(r.param("token"));
                if (login == null) return new JSONObject().put("answer", "30").put("message", "This login has expired, please start again.");
                if (!login.paid) return new JSONObject().put("answer", "62");
                nanoLogins.remove(r.param("token"));
                User user = null;
                for (User u : users.values()) if (u.nano.equals(login.nano)) user = u;
                if (user == null) {
                    user = createUser();
                    user.nano = login.nano;
                }
                return loggedIn(user);
            }
            case "3":
                nanoLogins.remove(r.param("token"));
                return new JSONObject().put("answer", "30").put("message", "Login cancelled.");
            default:
                return error("11");
        }
    }

    private static JSONObject loggedIn(User user) throws JSONException {
        return new JSONObject().put("answer", "60").put("rid", user.rid).put("id", user.id)
                .put("email", user.email).put("verified", user.verified);
    }

    /** The account a signed request was made for (an unknown id fails the request). */
    User account(StandInServer.Request r) {
        User user = users.get(r.param("id"));
        if (user == null) throw new IllegalArgumentException("unknown account");
        return user;
    }

    /** The home screen's data (answer 23). */
    private JSONObject check(User u) throws JSONException {
        int lvl = u.level();
        int from = 100 * lvl * lvl, to = 100 * (lvl + 1) * (lvl + 1);
        JSONArray quests = new JSONArray();
        synchronized (u.quests) {
            for (Object[] q : u.quests) quests.put(new JSONArray(java.util.Arrays.asList(q)));
        }
        JSONObject reply = new JSONObject().put("answer", "23")
                .put("balance", Long.toString(u.balance)).put("nc", Long.toString(faucet.secondsToClaim(u))).put("claim", Integer.toString(Faucet.claimAmount(u)))
                .put("earnbonus", (lvl * 2) + "%").put("extraPercent", Integer.toString(lvl * 5)).put("streak", Integer.toString(u.streak))
                .put("streakvals", "5:50:300").put("cpperc", "0").put("base", "20")
                .put("s1", Integer.toString(u.streak * 100 / 7)).put("rt", Integer.toString(faucet.resetState(u)))
                .put("lvl", Integer.toString(lvl)).put("lvlp", Integer.toString((u.xp - from) * 100 / (to - from)))
                .put("lrank", Integer.toString(standings.rank(u))).put("learn", Long.toString(Standings.earned(u, Standings.today()))).put("tip", "Tip: claim the faucet every day to grow your streak.")
                .put("quest", new JSONObject().put("t", secondsToMidnight()).put("xp", 10).put("q", quests).toString());
        pools.putHome(u, reply);
        offers.home(u, reply);
        if (!u.answeredQuestions.contains("q1")) {
            reply.put("json", new JSONObject().put("text", "Do you like the app?").put("longtext", "Tell us whether you like the app.")
                    .put("gradient", "263649:3b69ba").put("tc", "FFFFFF").put("type", "question_2_buttons").put("qid", "q1")
                    .put("positive_text", "YES").put("negative_text", "NO").toString());
        }
        return reply;
    }

    /** One more step of a daily quest; a quest whose steps are all done can be claimed. */
    void questProgress(User u, int questId) {
        synchronized (u.quests) {
            for (Object[] q : u.quests) {
                if ((Integer) q[0] == questId && (Integer) q[5] == 0) {
                    q[2] = (Integer) q[2] + 1;
                    if ((Integer) q[2] >= (Integer) q[3]) q[5] = 1;
                }
            }
        }
    }

    private static int secondsToMidnight() {
        return 86400 - java.time.LocalTime.now(java.time.ZoneOffset.UTC).toSecondOfDay();
    }

    /** A text with the parts to colour, as the info dialogs render it. */
    private static JSONObject formatted(String text, String... partAndColour) throws JSONException {
        JSONArray formats = new JSONArray();
        for (int i = 0; i + 1 < partAndColour.length; i += 2) formats.put(new JSONArray().put(partAndColour[i]).put(partAndColour[i + 1]));
        return new JSONObject().put("text", text).put("formats", formats);
    }

    private JSONObject getData(StandInServer.Request r) throws JSONException {
        switch (r.param("data")) {
            case "tospp":
                return new JSONObject().put("answer", "48").put("tospp", tospp);
            case "balance_info2": {
                String amount = String.format(java.util.Locale.US, "%,d nautri", account(r).balance);
                return formatted("Your balance is " + amount + ".\nRewards are added to it as you earn them.", amount, "green");
            }
            case "energy_info": {
                String energy = account(r).energy + " energy";
                return formatted("You have " + energy + ".\nEnergy is spent in the mine game.", energy, "yellow");
            }
            case "reputation": {
                String rep = account(r).reputation + "%";
                return formatted("Your reputation is " + rep + ".\nIt grows as you complete offers.", rep, "gold");
            }
            case "claimlvlsinfo": {
                User u = account(r);
                int lvl = u.level();
                JSONArray claims = new JSONArray();
                for (int l = 1; l <= Math.max(lvl + 3, 5); l++) {
                    if (!u.claimedLevels.contains(l)) claims.put(new JSONObject().put("l", l).put("r", levelReward(l)).put("e", Integer.toString(l * 2)));
                }
                return new JSONObject().put("claims", claims.toString()).put("lvl", Integer.toString(lvl)).put("exp", Integer.toString(u.xp))
                        .put("currLvlExp", Integer.toString(100 * lvl * lvl)).put("nextLvlExp", Integer.toString(100 * (lvl + 1) * (lvl + 1)));
            }
            case "gaid":
                account(r);
                return new JSONObject();
            default:
                return error("404");
        }
    }

    private JSONObject data(StandInServer.Request r, JSONObject body) throws JSONException {
        switch (body.optString("type")) {
            case "notification_event":
                notificationEvents.add(body.optString("fcm_message_id") + " " + body.optString("event"));
                return new JSONObject().put("answer", "48");
            case "answer_question":
                account(r).answeredQuestions.add(body.getString("qid"));
                return new JSONObject().put("answer", "48");
            case "claimquest": {
                User u = account(r);
                synchronized (u.quests) {
                    for (Object[] q : u.quests) {
                        if ((Integer) q[0] == body.getInt("id")) {
                            if ((Integer) q[5] != 1) return new JSONObject().put("err", "This quest can't be claimed yet.");
                            q[5] = 2;
                            u.earn("Daily quest: " + q[1], (Integer) q[4]);
                            u.xp += 10;
                            return new JSONObject().put("to_main_balance", "1").put("reward", q[4]);
                        }
                    }
                }
                return new JSONObject().put("err", "Unknown quest.");
            }
            case "claimlvl": {
                User u = account(r);
                int lvl = body.getInt("lvl");
                if (lvl > u.level()) return new JSONObject().put("err", "Reach level " + lvl + " first.");
                if (!u.claimedLevels.add(lvl)) return new JSONObject().put("err", "This reward was already claimed.");
                u.earn("Level " + lvl + " reward", levelReward(lvl));
                return new JSONObject().put("answer", "48");
            }
            default:
                return error("404");
        }
    }

    /** The sec value the client computes for an account id and an endpoint key (delta 0, version 293). */
    static String secret(String id, int key) {
        return StandInServer.digest(id + "|293|" + key + "|0");
    }

    /** The endpoint keys that the client signs each path's requests with. */
    static final Map<String, Integer> KEYS = Map.ofEntries(Map.entry("/register", 1), Map.entry("/login", 36),
            Map.entry("/registertoken", 33), Map.entry("/getdata", 42), Map.entry("/data", 42), Map.entry("/check", 2),
            Map.entry("/attresult", 44), Map.entry("/upgracc", 43), Map.entry("/send", 3), Map.entry("/captcha", 17),
            Map.entry("/updrewardedad", 28), Map.entry("/setemail", 6), Map.entry("/withdraw", 4), Map.entry("/confirm", 5),
            Map.entry("/setaddress", 10), Map.entry("/checkphone", 37), Map.entry("/verify", 35),
            Map.entry("/game/worlds", 42), Map.entry("/game/world", 42), Map.entry("/game/maphash", 42), Map.entry("/game/map", 42),
            Map.entry("/game/mine", 42), Map.entry("/game/mines", 42), Map.entry("/game/manage", 42), Map.entry("/game/reveal", 42),
            Map.entry("/history", 9), Map.entry("/referral", 18), Map.entry("/gettasks", 45),
            Map.entry("/offerwalls", 31), Map.entry("/getoffer", 45), Map.entry("/getadcolony", 27));

    static JSONObject error(String code) throws JSONException {
        return new JSONObject().put("error", code);
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
