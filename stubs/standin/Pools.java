// Stand-in for the app's backend: the reward pools (data=pools, activate_pool, upd_pool_status,
// cancel_pool, claim_pool) and the pool card of the home data.
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A user fills one pool at a time: while it is active and collecting, what the faucet pays goes
 * into it instead of the main balance. A full pool is claimed with its reward on top; a cancelled
 * one returns its contents less the pool's cancel percentage. Each tier opens once the one before
 * it has been claimed.
 */
public final class Pools implements Backend.Area {
    /** The tiers: name, capacity, reward, cancel percentage. */
    static final Object[][] TIERS = {
            {"Bronze pool", 1_000_000, 50_000, 10},
            {"Silver pool", 5_000_000, 400_000, 15},
            {"Gold pool", 20_000_000, 2_500_000, 20},
    };

    /** A user's pools: the active tier (-1 for none), what it holds, whether it collects. */
    public static final class State {
        public volatile int tier = -1;
        public volatile long amount;
        public volatile boolean collecting = true;
        public volatile int claimedTiers;
    }

    private final Backend backend;
    private final Map<String, State> states = new ConcurrentHashMap<>();

    Pools(Backend backend) {
        this.backend = backend;
    }

    public State state(Backend.User user) {
        return states.computeIfAbsent(user.id, k -> new State());
    }

    /** Credits an earning to the collecting pool until it is full, else to the main balance; true for the main balance. */
    synchronized boolean credit(Backend.User user, String what, long amount) {
        State s = state(user);
        if (s.tier >= 0 && s.collecting && s.amount < capacity(s.tier)) {
            s.amount = Math.min(capacity(s.tier), s.amount + amount);
            return false;
        }
        user.earn(what, amount);
        return true;
    }

    private static int capacity(int tier) {
        return (Integer) TIERS[tier][1];
    }

    /** What an active pool gives back when it is cancelled: its contents less its cancel percentage. */
    private static long refund(State s) {
        return s.amount * (100 - (Integer) TIERS[s.tier][3]) / 100;
    }

    @Override
    public JSONObject answer(StandInServer.Request r) throws Exception {
        if (r.path.equals("/getdata") && r.param("data").equals("pools")) return list(backend.account(r));
        if (!r.path.equals("/data")) return null;
        JSONObject body = r.json();
        switch (body.optString("type")) {
            case "activate_pool":
                return activate(backend.account(r), body.getInt("capacity"), body.optBoolean("force_activate"));
            case "upd_pool_status":
                state(backend.account(r)).collecting = body.getBoolean("checked");
                return new JSONObject().put("answer", "48");
            case "cancel_pool":
                return cancel(backend.account(r));
            case "claim_pool":
                return claim(backend.account(r));
            default:
                return null;
        }
    }

    /** One tier as the screens read it. */
    private JSONObject tier(State s, int t) throws JSONException {
        boolean active = s.tier == t;
        long amount = active ? s.amount : 0;
        return new JSONObject().put("b", amount).put("n", TIERS[t][0]).put("c", TIERS[t][1]).put("r", TIERS[t][2])
                .put("ca", TIERS[t][3]).put("vp", (int) (amount * 100 / capacity(t))).put("e", active && s.collecting)
                .put("l", t > s.claimedTiers).put("q", -1).put("a", active);
    }

    private synchronized JSONObject list(Backend.User user) throws JSONException {
        State s = state(user);
        JSONArray pools = new JSONArray();
        for (int t = 0; t < TIERS.length; t++) pools.put(tier(s, t));
        return new JSONObject().put("pools", pools);
    }

    private synchronized JSONObject activate(Backend.User user, int capacity, boolean force) throws JSONException {
        State s = state(user);
        int t = 0;
        while (t < TIERS.length && capacity(t) != capacity) t++;
        if (t == TIERS.length) return new JSONObject().put("answer", "30").put("message", "Unknown pool.");
        if (t > s.claimedTiers) return new JSONObject().put("answer", "30").put("message", "This pool is locked.");
        if (s.tier >= 0 && !force) return new JSONObject().put("answer", "30").put("message", "Another pool is active.");
        long before = user.balance;
        if (s.tier >= 0) user.earn("Pool", refund(s));
        s.tier = t;
        s.amount = 0;
        s.collecting = true;
        return new JSONObject().put("answer", "48").put("prevBalance", before).put("balance", user.balance);
    }

    private synchronized JSONObject cancel(Backend.User user) throws JSONException {
        State s = state(user);
        long before = user.balance;
        if (s.tier >= 0) user.earn("Pool", refund(s));
        s.tier = -1;
        s.amount = 0;
        return new JSONObject().put("answer", "48").put("prevBalance", before).put("balance", user.balance);
    }

    private synchronized JSONObject claim(Backend.User user) throws JSONException {
        State s = state(user);
        if (s.tier < 0 || s.amount < capacity(s.tier)) {
            return new JSONObject().put("answer", "30").put("message", "The pool isn't full yet.");
        }
        long before = user.balance;
        user.earn("Pool", s.amount + (Integer) TIERS[s.tier][2]);
        s.claimedTiers = Math.max(s.claimedTiers, s.tier + 1);
        s.tier = -1;
        s.amount = 0;
        return new JSONObject().put("answer", "48").put("prevBalance", before).put("balance", user.balance);
    }

    /** Puts the pool card (or the text shown without one) and the fill percentage into the home data. */
    synchronized void putHome(Backend.User user, JSONObject home) throws JSONException {
        State s = state(user);
        if (s.tier < 0) {
            home.put("pool_text", "No pool");
            return;
        }
        home.put("pool", tier(s, s.tier).toString()).put("shield", Long.toString(s.amount * 100 / capacity(s.tier)));
    }
}
