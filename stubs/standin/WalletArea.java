// Stand-in for the app's backend: withdrawals, wallet addresses, charity, the bonus withdrawal, the daily limit and phone verification.
package standin;

import com.google.firebase.auth.PhoneAuthProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** These endpoints, answered from the accounts' balances and the addresses, withdrawals and phones kept here. */
public final class WalletArea implements Backend.Area {
    /**
     * The coins: id, name, ticker, coins per 1,000,000 nautri (one USD), precision, fee, minimum (in coins), waiting time,
     * address pattern, colour, and the fee and minimum of the faster speed, if it has one.
     */
    public static final Object[][] COINS = {
            {0, "Nano", "XNO", "1", 6, "0", "0.1", "a few seconds", "^(nano|xrb)_[13][13456789abcdefghijkmnopqrstuwxyz]{59}$", "4A90E2", null, null},
            {2, "Bitcoin", "BTC", "0.00002", 8, "0.00001", "0.00005", "about an hour", "^(bc1[02-9ac-hj-np-z]{11,71}|[13][1-9A-HJ-NP-Za-km-z]{25,34})$", "F7931A",
                    "0.00003", "0.0001"},
    };
    static final long NAUTRI_PER_USD = 1_000_000;
    /** The daily limit by limit level; each of a verified phone and a registered e-mail raises the level by one. */
    static final long[] LIMITS = {0, 5_000_000, 10_000_000, 20_000_000};
    static final int SECONDS_BETWEEN_WITHDRAWALS = 600;
    static final long NAUTRI_PER_TREE = 100_000;
    static final String EXPLORER = "https://explorer.example/tx/{}";

    private final Backend backend;
    /** Wallet addresses by user id and coin id. */
    private final Map<String, Map<Integer, String>> addresses = new ConcurrentHashMap<>();
    /** Verified phone numbers by user id, and the number of checks each user made. */
    private final Map<String, String> phones = new ConcurrentHashMap<>();
    private final Map<String, Integer> phoneChecks = new ConcurrentHashMap<>();

    WalletArea(Backend backend) {
        this.backend = backend;
    }

    @Override
    public JSONObject answer(StandInServer.Request r) throws Exception {
        switch (r.path) {
            case "/getdata":
                return getData(r);
            case "/data":
                return r.json().optString("type").equals("withdraw_otp") ? contribute(backend.account(r), r.json().getLong("val")) : null;
            case "/withdraw":
                return withdraw(backend.account(r), r);
            case "/confirm": {
                JSONObject sent = withBlock(backend.account(r), r.param("block"));
                return sent == null ? ok("30").put("message", "Unknown transaction.") : ok("48");
            }
            case "/setaddress":
                return setAddress(backend.account(r), Integer.parseInt(r.param("coinId")), r.param("address"));
            case "/checkphone":
                return checkPhone(backend.account(r), r.param("number"));
            case "/verify":
                return verifyPhone(backend.account(r), r.param("verificationId"), r.param("number"), r.param("code"));
            default:
                return null;
        }
    }

    private JSONObject getData(StandInServer.Request r) throws JSONException {
        switch (r.param("data")) {
            case "allcoindetails":
                return coinDetails(backend.account(r));
            case "coin_status": {
                backend.account(r);
                int waiting = queued(r.param("extra"));
                return new JSONObject().put("color", waiting > 5 ? "#FFC107" : "#00C853")
                        .put("message", String.format(Locale.US, "Withdrawals are sent normally. In the queue: %d.", waiting));
            }
            case "withdrawal_limit_info": {
                Backend.User u = backend.account(r);
                int level = limitLevel(u);
                return new JSONObject().put("t", "Daily withdrawal limit (L" + level + ")").put("d", String.format(Locale.US,
                        "You can withdraw up to %,d nautri a day. Today you have withdrawn %,d nautri.%s", LIMITS[level], usedToday(u),
                        level < 3 ? " Verify your phone and register an e-mail address to raise the limit." : ""));
            }
            case "OTP": {
                Backend.User u = backend.account(r);
                return ok("48").put("balance", u.balance).put("options", new JSONArray().put(100_000).put(500_000).put(1_000_000).toString())
                        .put("text", String.format(Locale.US, "Every %,d nautri you contribute plants a tree. You have planted %d trees so far.",
                                NAUTRI_PER_TREE, trees(u)));
            }
            case "bonuswithdrawal": {
                Backend.User u = backend.account(r);
                return ok("48").put("percent", Math.min(10, 5 + u.level())).put("max", String.format(Locale.US, "%.1f", LIMITS[limitLevel(u)] / 10.0 / NAUTRI_PER_USD));
            }
            default:
                return null;
        }
    }

    /** The trees the user's charity contributions planted. */
    static long trees(Backend.User u) {
        long given = 0;
        for (JSONObject w : u.history) if (w.optString("cid").equals("6")) given -= w.optLong("a");
        return given / NAUTRI_PER_TREE;
    }

    /** The user's wallet addresses by coin id. */
    public Map<Integer, String> addresses(Backend.User u) {
        return addresses.computeIfAbsent(u.id, k -> new ConcurrentHashMap<>());
    }

    private static Object[] coin(int id) {
        for (Object[] c : COINS) if ((Integer) c[0] == id) return c;
        return null;
    }

    /** The minimum in nautri at this speed, as the app computes it from the coin's minimum and price. */
    static long minimum(Object[] c, boolean fast) {
        return Math.max(1, (long) Math.ceil(Double.parseDouble((String) c[fast ? 11 : 6]) * 1000000.0d / Double.parseDouble((String) c[3])));
    }

    private int limitLevel(Backend.User u) {
        return 1 + (phones.containsKey(u.id) ? 1 : 0) + (u.email.isEmpty() ? 0 : 1);
    }

    private static long usedToday(Backend.User u) {
        long dayStart = LocalDate.now(ZoneOffset.UTC).atStartOfDay().toEpochSecond(ZoneOffset.UTC), used = 0;
        for (JSONObject w : u.history) if (w.optLong("t") >= dayStart && !w.optString("cti").isEmpty()) used -= w.optLong("a");
        return used;
    }

    /** What may be withdrawn now: the balance, within what is left of the daily limit. */
    private long available(Backend.User u) {
        return Math.max(0, Math.min(u.balance, LIMITS[limitLevel(u)] - usedToday(u)));
    }

    private JSONObject coinDetails(Backend.User u) throws JSONException {
        JSONArray coins = new JSONArray();
        for (Object[] c : COINS) {
            coins.put(coinFields(new JSONObject(), c, addresses(u).getOrDefault((Integer) c[0], "")).put("fee", c[5]).put("min", c[6])
                    .put("time", c[7]).put("extra", "").put("logo", "").putOpt("fee2", c[10]).putOpt("min2", c[11]));
        }
        coins.put(new JSONObject().put("id", 3).put("name", "Gift cards").put("ticker", "").put("conv1", "").put("conv2", "1").put("prec", 2)
                .put("fee", "0").put("min", "0").put("time", "").put("extra", "").put("suspended", "").put("address", "")
                .put("addressRegex", "").put("logo", ""));
        coins.put(new JSONObject().put("id", 6).put("name", "Plant trees").put("ticker", "").put("conv1", "").put("conv2", "1").put("prec", 0)
                .put("fee", "0").put("min", "0").put("time", "").put("extra", "").put("suspended", "").put("address", "")
                .put("addressRegex", "").put("logo", ""));
        int level = limitLevel(u);
        JSONObject reply = ok("48").put("coins", coins.toString()).put("balance", u.balance).put("wl", LIMITS[level])
                .put("uwl", usedToday(u)).put("ll", level);
        if (level < 3) {
            reply.put("increase_limit", new JSONObject().put("task_id", phones.containsKey(u.id) ? 1 : 6).put("nwl", LIMITS[level + 1]).toString());
        }
        return reply;
    }

    private static JSONObject coinFields(JSONObject json, Object[] c, String address) throws JSONException {
        return json.put("id", c[0]).put("name", c[1]).put("ticker", c[2]).put("conv1", "1,000,000").put("conv2", c[3]).put("prec", c[4])
                .put("suspended", "").put("address", address).put("addressRegex", c[8]).put("color", c[9]);
    }

    private JSONObject withdraw(Backend.User u, StandInServer.Request r) throws JSONException {
        Object[] c = coin(Integer.parseInt(r.param("coinId")));
        if (c == null) return ok("30").put("message", "This coin can't be withdrawn.");
        String address = addresses(u).getOrDefault((Integer) c[0], "");
        double price = 1 / Double.parseDouble((String) c[3]);
        long last = 0;
        JSONObject queued = null;
        for (JSONObject w : u.history) {
            if (!w.optString("cti").isEmpty()) last = Math.max(last, w.getLong("t"));
            if (w.optInt("s") == 2 && w.optString("cid").equals(c[0].toString())) queued = w;
        }
        long wait = Math.max(0, last + SECONDS_BETWEEN_WITHDRAWALS - System.currentTimeMillis() / 1000);
        JSONObject reply = coinFields(ok("23"), c, address).put("balance", Long.toString(u.balance)).put("ba", Long.toString(available(u)))
                .put("nauperusd", Long.toString(NAUTRI_PER_USD)).put("coinprice", Double.toString(price)).put("npw", Long.toString(wait));
        if (!r.param("action").equals("1")) {
            if (queued == null) {
                reply.put("claimreduction", "0");
                if ((Integer) c[0] == 0) reply.put("reprbonus", "1");
                return reply;
            }
            // The queued withdrawal goes out now.
            String block = backend.hex(32).toUpperCase(Locale.ROOT);
            queued.put("s", 1).put("b", block).put("u", EXPLORER.replace("{}", block));
            return reply.put("answer", "16").put("block", block).put("crawlerurl", EXPLORER)
                    .put("amountSend", String.format(Locale.US, "%." + c[4] + "f", -queued.getLong("a") / queued.getDouble("et")));
        }
        long amount = Long.parseLong(r.param("amount"));
        if (address.isEmpty()) return ok("30").put("message", "Set up your " + c[1] + " wallet first.");
        if (wait > 0) return ok("47").put("seconds", Long.toString(wait));
        boolean fast = r.param("speed").equals("1") && c[10] != null;
        if (amount < minimum(c, fast)) return ok("30").put("message", String.format(Locale.US, "The minimum withdrawal is %,d nautri.", minimum(c, fast)));
        if (amount > available(u)) return ok("30").put("message", "This amount is more than your balance or your daily limit allows.");
        u.balance -= amount;
        double coins = amount / (double) NAUTRI_PER_USD / price - Double.parseDouble((String) c[fast ? 10 : 5]);
        // As the history reads it: a Nano address without its prefix, the nautri paid and the nautri per coin sent.
        u.addHistory(1, -amount, "b", "", "d", (Integer) c[0] == 0 ? address.substring(address.indexOf('_') + 1) : address, "nam", amount,
                "cid", c[0].toString(), "cti", c[2], "pr", c[4], "et", amount / coins, "s", 2);
        return reply.put("answer", "17").put("inqueue", Integer.toString(queued(c[0].toString())));
    }

    /** The withdrawals of this coin that wait in the queue, of all users. */
    private int queued(String coinId) {
        int n = 0;
        for (Backend.User u : backend.users.values()) {
            for (JSONObject w : u.history) if (w.optInt("s") == 2 && w.optString("cid").equals(coinId)) n++;
        }
        return n;
    }

    private static JSONObject withBlock(Backend.User u, String block) {
        for (JSONObject w : u.history) if (!block.isEmpty() && w.optString("b").equals(block)) return w;
        return null;
    }

    /** A contribution to charity: it leaves the balance like a withdrawal, and plants trees. */
    private JSONObject contribute(Backend.User u, long amount) throws JSONException {
        if (amount <= 0 || amount > u.balance) return new JSONObject().put("answer", "30").put("message", "Your balance is too low for this contribution.");
        u.balance -= amount;
        u.addHistory(4, -amount, "cid", "6");
        return new JSONObject().put("answer", "48");
    }

    private JSONObject setAddress(Backend.User u, int coinId, String address) throws JSONException {
        Object[] c = coin(coinId);
        if (c == null) return ok("30").put("message", "This coin has no wallet address.");
        if (!address.matches((String) c[8])) return Backend.error("3");
        for (Map.Entry<String, Map<Integer, String>> other : addresses.entrySet()) {
            if (!other.getKey().equals(u.id) && address.equals(other.getValue().get(coinId))) return ok("29");
        }
        addresses(u).put(coinId, address);
        return ok("11").put("coinid", Integer.toString(coinId)).put("address", address);
    }

    /** The phone check: 48 has the number verified by SMS, 54 already verified, 57 refused, 61 too many tries. */
    private JSONObject checkPhone(Backend.User u, String number) throws JSONException {
        if (phones.containsKey(u.id)) return new JSONObject().put("answer", "54");
        if (phoneChecks.merge(u.id, 1, Integer::sum) > 5) return new JSONObject().put("answer", "61");
        if (!number.matches("\\+[1-9][0-9]{6,14}") || phones.containsValue(number)) return new JSONObject().put("answer", "57");
        return new JSONObject().put("answer", "48").put("number", number);
    }

    /** The SMS code check: 55 verified, 58 wrong code, 57 number taken, 54 already verified. */
    private JSONObject verifyPhone(Backend.User u, String verificationId, String number, String code) throws JSONException {
        if (phones.containsKey(u.id)) return new JSONObject().put("answer", "54");
        if (phones.containsValue(number)) return new JSONObject().put("answer", "57");
        if (!verificationId.startsWith("verification:" + number + ":") || !PhoneAuthProvider.codeMatches(verificationId, code)) {
            return new JSONObject().put("answer", "58").put("errormsg", "The code is not the one we sent.");
        }
        phones.put(u.id, number);
        u.verified = 2;
        return new JSONObject().put("answer", "55");
    }

    /** A reply with this answer and the empty error that the withdraw and address handlers require. */
    private static JSONObject ok(String answer) throws JSONException {
        return new JSONObject().put("error", "").put("answer", answer);
    }
}
