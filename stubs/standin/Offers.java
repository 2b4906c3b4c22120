// Stand-in for the backend's offer and ad endpoints, and for the ad and survey networks' servers
// (Coinzilla, CPX Research), which can't be had here.
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The offerwall list and its opening, rewarded videos with their captcha, the sponsored ads, the
 * AdGate offers of the home screen and the reports, answered from what each user did this run.
 */
public final class Offers implements Backend.Area {
    /** Hosts of the ad and survey networks; their requests carry no signature. */
    static final Set<String> AD_HOSTS = Set.of("request-global.czilladx.com", "adserver.example", "live-api.cpx-research.com");
    /** Rewarded videos: a batch of this many pays REWARD, then the next batch waits COOLDOWN seconds. */
    static final int BATCH = 3, REWARD = 30, COOLDOWN = 900;
    /** The /getdata requests answered here, besides requestad,<place>. */
    static final Set<String> MY_DATA = Set.of("rewarding_ad_captcha", "servead", "adgate_offer_click_info", "adgate_offer_click", "report_offer");

    /** An offerwall: id, SDK key, opens a day, level needed, bonus %, tag; custom ones also a row of their own. */
    static final class Wall {
        final int id, dailyLimit, minLevel, bonus;
        final String name, key, tag;
        String image, color, desc, link;

        Wall(int id, String name, String key, int dailyLimit, int minLevel, int bonus, String tag) {
            this.id = id;
            this.name = name;
            this.key = key;
            this.dailyLimit = dailyLimit;
            this.minLevel = minLevel;
            this.bonus = bonus;
            this.tag = tag;
        }

        Wall custom(String image, String color, String desc, String link) {
            this.image = image;
            this.color = color;
            this.desc = desc;
            this.link = link;
            return this;
        }
    }

    /** A house ad: shown to each user until its impression is counted, while its budget lasts. */
    public static final class HouseAd {
        final int id, budget;
        final String title, desc, url;
        public final Set<String> seenBy = ConcurrentHashMap.newKeySet();
        volatile int impressions;

        HouseAd(int id, int budget, String title, String desc, String url) {
            this.id = id;
            this.budget = budget;
            this.title = title;
            this.desc = desc;
            this.url = url;
        }
    }

    /** An AdGate offer of the home screen: id, name, description, requirement and events (name, reward). */
    static final class AdGateOffer {
        final long id;
        final String name, desc, needs;
        final Object[][] events;

        AdGateOffer(long id, String name, String desc, String needs, Object[]... events) {
            this.id = id;
            this.name = name;
            this.desc = desc;
            this.needs = needs;
            this.events = events;
        }
    }

    /** One user's rewarded videos. */
    public static final class Video {
        public int watched, loaded, failed, partial;
        long nextAt;
        boolean captchaSolved;
        String captchaId = "";
        String captchaGrid = "";
        int captchaAnswer = -1;
    }

    final List<Wall> walls = List.of(
            new Wall(5, "AdGate Rewards", "adgate-wall-7f3a", 20, 0, 10, "HOT"),
            new Wall(6, "CPX Research Surveys", "cpx-app-3121", 20, 0, 0, null),
            new Wall(3, "TheoremReach Surveys", "tr-api-9c41", 20, 0, 0, null),
            new Wall(4, "Playtime", "playtime-5d20", 20, 0, 0, "NEW"),
            new Wall(8, "Timewall", "timewall-oid-18", 20, 0, 5, null),
            new Wall(11, "ObroroMedia Offers", "obroro-adwall-11", 20, 0, 0, null),
            new Wall(17, "MyChips Offers", "mychips-unit-44", 10, 0, 0, null)
                    .custom("https://adserver.example/img/mychips.png", "#FF3D2F5C", "Games and apps from MyChips.", ""),
            new Wall(21, "Partner Offers", "partner-1", 5, 5, 0, "VIP")
                    .custom("https://adserver.example/img/partner.png", "#FF5C2F3D", "Offers of our partners, for level 5 and up.",
                            "https://partner.example/offers"));
    public final List<HouseAd> houseAds = List.of(
            new HouseAd(1, 1000, "Plant a tree", "Every 100 claims plant a tree.", "https://app-site.example/trees"),
            new HouseAd(2, 1000, "Invite your friends", "Earn a share of what they earn.", "https://app-site.example/referral"));
    final List<AdGateOffer> adGateOffers = List.of(
            new AdGateOffer(7001, "Kingdom Builder", "Build your kingdom and earn.", "<b>Install</b> and reach level 10",
                    new Object[]{"Install", 50}, new Object[]{"Reach level 10", 450}),
            new AdGateOffer(7002, "Word Quest", "Solve word puzzles.", "Install and finish 20 puzzles", new Object[]{"Finish 20 puzzles", 300}),
            new AdGateOffer(7003, "Shop Cashback", "Sign up and shop.", "Sign up and buy once", new Object[]{"Sign up", 20}, new Object[]{"First purchase", 900}));

    /** Opens of each wall, by user id, wall and day. */
    final Map<String, Integer> opens = new ConcurrentHashMap<>();
    final Map<String, Video> videos = new ConcurrentHashMap<>();
    /** Ads each user was given at the faucet claim. */
    final Map<String, Integer> claimAds = new ConcurrentHashMap<>();
    /** AdGate offers each user clicked, and those they reported ("reason,offer"). */
    public final Map<String, Set<Long>> clicked = new ConcurrentHashMap<>();
    public final Map<String, Set<String>> reportedOffers = new ConcurrentHashMap<>();
    /** Offerwall reports: "user wall reason message". */
    public final List<String> wallReports = new CopyOnWriteArrayList<>();
    /** Coinzilla impressions by creative, and each user's CPX surveys (id, minutes, reward) and finished ones. */
    public final Map<String, Integer> coinzillaImpressions = new ConcurrentHashMap<>();
    final Map<String, List<int[]>> surveys = new ConcurrentHashMap<>();
    public volatile boolean cpxEnabled = true;
    private final Backend backend;
    private final SecureRandom random = new SecureRandom();

    Offers(Backend backend) {
        this.backend = backend;
    }

    @Override
    public JSONObject answer(StandInServer.Request r) throws Exception {
        if (AD_HOSTS.contains(r.host)) return network(r);
        switch (r.path) {
            case "/offerwalls":
                return offerwalls(backend.account(r));
            case "/getoffer":
                return getOffer(backend.account(r), Integer.parseInt(r.param("offer")), r.param("vpn").equals("1"));
            case "/getadcolony":
                return video(backend.account(r), r.param("check").equals("1"));
            case "/updrewardedad":
                return r.param("type").equals("0") ? videoStatus(backend.account(r), Integer.parseInt(r.param("status"))) : null;
            case "/getdata":
                return getData(r);
            case "/data":
                return data(r, r.json());
            default:
                return null;
        }
    }

    public Video video(Backend.User u) {
        return videos.computeIfAbsent(u.id, k -> new Video());
    }

    Wall wall(int id) {
        for (Wall w : walls) if (w.id == id) return w;
        return null;
    }

    private static long today() {
        return System.currentTimeMillis() / 86400000L;
    }

    private int opensToday(Backend.User u, Wall w) {
        return opens.getOrDefault(u.id + ":" + w.id + ":" + today(), 0);
    }

    private static JSONObject answer(String code) throws JSONException {
        return new JSONObject().put("answer", code);
    }

    /** The list: walls at their daily limit greyed and last, then the rewarded-video state. */
    private JSONObject offerwalls(Backend.User u) throws JSONException {
        JSONArray list = new JSONArray().put(new JSONObject().put("id", 1));
        JSONArray order = new JSONArray().put(1);
        List<Integer> spent = new ArrayList<>();
        for (Wall w : walls) {
            boolean full = opensToday(u, w) >= w.dailyLimit;
            JSONObject row = new JSONObject().put("id", w.id).put("disabled", full ? 1 : 0).put("bonus", w.bonus);
            if (w.tag != null) row.put("tag", w.tag);
            if (w.image != null) {
                row.put("title", w.name).put("image", w.image).put("color", w.color).put("desc", w.desc).put("link", w.link);
            }
            list.put(row);
            if (full) spent.add(w.id);
            else order.put(w.id);
        }
        for (int id : spent) order.put(id);
        Video v = video(u);
        return new JSONObject().put("offerwalls", list).put("order", order).put("requestad", !houseAds.isEmpty())
                .put("adcount", v.watched + "/" + BATCH).put("nextad", secondsLeft(v)).put("waiting", false);
    }

    private JSONObject getOffer(Backend.User u, int id, boolean vpn) throws JSONException {
        Wall w = wall(id);
        if (w == null) return answer("44");
        if (vpn) return answer("37");
        if (u.level() < w.minLevel) return answer("45").put("unlockMessage", "Reach level " + w.minLevel + " to unlock " + w.name + ".");
        if (opensToday(u, w) >= w.dailyLimit) return answer("40");
        opens.merge(u.id + ":" + w.id + ":" + today(), 1, Integer::sum);
        // The key goes to the wall's SDK; the home screen reads it as type and tag, and opens click.
        return answer("39").put("key", w.key).put("extra", u.id).put("type", w.key).put("tag", w.key)
                .put("click", w.link == null ? "" : w.link + "?u=" + u.rid);
    }

    private static int secondsLeft(Video v) {
        return (int) Math.max(0, (v.nextAt - System.currentTimeMillis() + 999) / 1000);
    }

    /** A tap on the video row (check 0), or the end of the countdown (check 1). */
    private JSONObject video(Backend.User u, boolean check) throws JSONException {
        Video v = video(u);
        synchronized (v) {
            String count = v.watched + "/" + BATCH;
            if (secondsLeft(v) > 0) return answer("49").put("nextad", Integer.toString(secondsLeft(v))).put("adcount", count);
            if (check) return answer("53").put("adcount", count);
            if (!v.captchaSolved) return answer("21");
            return answer("48").put("reward", Integer.toString(REWARD)).put("adcount", count).put("applov", true);
        }
    }

    /** The app's report of an ad: 2 watched to the end counts; the last of a batch pays. */
    private JSONObject videoStatus(Backend.User u, int status) throws JSONException {
        Video v = video(u);
        synchronized (v) {
            if (status == 1) v.loaded++;
            else if (status == 15 || status == 25) v.failed++;
            else if (status == 100) v.partial++;
            else if (status == 2 && v.captchaSolved && secondsLeft(v) == 0 && ++v.watched >= BATCH) {
                u.balance += REWARD;
                u.xp += 5;
                v.watched = 0;
                v.captchaSolved = false;
                v.nextAt = System.currentTimeMillis() + COOLDOWN * 1000L;
            }
        }
        return new JSONObject();
    }

    /** A new captcha: the sum of two numbers, to be found among 25 buttons. */
    private JSONObject captcha(Backend.User u) throws JSONException {
        Video v = video(u);
        int a = random.nextInt(8), b = random.nextInt(8);
        StringBuilder grid = new StringBuilder();
        for (int i = 0; i < 25; i++) {
            int n = random.nextInt(17);
            grid.append(n == 16 || n == a + b ? 'x' : Character.forDigit(n, 16));
        }
        int at = random.nextInt(25);
        grid.setCharAt(at, Character.forDigit(a + b, 16));
        synchronized (v) {
            v.captchaId = backend.hex(6);
            v.captchaGrid = grid.toString();
            v.captchaAnswer = at;
        }
        return answer("48").put("captchaId", v.captchaId).put("data", v.captchaGrid).put("equation", a + " + " + b).put("type", 0);
    }

    private JSONObject getData(StandInServer.Request r) throws JSONException {
        String data = r.param("data");
        String extra = r.param("extra");
        if (!MY_DATA.contains(data) && !data.startsWith("requestad,")) return null;
        Backend.User u = backend.account(r);
        switch (data) {
            case "rewarding_ad_captcha":
                return captcha(u);
            case "servead": {
                HouseAd ad = houseAd(u, true);
                return ad == null ? answer("44") : answer("48").put("json", houseAdJson(ad, u).toString());
            }
            case "adgate_offer_click_info":
                return answer(clicked.getOrDefault(u.id, Set.of()).contains(Long.parseLong(extra)) ? "48" : "44");
            case "adgate_offer_click":
                clicked.computeIfAbsent(u.id, k -> ConcurrentHashMap.newKeySet()).add(Long.parseLong(extra));
                return answer("48");
            case "report_offer":
                reportedOffers.computeIfAbsent(u.id, k -> ConcurrentHashMap.newKeySet()).add(extra);
                return answer("48");
            default:
                // At the faucet claim every other ad is the house campaign's html banner.
                if (data.endsWith(",faucetclaim") && claimAds.merge(u.id, 1, Integer::sum) % 2 == 1) {
                    return answer("48").put("type", "0").put("json", new JSONObject().put("type", 2).put("promoted", true)
                            .put("html", "<a href=\"https://app-site.example/trees\"><img src=\"https://adserver.example/img/banner.png\"></a>").toString());
                }
                // A house ad the user hasn't seen yet, else the Coinzilla zone of the place.
                HouseAd ad = houseAd(u, false);
                if (ad != null) return answer("48").put("type", "0").put("json", houseAdJson(ad, u).toString());
                return answer("48").put("type", "1").put("zone", "pv-" + data.substring(10));
        }
    }

    private JSONObject data(StandInServer.Request r, JSONObject body) throws JSONException {
        switch (body.optString("type")) {
            case "rewarding_ad_captcha_solution": {
                Backend.User u = backend.account(r);
                Video v = video(u);
                synchronized (v) {
                    boolean right = body.optString("captcha_id").equals(v.captchaId)
                            && Integer.toString(v.captchaAnswer).equals(body.optString("solution"));
                    v.captchaId = "";
                    if (!right) return answer("21");
                    v.captchaSolved = true;
                }
                return answer("48");
            }
            case "report_offerwall":
                wallReports.add(backend.account(r).id + " " + body.getInt("offerwallid") + " " + body.getInt("reportid") + " " + body.optString("msg"));
                return answer("48");
            default:
                return null;
        }
    }

    private HouseAd houseAd(Backend.User u, boolean seenToo) {
        HouseAd best = null;
        for (HouseAd ad : houseAds) {
            if (ad.impressions >= ad.budget || (!seenToo && ad.seenBy.contains(u.id))) continue;
            if (best == null || ad.impressions < best.impressions) best = ad;
        }
        return best;
    }

    private static JSONObject houseAdJson(HouseAd ad, Backend.User u) throws JSONException {
        String img = "https://adserver.example/img/ad" + ad.id + ".png";
        return new JSONObject().put("name", "house" + ad.id).put("title", ad.title).put("description_short", ad.desc)
                .put("img", img).put("thumbnail", img).put("url", ad.url).put("promoted", true)
                .put("impressionUrl", "https://adserver.example/impression?ad=" + ad.id + "&u=" + u.id)
                .put("privacy", "https://app-site.example/privacy");
    }

    /** The home data's offers: AdGate offers the user hasn't reported, and the Timewall card. */
    void home(Backend.User u, JSONObject reply) throws JSONException {
        JSONArray list = new JSONArray();
        Set<String> reported = reportedOffers.getOrDefault(u.id, Set.of());
        for (AdGateOffer o : adGateOffers) {
            boolean hidden = false;
            for (String report : reported) hidden |= report.endsWith("," + o.id);
            if (hidden) continue;
            JSONArray events = new JSONArray();
            for (int i = 0; i < o.events.length; i++) {
                events.put(new JSONObject().put("id", Integer.toString(i + 1)).put("name", o.events[i][0]).put("reward", o.events[i][1].toString()));
            }
            list.put(new JSONObject().put("type", "adgate").put("id", Long.toString(o.id)).put("name", o.name).put("desc", o.desc)
                    .put("needs", o.needs).put("icon", "https://adserver.example/img/o" + o.id + ".png")
                    .put("click", "https://offers.example/click?o=" + o.id + "&s1=")
                    .put("support", "https://offers.example/support?o=" + o.id + "&s1=")
                    .put("preview", "https://offers.example/preview/" + o.id).put("events", events));
        }
        Wall timewall = wall(8);
        list.put(new JSONObject().put("type", "custom").put("name", timewall.name).put("desc", "Short tasks, +" + timewall.bonus + "% today.")
                .put("icon", "drawable/timewall").put("click", "openOfferwall:8").put("reward", "+" + timewall.bonus + "%")
                .put("gradient", "263649:334261").put("tag", "BONUS"));
        reply.put("offers", list.toString());
        if (cpxEnabled) reply.put("cpxEnabled", "1");
    }

    /** The ad and survey networks: Coinzilla's zones and impressions, house-ad impressions, CPX surveys. */
    private JSONObject network(StandInServer.Request r) throws JSONException {
        switch (r.path) {
            case "/serve/native-app.php": {
                String zone = r.param("z");
                // Only the zones this app is given have a campaign; others get no ad.
                if (!zone.startsWith("pv-")) return new JSONObject();
                String creative = "cz-" + zone.substring(3);
                return new JSONObject().put("cpm", 1.2).put("creativeId", creative).put("advertiserDomain", "wallet.example")
                        .put("ad", new JSONObject().put("title", "Secure crypto wallet").put("description", "Keep your coins safe, on every device.")
                                .put("description_short", "Keep your coins safe.").put("cta_button", "Get it")
                                .put("website", "wallet.example").put("name", "Wallet").put("url", "https://wallet.example/?c=" + creative)
                                .put("img", "https://wallet.example/ad.png").put("thumbnail", "https://wallet.example/ad-small.png")
                                .put("impressionUrl", "https://request-global.czilladx.com/serve/impression.php?c=" + creative));
            }
            case "/serve/impression.php":
                coinzillaImpressions.merge(r.param("c"), 1, Integer::sum);
                return new JSONObject();
            case "/impression":
                for (HouseAd ad : houseAds) {
                    if (Integer.toString(ad.id).equals(r.param("ad")) && ad.seenBy.add(r.param("u"))) ad.impressions++;
                }
                return new JSONObject();
            case "/api/get-surveys.php": {
                List<int[]> open = surveys.computeIfAbsent(r.param("ext_user_id"), k -> {
                    List<int[]> made = new CopyOnWriteArrayList<>();
                    for (int i = 1; i <= 4; i++) made.add(new int[]{1000 + random.nextInt(9000), 3 + random.nextInt(15), 20 + random.nextInt(80)});
                    return made;
                });
                JSONArray list = new JSONArray();
                for (int[] s : open) list.put(new JSONObject().put("id", Integer.toString(s[0])).put("loi", s[1]).put("payout", Integer.toString(s[2])));
                return new JSONObject().put("status", "success").put("count_available_surveys", list.length()).put("surveys", list)
                        .put("transactions", new JSONArray());
            }
            default:
                return Backend.error("404");
        }
    }
}
