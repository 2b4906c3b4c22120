// Stand-in for the offer and survey SDK's server (adscendmedia.com): the wall's settings and offers,
// the users' offer clicks and completions, their demographic profiles with the e-mail check, the
// surveys that fit a profile, and support tickets.
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Users are known by the sub id the app passes (its user id, obfuscated). An offer is clicked in the
 * browser and completed at the advertiser; a completion pays the user's balance on the backend and
 * shows in the user's transactions, which report it once. An offer's rewarded video pays once, on the
 * postback that the player sends at the video's end, which answers with the lead to confirm. Surveys
 * are listed for a profile whose e-mail was confirmed, from those the profile's age allows.
 */
public final class Adscend implements Backend.Area {
    public static final String HOST = "adscendmedia.com";

    /** The wall's offers: id, name, what to do, payout. */
    static final String[][] OFFERS = {
            {"1201", "Puzzle Quest", "Install and reach level 10", "2500"},
            {"1202", "Daily News", "Install and open the app", "300"},
            {"1203", "Music Stream", "Start a free trial", "1800"},
            {"1204", "Word Play", "Install and play for 5 minutes", "600"},
    };
    /** The offer categories: id, name, the ids of their offers. */
    static final String[][] CATEGORIES = {
            {"4", "Apps", "1202"},
            {"7", "Games", "1201", "1204"},
            {"9", "Subscriptions", "1203"},
    };
    /** The offers' rewarded videos, paid as offers of their own: id, name, what to do, payout, the offer it belongs to. */
    static final String[][] VIDEOS = {
            {"1304", "Word Play: the trailer", "Watch the video", "60", "1204"},
    };
    /** The surveys: id, name, minimum age, payout. */
    static final String[][] SURVEYS = {
            {"s31", "Shopping habits", "18", "400"},
            {"s32", "Streaming and TV", "16", "250"},
            {"s33", "Retirement plans", "50", "900"},
    };

    /** One user of the wall. */
    public static final class Member {
        /** The demographic profile as the app sent it, null until created. */
        public volatile JSONObject profile;
        public volatile boolean verified;
        public volatile int mailsSent;
        /** Clicked offers not yet completed: offer id to the click's time in ms. */
        public final Map<String, Long> clicks = new ConcurrentHashMap<>();
        /** Completed offers: transaction id, offer id, time in ms, reported. */
        public final List<Object[]> completed = new CopyOnWriteArrayList<>();
    }

    public volatile String currency = "nautri";
    public volatile boolean profileSurveys = true;
    /** The publisher's colours, texts and images for the wall; none set when null. */
    public volatile JSONObject customization;
    public final Map<String, Member> members = new ConcurrentHashMap<>();
    /** Support tickets as sent, with the sender's sub id. */
    public final List<JSONObject> tickets = new CopyOnWriteArrayList<>();
    private final Backend backend;
    private int nextTransaction = 5000;

    private static final Pattern DETAILS = Pattern.compile("/adwall/api/v1\\.1/publisher/[^/]+/profile/[^/]+/details\\.json");
    private static final Pattern OFFER_LIST = Pattern.compile("/adwall/api/publisher/[^/]+/profile/[^/]+/offers\\.json");
    private static final String CATEGORY_LIST = "/adwall/categories.json";
    private static final Pattern USER = Pattern.compile("/adwall/api/publisher/[^/]+/profile/[^/]+/user/([^/]+)/(transactions|tickets)\\.json");
    private static final Pattern POSTBACK = Pattern.compile("/adwall/api/publisher/[^/]+/profile/[^/]+/user/([^/]+)/postback\\.json");
    private static final Pattern PROFILE = Pattern.compile("/v1/publisher/[^/]+/user-profile/[^/]+/[^/]+/([^/]+?)(\\.json|/surveys\\.json|/email/verification\\.json)");

    Adscend(Backend backend) {
        this.backend = backend;
    }

    public Member member(String sub) {
        return members.computeIfAbsent(sub, k -> new Member());
    }

    /** The user opened the offer's link: the click is on record, hours ago. */
    public void click(String sub, String offerId, int hoursAgo) {
        member(sub).clicks.put(offerId, System.currentTimeMillis() - hoursAgo * 3_600_000L);
    }

    /** The advertiser reports the offer done: the user is paid on the backend. */
    public synchronized void complete(String sub, String offerId) throws JSONException {
        Member m = member(sub);
        m.clicks.remove(offerId);
        m.completed.add(new Object[]{Integer.toString(++nextTransaction), offerId, System.currentTimeMillis(), false});
        Backend.User user = null;
        for (Backend.User u : backend.users.values()) if (subId(u).equals(sub)) user = u;
        String[] o = offer(offerId);
        long payout = Long.parseLong(o[3]);
        if (user == null) return;
        user.earn(o[1], payout);
        user.addHistory(0, payout, "s", 11, "p", 1, "n", o[1], "nsys", "1");
    }

    /** The sub id the app passes for a user: its id, obfuscated as the app does (the ids here are not UUIDs). */
    public static String subId(Backend.User u) {
        return UUID.nameUUIDFromBytes(("privevo:" + u.id).getBytes(StandardCharsets.UTF_8)).toString();
    }

    private static String[] offer(String id) {
        for (String[] o : OFFERS) if (o[0].equals(id)) return o;
        for (String[] o : VIDEOS) if (o[0].equals(id)) return o;
        throw new IllegalArgumentException("unknown offer " + id);
    }

    private static JSONObject status(int code, JSONObject body) throws JSONException {
        return body.put(StandInServer.STATUS, code);
    }

    @Override
    public JSONObject answer(StandInServer.Request r) throws Exception {
        if (!HOST.equals(r.host)) return null;
        if (DETAILS.matcher(r.path).matches()) {
            JSONObject settings = new JSONObject().put("currency", new JSONObject().put("name", currency).put("visible", true))
                    .put("profile_surveys", profileSurveys ? 1 : 0).put("customization", customization != null ? customization : new JSONArray());
            return new JSONObject().put("profile", new JSONObject().put("settings", settings));
        }
        if (OFFER_LIST.matcher(r.path).matches()) return offers(r, r.param("subid1"));
        if (CATEGORY_LIST.equals(r.path)) return categories();
        Matcher user = USER.matcher(r.path);
        if (user.matches()) {
            return user.group(2).equals("tickets") ? ticket(r, user.group(1)) : transactions(r, member(user.group(1)));
        }
        Matcher postback = POSTBACK.matcher(r.path);
        if (postback.matches()) return postback(postback.group(1), r.param("offer_id"));
        if (r.path.equals("/click.php")) {
            offer(r.param("offer"));
            click(r.param("sub1"), r.param("offer"), 0);
            return new JSONObject().put("clicked", r.param("offer"));
        }
        if (r.path.equals("/lead.php")) return lead(member(r.param("sub1")), r.param("transaction"));
        Matcher profile = PROFILE.matcher(r.path);
        if (profile.matches()) {
            Member m = member(profile.group(1));
            switch (profile.group(2)) {
                case ".json":
                    return createProfile(m, r.json());
                case "/surveys.json":
                    return surveys(m);
                default:
                    if (m.profile == null) return status(404, new JSONObject().put("error", "profile_not_found"));
                    if (m.verified) return status(409, new JSONObject().put("error", "already_verified"));
                    m.mailsSent++;
                    return new JSONObject().put("sent", m.mailsSent);
            }
        }
        return status(404, new JSONObject().put("error", "not_found"));
    }

    /** A page of the offers the user hasn't completed, the best paid first. */
    private JSONObject offers(StandInServer.Request r, String sub) throws JSONException {
        List<String> done = done(member(sub));
        List<String[]> open = new ArrayList<>();
        for (String[] o : OFFERS) if (!done.contains(o[0]) && inCategory(o[0], r.param("category"))) open.add(o);
        open.sort(Comparator.comparingInt((String[] o) -> Integer.parseInt(o[3])));
        if (r.param("sort_order").equals("desc")) Collections.reverse(open);
        int offset = Integer.parseInt(r.param("offset"));
        if (offset >= open.size()) return status(204, new JSONObject());
        JSONArray page = new JSONArray();
        for (String[] o : open.subList(offset, Math.min(open.size(), offset + Integer.parseInt(r.param("limit"))))) {
            // An offer's video tells the link to the app it shows, and whether the user watched it.
            String[] v = video(o[0]);
            page.put(new JSONObject().put("offer_id", o[0]).put("name", o[1]).put("description", o[2]).put("currency_count", o[3])
                    .put("clickURL", "https://" + HOST + "/click.php?offer=" + o[0] + "&sub1=" + sub)
                    .put("rewarded_video", v == null ? null : new JSONObject().put("app_click_url", "https://" + HOST + "/click.php?offer=" + o[0] + "&sub1=" + sub + "&video=" + v[0]))
                    .put("is_watch", v != null && done.contains(v[0])));
        }
        return new JSONObject().put("offers", page);
    }

    /** The categories, as a JSON array (sent as text). */
    private static JSONObject categories() throws JSONException {
        JSONArray list = new JSONArray();
        for (String[] c : CATEGORIES) list.put(new JSONObject().put("id", c[0]).put("name", c[1]));
        return new JSONObject().put(StandInServer.TEXT, list.toString());
    }

    /** True without a category, or when the category holds the offer. */
    private static boolean inCategory(String offerId, String category) {
        if (category.isEmpty()) return true;
        for (String[] c : CATEGORIES) if (c[0].equals(category)) return Arrays.asList(c).subList(2, c.length).contains(offerId);
        return false;
    }

    /** The offer's rewarded video, null without one. */
    private static String[] video(String offerId) {
        for (String[] v : VIDEOS) if (v[4].equals(offerId)) return v;
        return null;
    }

    /** The ids of the offers and videos that the user completed. */
    private static List<String> done(Member m) {
        List<String> done = new ArrayList<>();
        for (Object[] t : m.completed) done.add((String) t[1]);
        return done;
    }

    /** The player's postback at the end of the offer's video: the video pays once; the answer is the lead to confirm, as text. */
    private synchronized JSONObject postback(String sub, String offerId) throws JSONException {
        String[] v = video(offerId);
        if (v == null) return status(404, new JSONObject().put("error", "no_video"));
        if (done(member(sub)).contains(v[0])) return status(409, new JSONObject().put("error", "already_credited"));
        complete(sub, v[0]);
        return new JSONObject().put(StandInServer.TEXT, "https://" + HOST + "/lead.php?transaction=" + nextTransaction + "&sub1=" + sub);
    }

    /** The lead that a postback named: known when it is one of the user's transactions. */
    private static JSONObject lead(Member m, String transaction) throws JSONException {
        for (Object[] t : m.completed) if (t[0].equals(transaction)) return new JSONObject().put("lead", transaction).put("offer_id", t[1]);
        return status(404, new JSONObject().put("error", "unknown_lead"));
    }

    /** Completed offers (each reported once when asked with notification=1), and with include_incomplete_offers the clicked ones. */
    private JSONObject transactions(StandInServer.Request r, Member m) throws JSONException {
        JSONArray list = new JSONArray();
        synchronized (m.completed) {
            for (Object[] t : m.completed) {
                String[] o = offer((String) t[1]);
                list.put(new JSONObject().put("transactionId", t[0]).put("offerId", o[0]).put("offerName", o[1]).put("description", o[2])
                        .put("currencyAdjustment", o[3]).put("timestamp", Long.toString((Long) t[2] / 1000)).put("notification", (Boolean) t[3] ? 1 : 0));
                if (r.param("notification").equals("1")) t[3] = true;
            }
        }
        if (r.param("include_incomplete_offers").equals("1")) {
            for (Map.Entry<String, Long> click : m.clicks.entrySet()) {
                String[] o = offer(click.getKey());
                list.put(new JSONObject().put("offerId", o[0]).put("offerName", o[1]).put("description", o[2]).put("currencyAdjustment", o[3])
                        .put("clickId", "c" + o[0] + "-" + click.getValue()).put("timestamp", Long.toString(click.getValue() / 1000))
                        .put("hours", (int) ((System.currentTimeMillis() - click.getValue()) / 3_600_000L)));
            }
        }
        if (list.length() == 0) return status(204, new JSONObject());
        return new JSONObject().put("transactions", list);
    }

    /** A support ticket; one about missing credits names a click of the user's that is a day old. */
    private JSONObject ticket(StandInServer.Request r, String sub) throws JSONException {
        if (r.param("name").isBlank() || !r.param("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return status(422, new JSONObject().put("error", "name_and_email_required"));
        }
        if (r.param("subject").equals("missingcredits")) {
            Long clicked = member(sub).clicks.get(r.param("offer_id"));
            if (clicked == null || !r.param("click_id").equals("c" + r.param("offer_id") + "-" + clicked)) {
                return status(422, new JSONObject().put("error", "unknown_click"));
            }
        }
        JSONObject ticket = new JSONObject(r.query).put("sub", sub);
        tickets.add(ticket);
        return status(201, new JSONObject().put("ticket_id", tickets.size()));
    }

    private JSONObject createProfile(Member m, JSONObject p) throws JSONException {
        if (m.profile != null) return status(409, new JSONObject().put("error", "profile_exists"));
        if (!p.optString("firstname").trim().matches("\\p{L}+")) {
            return status(400, new JSONObject().put("errors", new JSONArray().put("The first name may only contain letters.")));
        }
        if (!p.optString("lastname").trim().matches("\\p{L}{2,}")) {
            return status(400, new JSONObject().put("errors", new JSONArray().put("The last name must be at least 2 characters.")));
        }
        if (!p.optString("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return status(400, new JSONObject().put("error", "invalid_email"));
        for (Member other : members.values()) {
            if (other.profile != null && other.profile.optString("email").equalsIgnoreCase(p.optString("email"))) {
                return status(409, new JSONObject().put("error", "email_exists"));
            }
        }
        m.profile = p;
        m.verified = false;
        m.mailsSent = 1;
        return status(201, new JSONObject().put("created", true));
    }

    /** 404 without a profile; the surveys the profile's age allows once its e-mail is confirmed. */
    private JSONObject surveys(Member m) throws JSONException {
        if (m.profile == null) return status(404, new JSONObject().put("error", "profile_not_found"));
        JSONArray list = new JSONArray();
        if (m.verified) {
            int age = Period.between(LocalDate.parse(m.profile.getString("dob")), LocalDate.now()).getYears();
            for (String[] s : SURVEYS) {
                if (age >= Integer.parseInt(s[2])) {
                    list.put(new JSONObject().put("survey_id", s[0]).put("name", s[1]).put("currency_count", s[3])
                            .put("clickURL", "https://" + HOST + "/survey.php?id=" + s[0]));
                }
            }
        }
        return new JSONObject().put("surveys", list);
    }
}
