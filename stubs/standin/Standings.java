// Stand-in for the app's backend, its part for tasks, the leaderboard and user profiles.
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Tasks (/gettasks, claimtask, checktask), the daily leaderboard of what users earned, its Hall of
 * Fame and extra prize, and the public profiles.
 */
final class Standings implements Backend.Area {
    /** One step of a task chain: what it measures, its target, reward and xp, and the step after it. */
    private static final class Task {
        final int id, target, reward, xp, next;
        final String what, text;

        Task(int id, String what, int target, String text, int reward, int xp, int next) {
            this.id = id;
            this.what = what;
            this.target = target;
            this.text = text;
            this.reward = reward;
            this.xp = xp;
            this.next = next;
        }
    }

    private static final Task[] TASKS = {
            new Task(1, "level", 3, "Reach level 3", 500, 50, 2),
            new Task(2, "level", 5, "Reach level 5", 1000, 100, 3),
            new Task(3, "level", 10, "Reach level 10", 5000, 300, 0),
            new Task(11, "earned", 1000, "Earn 1,000 nautri", 100, 20, 12),
            new Task(12, "earned", 10000, "Earn 10,000 nautri", 1000, 100, 13),
            new Task(13, "earned", 100000, "Earn 100,000 nautri", 10000, 500, 0),
            new Task(21, "verified", 1, "Verify your e-mail address", 300, 30, 0)};
    /** The first step of each chain. */
    private static final int[] CHAINS = {1, 11, 21};

    private final Backend backend;
    /** Completed tasks per user id: task id to the time it was claimed (s). */
    private final Map<String, Map<Integer, Long>> completed = new ConcurrentHashMap<>();
    /** Tasks whose CHECK passed, per user id. */
    private final Map<String, java.util.Set<Integer>> checked = new ConcurrentHashMap<>();

    Standings(Backend backend) {
        this.backend = backend;
    }

    @Override
    public JSONObject answer(StandInServer.Request r) throws Exception {
        if (r.path.equals("/gettasks")) return tasks(backend.account(r), r.param("type").equals("completed"));
        if (r.path.equals("/getdata")) {
            switch (r.param("data")) {
                case "leaderboard":
                    return leaderboard(backend.account(r), r.param("extra"));
                case "leaderboard_extra_prize_info":
                    backend.account(r);
                    return new JSONObject().put("answer", "48").put("str", "The first place of today's leaderboard also wins the extra prize: "
                            + EXTRA_PERCENT + "% of all that users earned today, now " + String.format(java.util.Locale.US, "%,d", extraPrize()) + " nautri.").put("more", "https://company.example/extraprize.html");
                case "profile":
                    backend.account(r);
                    return profile(r.param("extra"));
                default:
                    return null;
            }
        }
        if (r.path.equals("/data")) {
            JSONObject body = r.json();
            switch (body.optString("type")) {
                case "claimtask":
                    return claim(backend.account(r), body.getInt("task"));
                case "checktask":
                    return check(backend.account(r), body.getInt("task"));
                default:
                    return null;
            }
        }
        return null;
    }

    // --- tasks

    private static Task task(int id) {
        for (Task t : TASKS) if (t.id == id) return t;
        return null;
    }

    private Map<Integer, Long> completed(Backend.User u) {
        return completed.computeIfAbsent(u.id, k -> new ConcurrentHashMap<>());
    }

    /** How far the user is in a task, by what it measures. */
    private double progress(Backend.User u, Task t) {
        switch (t.what) {
            case "level":
                return u.level();
            case "earned":
                return earned(u, null);
            default:
                return checked.getOrDefault(u.id, java.util.Set.of()).contains(t.id) ? 1 : 0;
        }
    }

    /** The step of a chain the user is at, or null when the chain is done. */
    private Task current(Backend.User u, int first) {
        Task t = task(first);
        while (t != null && completed(u).containsKey(t.id)) t = task(t.next);
        return t;
    }

    private JSONObject taskJson(Backend.User u, Task t) throws JSONException {
        Long done = completed(u).get(t.id);
        int users = 0;
        for (Map<Integer, Long> c : completed.values()) if (c.containsKey(t.id)) users++;
        JSONObject json = new JSONObject().put("i", t.id).put("d", t.text).put("r", Integer.toString(t.reward)).put("rt", 0)
                .put("p", done != null ? t.target : Math.min(progress(u, t), t.target)).put("e", t.target).put("xp", t.xp).put("uc", users);
        if (done != null) json.put("t", done);
        if (t.what.equals("verified") && done == null) json.put("cb", true);
        return json;
    }

    private JSONObject tasks(Backend.User u, boolean done) throws JSONException {
        JSONArray list = new JSONArray();
        if (done) {
            for (Task t : TASKS) if (completed(u).containsKey(t.id)) list.put(taskJson(u, t));
        } else {
            for (int first : CHAINS) {
                Task t = current(u, first);
                if (t != null) list.put(taskJson(u, t));
            }
        }
        return new JSONObject().put("tasks", list.toString());
    }

    private JSONObject claim(Backend.User u, int id) throws JSONException {
        Task t = task(id);
        if (t == null || completed(u).containsKey(id)) return Backend.error("11");
        if (progress(u, t) < t.target) return Backend.error("11");
        completed(u).put(id, System.currentTimeMillis() / 1000);
        u.earn("Task: " + t.text, t.reward);
        u.addHistory(5, t.reward, "ttype", 0);
        u.xp += t.xp;
        JSONObject reply = new JSONObject().put("answer", "48");
        Task next = task(t.next);
        if (next != null) reply.put("newtask", taskJson(u, next));
        return reply;
    }

    /** A task with a CHECK button is done once its condition holds on the server. */
    private JSONObject check(Backend.User u, int id) throws JSONException {
        Task t = task(id);
        if (t == null || !t.what.equals("verified")) return new JSONObject().put("answer", "30").put("message", "This task has nothing to check.");
        if (u.verified != 1) return new JSONObject().put("answer", "31");
        checked.computeIfAbsent(u.id, k -> ConcurrentHashMap.newKeySet()).add(id);
        return new JSONObject().put("answer", "48");
    }

    // --- the leaderboard

    private static final int EXTRA_PERCENT = 10;

    private static long day(long time) {
        return Math.floorDiv(time, 86400L);
    }

    static long today() {
        return day(System.currentTimeMillis() / 1000);
    }

    /** What a user earned on a day (UTC, in days since 1970), or in all when day is null. */
    static long earned(Backend.User u, Long day) {
        long sum = 0;
        synchronized (u.earnings) {
            for (Object[] e : u.earnings) if (day == null || day((Long) e[1]) == day) sum += (Long) e[2];
        }
        return sum;
    }

    /** The users ranked by what they earned on a day, most first; the earlier account first on a tie. */
    private List<Backend.User> ranked(long day) {
        List<Backend.User> list = new ArrayList<>(backend.users.values());
        list.sort(Comparator.comparingLong((Backend.User u) -> -earned(u, day)).thenComparingInt(u -> Integer.parseInt(u.rid)));
        return list;
    }

    /** The user's place on today's leaderboard (1 is first). */
    int rank(Backend.User u) {
        return ranked(today()).indexOf(u) + 1;
    }

    /** The prize of a place: the first 100 share the day's pool. */
    private static int prize(int rank) {
        return rank <= 100 ? 10000 / rank : 0;
    }

    private long extraPrize() {
        long total = 0;
        for (Backend.User u : backend.users.values()) total += earned(u, today());
        return total * EXTRA_PERCENT / 100;
    }

    private JSONObject leaderboard(Backend.User me, String extra) throws JSONException {
        JSONArray rows = new JSONArray();
        int type = extra.equals("old") ? 1 : extra.equals("HoF") ? 2 : 0;
        if (type == 2) {
            // The Hall of Fame: the first place of each past day, the latest first.
            for (long day = today() - 1, n = 0; n < 30; day--, n++) {
                Backend.User winner = ranked(day).get(0);
                long points = earned(winner, day);
                if (points > 0) rows.put(row(winner, rows.length() + 1, points, prize(1), LocalDate.ofEpochDay(day).toString(), 0));
            }
            return new JSONObject().put("lb", rows.toString()).put("type", 2);
        }
        long day = today() - type;
        List<Backend.User> ranked = ranked(day);
        // Yesterday's XNO went to the first verified user; those drawn before it were not eligible.
        boolean drawn = false;
        for (int i = 0; i < Math.min(100, ranked.size()); i++) {
            Backend.User u = ranked.get(i);
            int mark = 0;
            if (type == 1 && !drawn && earned(u, day) > 0) {
                drawn = u.verified == 1;
                mark = drawn ? 1 : 2;
            }
            rows.put(row(u, i + 1, earned(u, day), prize(i + 1), "", mark));
        }
        JSONObject reply = new JSONObject().put("lb", rows.toString()).put("type", type);
        if (type == 0) {
            reply.put("rank", rank(me)).put("earned", earned(me, day)).put("next", 86400 - (System.currentTimeMillis() / 1000) % 86400)
                    .put("resetinfo", "The leaderboard starts anew every day at 00:00 UTC.")
                    .put("extra", new JSONObject().put("p", String.format(java.util.Locale.US, "%,d nautri", extraPrize())).put("s", "Extra prize for the first place").toString());
        }
        return reply;
    }

    private static JSONArray row(Backend.User u, int rank, long points, int prize, String note, int mark) {
        return new JSONArray().put(Integer.parseInt(u.rid)).put(u.username).put(rank).put(points).put(prize).put(note).put(mark);
    }

    // --- profiles

    private JSONObject profile(String rid) throws JSONException {
        Backend.User u = null;
        for (Backend.User x : backend.users.values()) if (x.rid.equals(rid)) u = x;
        if (u == null) return Backend.error("5");
        JSONArray activity = new JSONArray();
        long now = System.currentTimeMillis() / 1000;
        synchronized (u.earnings) {
            // The newest first: what (URL-encoded), how long ago (s) and the amount.
            for (int i = u.earnings.size() - 1; i >= 0 && activity.length() < 20; i--) {
                Object[] e = u.earnings.get(i);
                activity.put(new JSONArray().put(URLEncoder.encode((String) e[0], StandardCharsets.UTF_8)).put(now - (Long) e[1]).put(e[2]));
            }
        }
        return new JSONObject().put("profile", new JSONObject().put("u", u.username.isEmpty() ? u.rid : u.username).put("l", u.level())
                .put("j", now - u.joined).put("a", activity).put("p", u.privateProfile)
                .put("e", earned(u, null)).put("t", backend.accountSettings.showTrees.getOrDefault(u.id, true) ? WalletArea.trees(u) : -1)
                .put("av", backend.accountSettings.avatar(u)).put("b", backend.accountSettings.badge(u)));
    }
}
