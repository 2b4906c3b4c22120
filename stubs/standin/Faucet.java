// Stand-in for the app's backend: the faucet claim (/send cust=), its captcha (/captcha), the
// integrity check on a claim (/attresult source=send) and the timer reset (/updrewardedad type=1).
package standin;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Each user may claim once per interval. Every second claim asks for a captcha first: a sum whose
 * result stands once in a 5×5 grid of hex digits; three wrong answers in a row ban the faucet for a
 * while. A user not yet attested proves the device with a Play Integrity token bound to a nonce.
 * Each paid claim shows a sponsored ad (Offers answers its request).
 */
public final class Faucet implements Backend.Area {
    public static final long INTERVAL_SECONDS = 3600;
    public static final long BAN_SECONDS = 600;

    /** A user's faucet: when the next claim opens, the claims made, the captcha on the way. */
    public static final class State {
        public volatile long nextClaimMillis;
        public volatile int claims;
        public volatile int wrongAnswers;
        public volatile long bannedUntilMillis;
        public volatile boolean resetUsed;
        /** The captcha waiting for an answer: its id, grid and result, or null. */
        public volatile String captchaId, grid;
        public volatile int result;
        volatile String nonce;
    }

    /** A page that answers a captcha in place of its JSON when set, as a proxy's error page does. */
    public volatile String captchaPage;

    private final Backend backend;
    private final Map<String, State> states = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    Faucet(Backend backend) {
        this.backend = backend;
    }

    public State state(Backend.User user) {
        return states.computeIfAbsent(user.id, k -> new State());
    }

    /** Seconds until the user may claim again (0 when the faucet is open). */
    public long secondsToClaim(Backend.User user) {
        return Math.max(0, (state(user).nextClaimMillis - System.currentTimeMillis() + 999) / 1000);
    }

    /** The amount a claim pays at the user's level. */
    public static int claimAmount(Backend.User user) {
        return 20 * (100 + user.level() * 5) / 100;
    }

    @Override
    public JSONObject answer(StandInServer.Request r) throws Exception {
        switch (r.path) {
            case "/send":
                return r.query.containsKey("cust") ? claim(backend.account(r)) : null;
            case "/captcha":
                if (captchaPage != null) return new JSONObject().put(StandInServer.TEXT, captchaPage);
                return captcha(backend.account(r), r.param("captchaid"), r.param("userAnswer")).put("error", "");
            case "/attresult":
                return r.param("source").equals("send") ? attested(backend.account(r), r) : null;
            case "/updrewardedad":
                return r.param("type").equals("1") ? reset(backend.account(r)) : null;
            default:
                return null;
        }
    }

    private synchronized JSONObject claim(Backend.User user) throws JSONException {
        State s = state(user);
        long now = System.currentTimeMillis();
        if (s.bannedUntilMillis > now) {
            return new JSONObject().put("answer", "22").put("banned", Long.toString((s.bannedUntilMillis - now + 999) / 1000));
        }
        if (s.nextClaimMillis > now) {
            return new JSONObject().put("answer", "30").put("message", "The faucet opens again in " + secondsToClaim(user) + " seconds.");
        }
        if (!user.attested) {
            s.nonce = backend.hex(16);
            return new JSONObject().put("answer", "65").put("nonce", s.nonce);
        }
        if (s.claims % 2 == 1) return newCaptcha(s);
        return pay(user, s);
    }

    private JSONObject attested(Backend.User user, StandInServer.Request r) throws JSONException {
        State s = state(user);
        String nonce = s.nonce;
        if (nonce == null || !nonce.equals(r.param("nonce")) || !r.param("action").equals("0") || !r.param("result").contains(nonce)) {
            return new JSONObject().put("answer", "30").put("message", "This device could not be verified.");
        }
        s.nonce = null;
        user.attested = true;
        return claim(user);
    }

    private synchronized JSONObject captcha(Backend.User user, String captchaId, String userAnswer) throws JSONException {
        State s = state(user);
        if (s.captchaId == null || !s.captchaId.equals(captchaId)) {
            return new JSONObject().put("answer", "30").put("message", "This captcha has expired.");
        }
        int index;
        try {
            index = Integer.parseInt(userAnswer);
        } catch (NumberFormatException e) {
            index = -1;
        }
        s.captchaId = null;
        if (index >= 0 && index < 25 && s.grid.charAt(index) == Character.forDigit(s.result, 16)) {
            s.wrongAnswers = 0;
            return pay(user, s);
        }
        if (++s.wrongAnswers >= 3) {
            s.wrongAnswers = 0;
            s.bannedUntilMillis = System.currentTimeMillis() + BAN_SECONDS * 1000;
            return new JSONObject().put("answer", "22").put("banned", Long.toString(BAN_SECONDS));
        }
        return newCaptcha(s);
    }

    /** A sum of two numbers and a grid where its result stands once among other digits and gaps. */
    private JSONObject newCaptcha(State s) throws JSONException {
        int a = 1 + random.nextInt(7), b = 1 + random.nextInt(8);
        StringBuilder grid = new StringBuilder();
        int at = random.nextInt(25);
        for (int i = 0; i < 25; i++) {
            if (i == at) {
                grid.append(Character.forDigit(a + b, 16));
            } else if (random.nextInt(5) == 0) {
                grid.append('x');
            } else {
                int digit = random.nextInt(15);
                grid.append(Character.forDigit(digit >= a + b ? digit + 1 : digit, 16));
            }
        }
        s.captchaId = backend.hex(6);
        s.grid = grid.toString();
        s.result = a + b;
        return new JSONObject().put("answer", "21").put("captcha", s.captchaId).put("data", s.grid)
                .put("equation", a + " + " + b).put("type", "0");
    }

    private JSONObject pay(Backend.User user, State s) throws JSONException {
        int amount = claimAmount(user);
        s.claims++;
        s.resetUsed = false;
        s.nextClaimMillis = System.currentTimeMillis() + INTERVAL_SECONDS * 1000;
        boolean toMain = backend.pools.credit(user, "Faucet claim", amount);
        user.addHistory(3, amount, "ct", 0);
        user.xp += 10;
        backend.questProgress(user, 2);
        int lvl = user.level();
        return new JSONObject().put("answer", "19").put("balance", Long.toString(user.balance)).put("a1", Integer.toString(amount))
                .put("to_main_balance", toMain ? "1" : "0").put("extraPercent", Integer.toString(lvl * 5)).put("showad", "1");
    }

    /** One reset per claim opens the faucet at once while its timer runs. */
    private synchronized JSONObject reset(Backend.User user) throws JSONException {
        State s = state(user);
        if (secondsToClaim(user) == 0) return new JSONObject().put("answer", "48");
        if (s.resetUsed) return new JSONObject().put("answer", "30").put("message", "The timer was already reset since your last claim.");
        s.resetUsed = true;
        s.nextClaimMillis = 0;
        return new JSONObject().put("answer", "10");
    }

    /** The home data's reset state: 1 shows RESET while the timer runs and a reset is left. */
    public int resetState(Backend.User user) {
        return secondsToClaim(user) > 0 && !state(user).resetUsed ? 1 : 0;
    }
}
