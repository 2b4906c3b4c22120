// Stand-in for the chat websocket server (chatserver.example/chat), which can't be had here.
package standin;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The chat: it keeps the messages of the run, checks each connection's credentials
 * ("rid.lastseen.293" and the account id, as basic authorization), sends every new, edited or
 * deleted message to all connected clients and answers each request type the app sends. Over HTTP
 * it answers the chat's settings and detects a message's language for the translate link.
 */
public final class ChatSocket implements Sockets.Handler, Backend.Area {
    /** How many messages one page holds. */
    static final int PAGE = 50;
    /** The least time between two messages of one user, in ms. */
    static final long THROTTLE = 2000;
    static final String RULES = "1. Be kind to each other.\n2. English only.\n3. No spam, no referral links, no advertising.\n"
            + "Moderators mute those who break these rules.";
    /** Text commands, with what they do. */
    static final String[][] COMMANDS = {{"/online", "How many users are in the chat"}, {"/rules", "Show the chat rules"}};

    /** One message. */
    public static final class Message {
        public final long id;
        public final long time = System.currentTimeMillis() / 1000;
        public final Backend.User user;
        public volatile String text;
        public final Message reply;
        public final java.util.Set<String> reporters = ConcurrentHashMap.newKeySet();

        Message(long id, Backend.User user, String text, Message reply) {
            this.id = id;
            this.user = user;
            this.text = text;
            this.reply = reply;
        }
    }

    /** One connection: its user and the channel it shows ("0", or "usermsgs-<uid>"). */
    private static final class Session {
        final Backend.User user;
        volatile String channel = "0";
        volatile int kind;

        Session(Backend.User user) {
            this.user = user;
        }
    }

    private final Backend backend;
    public final List<Message> messages = new CopyOnWriteArrayList<>();
    /** Chat ranks by rid: 2 a bot, 1 and 3 moderators; others 0. */
    public final Map<String, Integer> ranks = new ConcurrentHashMap<>();
    /** The end of each user's mute, in epoch seconds, and how often they were muted. */
    public final Map<String, Long> mutedUntil = new ConcurrentHashMap<>();
    public final Map<String, Integer> muteCounts = new ConcurrentHashMap<>();
    private final Map<String, Long> lastSent = new ConcurrentHashMap<>();
    private long nextId = 1;

    private final Set<WebSocket> clients = ConcurrentHashMap.newKeySet();

    ChatSocket(Backend backend) {
        this.backend = backend;
    }

    @Override
    public boolean accepts(ClientHandshake request) {
        return account(request) != null;
    }

    private Backend.User account(ClientHandshake request) {
        String auth = request.getFieldValue("Authorization");
        if (!auth.startsWith("Basic ")) return null;
        String[] pair = new String(Base64.getDecoder().decode(auth.substring(6)), StandardCharsets.UTF_8).split(":", 2);
        Backend.User user = pair.length == 2 ? backend.users.get(pair[1]) : null;
        return user != null && pair[0].matches(user.rid + "\\.\\d+\\.293") ? user : null;
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        conn.setAttachment(new Session(account(handshake)));
        clients.add(conn);
    }

    @Override
    public void onClose(WebSocket conn) {
        clients.remove(conn);
    }

    @Override
    public synchronized void onMessage(WebSocket conn, String text) {
        Session s = conn.getAttachment();
        try {
            JSONObject in = new JSONObject(text);
            JSONObject out = reply(conn, s, in);
            if (out != null) conn.send(out.toString());
        } catch (JSONException e) {
            conn.send("{\"type\":\"toast\",\"msg\":\"Bad request\"}");
        }
    }

    private JSONObject reply(WebSocket conn, Session s, JSONObject in) throws JSONException {
        Backend.User me = s.user;
        switch (in.optString("type")) {
            case "userinfo": {
                JSONObject out = new JSONObject().put("type", "userinfo").put("rank", rank(me)).put("lvl", me.level())
                        .put("username", name(me)).put("avatarUrl", backend.accountSettings.avatar(me));
                long muted = mutedFor(me);
                return muted > 0 ? out.put("muted", muted) : out;
            }
            case "msgs":
                s.channel = in.optString("channel", "0");
                return page(s, in.getInt("direction"), in.getLong("frommsg"), in.optLong("lsm"));
            case "usermsgs":
                s.channel = "usermsgs-" + in.getInt("user");
                s.kind = in.optInt("kind", 1);
                return page(s, 0, 0, 0);
            case "gotoend": {
                JSONObject out = page(s, 0, 0, 0);
                return new JSONObject().put("type", "gotoend").put("avs", out.get("avs")).put("arr", out.get("arr"));
            }
            case "msg":
                return send(conn, s, in);
            case "editmsg": {
                Message m = find(in.getLong("id"));
                if (m == null || m.user != me) return toast("You can only edit your own messages.");
                m.text = in.getString("msg");
                broadcast(new JSONObject().put("type", "editmsg").put("msgid", m.id).put("msg", m.text));
                return null;
            }
            case "delmsg": {
                JSONArray ids = in.getJSONArray("ids"), gone = new JSONArray();
                for (int i = 0; i < ids.length(); i++) {
                    Message m = find(ids.getLong(i));
                    if (m != null && (m.user == me || moderator(me))) {
                        messages.remove(m);
                        gone.put(m.id);
                    }
                }
                if (gone.length() == 0) return toast("You can't delete this message.");
                broadcast(new JSONObject().put("type", "delmsgs").put("arr", gone.toString()));
                return null;
            }
            case "reportmsg": {
                Message m = find(in.getLong("id"));
                if (m != null) m.reporters.add(me.rid);
                return null;
            }
            case "mute": {
                Message m = find(in.getLong("id"));
                if (!moderator(me)) return toast("Only moderators can mute.");
                if (m == null) return toast("This message is gone.");
                String rid = m.user.rid;
                int days = in.getInt("period");
                if (days > 0) {
                    mutedUntil.put(rid, System.currentTimeMillis() / 1000 + days * 86400L);
                    muteCounts.merge(rid, 1, Integer::sum);
                } else {
                    mutedUntil.remove(rid);
                }
                for (WebSocket c : clients) {
                    Session other = c.getAttachment();
                    if (other != null && other.user == m.user) c.send(reply(c, other, new JSONObject().put("type", "userinfo")).toString());
                }
                return new JSONObject().put("type", "mute").put("user", Integer.parseInt(rid)).put("flags", flags(m.user))
                        .put("count", muteCounts.getOrDefault(rid, 0))
                        .put("toast", days > 0 ? name(m.user) + " is muted for " + days + " days" : name(m.user) + " is unmuted");
            }
            case "extendeduserinfo": {
                Message m = find(in.getLong("msgid"));
                if (!moderator(me) || m == null) return toast("No information.");
                Backend.User u = m.user;
                int count = 0, reported = 0;
                for (Message x : messages) {
                    if (x.user == u) {
                        count++;
                        if (!x.reporters.isEmpty()) reported++;
                    }
                }
                return new JSONObject().put("type", "extendeduserinfo").put("user", u.rid).put("level", u.level())
                        .put("messages", count).put("reported", reported).put("mutes", muteCounts.getOrDefault(u.rid, 0))
                        .put("muted", mutedFor(u) > 0 ? "yes" : "no");
            }
            case "commands": {
                JSONArray arr = new JSONArray();
                for (String[] c : COMMANDS) arr.put(new JSONObject().put("c", c[0]).put("d", c[1]));
                return new JSONObject().put("type", "commands").put("arr", arr.toString());
            }
            case "rules":
                return new JSONObject().put("type", "rules").put("msg", RULES);
            case "send_translate_link": {
                Message m = find(in.getLong("id"));
                if (!moderator(me) || m == null) return toast("No such message.");
                String link = "https://translate.google.com/?sl=" + in.getString("lang") + "&tl=en&text="
                        + java.net.URLEncoder.encode(m.text, StandardCharsets.UTF_8);
                for (WebSocket c : clients) {
                    Session other = c.getAttachment();
                    if (other != null && other.user == m.user) c.send(toast("Please write in English. Your message translated: " + link).toString());
                }
                return toast("The link was sent to " + name(m.user) + ".");
            }
            default:
                return toast("Unknown request.");
        }
    }

    @Override
    public JSONObject answer(StandInServer.Request r) throws Exception {
        if (r.path.equals("/getdata") && r.param("data").equals("chat")) {
            Backend.User u = backend.account(r);
            return new JSONObject().put("minchat", "10").put("lvl", u.level()).put("rank", rank(u)).put("muted", mutedFor(u));
        }
        if (r.path.equals("/data") && r.json().optString("type").equals("detect_language")) {
            backend.account(r);
            return new JSONObject().put("lang", language(r.json().getString("text"))).put("msgid", r.json().optLong("msgid"));
        }
        return null;
    }

    /** Common words of some languages written in Latin letters. */
    private static final String[][] WORDS = {
            {"en", "the and is are you to of in it what this that have not"},
            {"es", "el la que de y es los por hola como pero muy una gracias"},
            {"pt", "o que não e é você um uma obrigado olá mas muito com está"},
            {"fr", "le la et est je vous les des bonjour pas une avec mais très"},
            {"de", "der die und ist ich nicht das du hallo ein eine mit aber sehr"},
            {"it", "il che non sono ciao come per una è gli della grazie molto"},
            {"tr", "bir ve bu ne merhaba nasıl için var değil çok ben sen"},
            {"id", "yang dan ini saya tidak apa itu ada untuk dengan kamu"}};

    /** The language of a text: by its script, or for Latin letters by the common words it has. */
    static String language(String text) {
        Map<Character.UnicodeScript, Integer> scripts = new java.util.EnumMap<>(Character.UnicodeScript.class);
        text.codePoints().filter(Character::isLetter).forEach(c -> scripts.merge(Character.UnicodeScript.of(c), 1, Integer::sum));
        Character.UnicodeScript top = Character.UnicodeScript.LATIN;
        for (Map.Entry<Character.UnicodeScript, Integer> e : scripts.entrySet()) if (e.getValue() > scripts.getOrDefault(top, 0)) top = e.getKey();
        switch (top) {
            case CYRILLIC: return "ru";
            case ARABIC: return "ar";
            case HAN: return "zh";
            case HIRAGANA: case KATAKANA: return "ja";
            case HANGUL: return "ko";
            case GREEK: return "el";
            case HEBREW: return "he";
            case DEVANAGARI: return "hi";
            case THAI: return "th";
            default: break;
        }
        String best = "en";
        int most = 0;
        List<String> words = java.util.Arrays.asList(text.toLowerCase(java.util.Locale.ROOT).split("[^\\p{L}]+"));
        for (String[] lang : WORDS) {
            int n = 0;
            for (String w : lang[1].split(" ")) n += java.util.Collections.frequency(words, w);
            if (n > most) {
                most = n;
                best = lang[0];
            }
        }
        return best;
    }

    /** A new message: refused while muted or too fast, a command answered, else kept and sent to all. */
    private JSONObject send(WebSocket conn, Session s, JSONObject in) throws JSONException {
        Backend.User me = s.user;
        String text = in.getString("msg").trim(), uuid = in.getString("uuid");
        if (mutedFor(me) > 0) return new JSONObject().put("type", "cancelmsg").put("uuid", uuid).put("msg", text).put("r", "You are muted.");
        long now = System.currentTimeMillis();
        Long last = lastSent.get(me.rid);
        if (last != null && now - last < THROTTLE) {
            return new JSONObject().put("type", "spammsg").put("msg", text).put("s", (THROTTLE - (now - last) + 999) / 1000);
        }
        lastSent.put(me.rid, now);
        if (text.equals("/online")) {
            return new JSONObject().put("type", "cancelmsg").put("uuid", uuid).put("msg", "").put("r", clients.size() + " users online");
        }
        if (text.equals("/rules")) {
            conn.send(new JSONObject().put("type", "cancelmsg").put("uuid", uuid).put("msg", "").put("r", "Chat rules").toString());
            return reply(conn, s, new JSONObject().put("type", "rules"));
        }
        Message m = new Message(nextId++, me, text, in.has("replyid") ? find(in.getLong("replyid")) : null);
        messages.add(m);
        conn.send(new JSONObject().put("type", "").put("ch", "0").put("appr", 1).put("uuid", uuid).put("i", m.id)
                .put("r", name(me)).put("v", backend.accountSettings.avatar(me)).put("l", me.level()).toString());
        JSONObject live = json(m).put("type", "").put("ch", "0");
        for (WebSocket c : clients) {
            Session other = c.getAttachment();
            if (c != conn && other != null && other.user != me) c.send(live.toString());
        }
        return null;
    }

    /** A page of the session's channel: the newest, or older (-1) or newer (1) than frommsg. */
    private JSONObject page(Session s, int direction, long from, long lastSeen) throws JSONException {
        List<Message> list = new ArrayList<>();
        for (Message m : messages) {
            if (s.channel.equals("0") || s.channel.equals("usermsgs-" + m.user.rid) && (s.kind != 2 || !m.reporters.isEmpty())) list.add(m);
        }
        int start, end;
        if (direction == 1) {
            start = 0;
            while (start < list.size() && list.get(start).id <= from) start++;
            end = Math.min(list.size(), start + PAGE);
        } else if (direction == -1) {
            end = 0;
            while (end < list.size() && list.get(end).id < from) end++;
            start = Math.max(0, end - PAGE);
        } else {
            // Around the last seen message: some before it, the rest after it.
            int seen = 0;
            while (seen < list.size() && list.get(seen).id <= from) seen++;
            if (from <= 0 || seen == list.size()) seen = list.size();
            start = Math.max(0, seen - PAGE / 2);
            end = Math.min(list.size(), Math.max(seen, start + PAGE));
            start = Math.max(0, end - PAGE);
        }
        JSONArray arr = new JSONArray(), avs = new JSONArray();
        long newest = lastSeen;
        for (Message m : list.subList(start, end)) {
            arr.put(json(m));
            avs.put(new JSONObject().put("u", m.user.rid).put("v", backend.accountSettings.avatar(m.user)));
            newest = Math.max(newest, m.id);
        }
        int newer = 0;
        for (Message m : list) if (m.id > newest) newer++;
        JSONObject out = new JSONObject().put("type", "msgs").put("ch", s.channel).put("direction", Integer.toString(direction))
                .put("nm", Integer.toString(newer)).put("avs", avs.toString()).put("arr", arr.toString());
        long muted = mutedFor(s.user);
        return muted > 0 ? out.put("muted", muted) : out;
    }

    /** A message as the app's list reads it; numbers as text except x. */
    private JSONObject json(Message m) throws JSONException {
        Backend.User u = m.user;
        JSONObject o = new JSONObject().put("i", Long.toString(m.id)).put("t", Long.toString(m.time)).put("u", u.rid)
                .put("r", name(u)).put("a", Integer.toString(rank(u))).put("l", Integer.toString(u.level()))
                .put("f", Integer.toString(muteCounts.getOrDefault(u.rid, 0))).put("x", flags(u)).put("s", "0").put("m", m.text).put("v", backend.accountSettings.avatar(u));
        if (m.reply != null) {
            o.put("p", new JSONObject().put("i", Long.toString(m.reply.id)).put("n", name(m.reply.user)).put("m", m.reply.text));
        }
        return o;
    }

    private void broadcast(JSONObject o) {
        for (WebSocket c : clients) if (c.isOpen()) c.send(o.toString());
    }

    private Message find(long id) {
        for (Message m : messages) if (m.id == id) return m;
        return null;
    }

    private static JSONObject toast(String text) throws JSONException {
        return new JSONObject().put("type", "toast").put("msg", text);
    }

    static String name(Backend.User u) {
        return u.username.isEmpty() ? "user" + u.rid : u.username;
    }

    private int rank(Backend.User u) {
        return ranks.getOrDefault(u.rid, 0);
    }

    private boolean moderator(Backend.User u) {
        int r = rank(u);
        return r == 1 || r == 3;
    }

    /** Bit 1: the user is muted. */
    private int flags(Backend.User u) {
        return mutedFor(u) > 0 ? 1 : 0;
    }

    private long mutedFor(Backend.User u) {
        Long until = mutedUntil.get(u.rid);
        return until == null ? 0 : Math.max(0, until - System.currentTimeMillis() / 1000);
    }
}
