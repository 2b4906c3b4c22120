// Stand-in for the app's backend: gift cards, history, the referral program, promo codes, Nano swap and FAQ.
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** These endpoints, answered from the accounts' state (their history, balance and referrals). */
public final class ExtrasArea implements Backend.Area {
    /** A nautri is a millionth of a US dollar. */
    static final long NAUTRI_PER_USD = 1_000_000;
    /** Referral rewards are granted this long after the referred user earned. */
    static final long REF_DELAY = 86400;
    static final String SWAP_URL = "https://swap.example/";
    /** The referral screen's related task: invite a friend who signs up; its reward and XP. */
    static final int REF_TASK = 901, REF_TASK_REWARD = 500, REF_TASK_XP = 20;

    /** One gift card product: id, country, name, currency, FIXED or RANGE, fixed fee (USD), fee rate (%), [card value, USD]... */
    private static final Object[][] CARDS = {
            {1, "US", "Book Store", "USD", "FIXED", 0.0, 2.0, new double[][]{{5, 5}, {10, 10}, {25, 25}}},
            {2, "US", "Game Store", "USD", "RANGE", 0.5, 0.0, new double[][]{{5, 5}, {100, 100}}},
            {3, "DE", "Buchladen", "EUR", "FIXED", 0.0, 3.0, new double[][]{{10, 10.9}, {25, 27.2}}},
    };

    private final Backend backend;
    /** The country whose gift cards a user looked at last, by user id. */
    private final Map<String, String> countries = new ConcurrentHashMap<>();
    /** Promo codes: [amount, expiry in ms], and the users who redeemed each. */
    private final Map<String, long[]> promoCodes = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> redeemed = new ConcurrentHashMap<>();
    /** The referrer of each referred user, by user id. */
    private final Map<String, String> referrers = new ConcurrentHashMap<>();
    /** The ids of the users who claimed the referral task. */
    public final Set<String> refTaskClaimed = ConcurrentHashMap.newKeySet();

    ExtrasArea(Backend backend) {
        this.backend = backend;
    }

    /** A promo code, announced by a push message, that each user can redeem once until it expires. */
    public void addPromoCode(String code, long amount, long validSeconds) {
        promoCodes.put(code, new long[]{amount, System.currentTimeMillis() + validSeconds * 1000});
        redeemed.put(code, ConcurrentHashMap.newKeySet());
    }

    /** The referred user signed up through the referrer's link. */
    public void refer(Backend.User referrer, Backend.User referred) {
        referrers.put(referred.id, referrer.id);
    }

    @Override
    public JSONObject answer(StandInServer.Request r) throws Exception {
        switch (r.path) {
            case "/history":
                return r.param("t").equals("refhist") ? refHistory(backend.account(r)) : history(backend.account(r), Integer.parseInt(r.param("index")));
            case "/referral":
                return referral(backend.account(r));
            case "/send":
                return r.param("type").equals("promo") ? promo(backend.account(r), r.param("extra")) : null;
            case "/getdata":
                return getData(r, r.param("extra"));
            case "/data": {
                JSONObject body = r.json();
                String type = body.optString("type");
                if (type.equals("order_gift_card")) return order(backend.account(r), body);
                if ((type.equals("claimtask") || type.equals("checktask")) && body.optInt("task") == REF_TASK) return refTask(backend.account(r), type);
                return null;
            }
            default:
                return null;
        }
    }

    private JSONObject getData(StandInServer.Request r, String extra) throws JSONException {
        switch (r.param("data")) {
            case "giftcards": {
                Backend.User u = backend.account(r);
                if (!extra.isEmpty()) countries.put(u.id, extra.toUpperCase(Locale.ROOT));
                String country = countries.getOrDefault(u.id, "US");
                JSONArray cards = new JSONArray();
                for (Object[] card : CARDS) if (card[1].equals(country)) cards.put(card(card));
                return new JSONObject().put("answer", "48").put("country", country).put("giftcards", cards.toString());
            }
            case "giftcard_details": {
                backend.account(r);
                String[] parts = extra.split(",");
                Object[] card = find(parts[0], Integer.parseInt(parts[1]));
                if (card == null) return new JSONObject().put("answer", "30").put("message", "This gift card is no longer available.");
                JSONObject json = card(card).put("f", card[5]).put("fP", card[6]).put("sC", "USD")
                        .put("iS", card[2] + " gift card")
                        .put("iL", "<p>A " + card[2] + " gift card in " + card[3] + ", sent by e-mail.</p><p>The cost includes a fee of "
                                + card[6] + "% plus " + card[5] + " USD.</p>");
                return new JSONObject().put("answer", "48").put("json", json.toString());
            }
            case "email": {
                Backend.User u = backend.account(r);
                return new JSONObject().put("answer", "48").put("email", u.email);
            }
            case "withdrawalstatus": {
                // extra: address_block_tries; the block is received once the entry's status is 1.
                String[] parts = extra.split("_");
                JSONObject entry = entryWithBlock(backend.account(r), parts.length > 1 ? parts[1] : "");
                return new JSONObject().put("answer", "48").put("status", entry != null && entry.optInt("s") == 1 ? 1 : 0);
            }
            case "swapinfo": {
                Backend.User u = backend.account(r);
                String link = SWAP_URL + "?from=XNO" + (u.nano.isEmpty() ? "" : "&address=nano_" + u.nano);
                return new JSONObject().put("answer", "48")
                        .put("s", "Swap your Nano for other coins" + (u.nano.isEmpty() ? "." : " and back to nano_" + u.nano + "."))
                        .put("b", "SWAP NANO").put("d", "The swap is done by an outside service, not by this app.")
                        .put("c", "CANCEL").put("a", "CONTINUE").put("l", link);
            }
            case "faq": {
                backend.account(r);
                JSONArray faq = new JSONArray()
                        .put(new JSONArray().put("What is nautri?").put("Nautri is the app's reward unit: " + String.format(Locale.US, "%,d", NAUTRI_PER_USD) + " nautri are worth 1 USD."))
                        .put(new JSONArray().put("How do I withdraw?").put("Open Withdraw, pick a coin or a gift card and follow the steps."))
                        .put(new JSONArray().put("What do I get for inviting friends?").put("A share of what your friends earn, shown in the referral screen."))
                        .put(new JSONArray().put("Where do I see my rewards?").put("History lists your claims, rewards and withdrawals."));
                return new JSONObject().put("answer", "48").put("faq", faq.toString());
            }
            default:
                return null;
        }
    }

    private static JSONObject card(Object[] card) throws JSONException {
        JSONArray values = new JSONArray();
        for (double[] v : (double[][]) card[7]) values.put(new JSONArray().put(v[0]).put(v[1]));
        return new JSONObject().put("i", card[0]).put("b", 0).put("c", card[1]).put("n", card[2])
                .put("l", "https://cdn.example/giftcards/" + card[0] + ".png").put("rC", card[3]).put("t", card[4]).put("v", values);
    }

    private static Object[] find(String country, int productId) {
        for (Object[] card : CARDS) if (card[1].equals(country) && (Integer) card[0] == productId) return card;
        return null;
    }

    /** The cost in nautri of a card value, computed as the app shows it; -1 if the product doesn't offer it. */
    private static long cost(Object[] card, double value) {
        double[][] values = (double[][]) card[7];
        double usd = -1;
        if (card[4].equals("RANGE")) {
            if (value >= values[0][0] && value <= values[1][0]) usd = value * values[0][1] / values[0][0];
        } else {
            for (double[] v : values) if (v[0] == value) usd = v[1];
        }
        return usd < 0 ? -1 : (long) ((usd * (1 + (Double) card[6] / 100) + (Double) card[5]) * NAUTRI_PER_USD);
    }

    private JSONObject order(Backend.User u, JSONObject body) throws JSONException {
        Object[] card = find(body.getString("country"), body.getInt("productid"));
        double value = body.getDouble("cardAmount");
        long cost = card == null ? -1 : cost(card, value);
        if (cost < 0) return new JSONObject().put("answer", "30").put("message", "This gift card is no longer available.");
        if (u.email.isEmpty()) return new JSONObject().put("answer", "30").put("message", "Please register your email address first.");
        synchronized (u) {
            if (u.balance < cost) return new JSONObject().put("answer", "30").put("message", "Insufficient balance.");
            u.balance -= cost;
        }
        u.addHistory(8, -cost, "n", u.email, "v", new java.text.DecimalFormat("#.##").format(value), "c", card[3], "s", 1, "nam", cost);
        return new JSONObject().put("answer", "48").put("balance", u.balance);
    }

    private static JSONObject entryWithBlock(Backend.User u, String block) {
        synchronized (u.history) {
            for (JSONObject e : u.history) if (e.optString("b").equals(block)) return e;
        }
        return null;
    }

    /** The account's history, newest first, 50 entries a page from the index (1, 51, 101...). */
    private static JSONObject history(Backend.User u, int index) throws JSONException {
        JSONArray page = new JSONArray();
        synchronized (u.history) {
            for (int i = u.history.size() - index; i >= 0 && i > u.history.size() - index - 50; i--) page.put(u.history.get(i));
        }
        return new JSONObject().put("answer", "0").put("hist", page.toString());
    }

    /** What the user earned from referred users: 10% of theirs, 2% of their referrals', granted a day later ("e" until then). */
    private List<JSONObject> refRewards(Backend.User u) throws JSONException {
        List<JSONObject> rewards = new ArrayList<>();
        long now = System.currentTimeMillis() / 1000;
        for (Backend.User referred : backend.users.values()) {
            int level = u.id.equals(referrers.get(referred.id)) ? 1 : u.id.equals(referrers.get(referrers.getOrDefault(referred.id, ""))) ? 2 : 0;
            if (level == 0) continue;
            synchronized (referred.history) {
                for (JSONObject e : referred.history) {
                    long earned = e.getLong("a") * (level == 1 ? 10 : 2) / 100;
                    if (earned <= 0) continue;
                    long grant = e.getLong("t") + REF_DELAY;
                    rewards.add(new JSONObject().put("t", e.getLong("t")).put("e", grant > now ? grant : 0).put("u", referred.rid)
                            .put("a", earned).put("d", level == 1 ? "Referral reward" : "Reward from a referral's referral"));
                }
            }
        }
        return rewards;
    }

    private JSONObject refHistory(Backend.User u) throws JSONException {
        return new JSONObject().put("answer", "0").put("now", System.currentTimeMillis() / 1000).put("hist", new JSONArray(refRewards(u)).toString());
    }

    private JSONObject referral(Backend.User u) throws JSONException {
        if (u.verified == 0) return new JSONObject().put("error", "").put("answer", "51");
        long total = 0, delayed = 0;
        for (JSONObject reward : refRewards(u)) {
            if (reward.getLong("e") == 0) total += reward.getLong("a");
            else delayed += reward.getLong("a");
        }
        int referrals = referrals(u);
        JSONObject reply = new JSONObject();
        if (!refTaskClaimed.contains(u.id)) {
            reply.put("related_task", new JSONObject().put("i", REF_TASK).put("d", "Invite a friend who signs up").put("r", Integer.toString(REF_TASK_REWARD))
                    .put("rt", 0).put("p", Math.min(referrals, 1)).put("e", 1).put("xp", REF_TASK_XP).put("cb", true).put("uc", refTaskClaimed.size()));
        }
        return reply.put("error", "").put("answer", "0").put("referrals", Integer.toString(referrals))
                .put("total", Long.toString(total)).put("delayed", Long.toString(delayed))
                .put("refUrl", "https://service.example/r/" + u.rid).put("percentU", "10%").put("percent", "2%")
                .put("inv_text", "Join me and earn rewards:");
    }

    private int referrals(Backend.User u) {
        int referrals = 0;
        for (String referrer : referrers.values()) if (referrer.equals(u.id)) referrals++;
        return referrals;
    }

    /** CHECK answers 48 once a referred friend signed up; CLAIM then pays the task's reward once. */
    private JSONObject refTask(Backend.User u, String type) throws JSONException {
        if (referrals(u) == 0) return new JSONObject().put("answer", "0");
        if (type.equals("checktask")) return new JSONObject().put("answer", "48");
        if (!refTaskClaimed.add(u.id)) return new JSONObject().put("answer", "30").put("message", "This task was already claimed.");
        synchronized (u) {
            u.earn("Task", REF_TASK_REWARD);
        }
        u.xp += REF_TASK_XP;
        u.addHistory(5, REF_TASK_REWARD, "ttype", 0);
        return new JSONObject().put("answer", "48");
    }

    private JSONObject promo(Backend.User u, String code) throws JSONException {
        long[] promo = promoCodes.get(code);
        if (promo == null || promo[1] < System.currentTimeMillis() || !redeemed.get(code).add(u.id)) {
            return new JSONObject().put("answer", "6");
        }
        long before;
        synchronized (u) {
            before = u.balance;
            u.earn("Promo code", promo[0]);
        }
        u.addHistory(7, promo[0], "n", "Promo code " + code);
        return new JSONObject().put("answer", "48").put("before", Long.toString(before)).put("amount", Long.toString(promo[0]))
                .put("toanimate", "balance").put("to_main_balance", "1");
    }
}
