// Stand-in for the mine game's servers (service.example, minegrid.example, game.example, server.example).
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.DeflaterOutputStream;

/**
 * The mine game: its worlds (50x50 maps of 25x25 tiles), their terrain, what lies under each tile,
 * the tiles revealed so far and the players' mines. A reveal costs nautri and energy and is pushed
 * to every client on the game socket.
 */
public final class Game implements Backend.Area {
    public static final int MAPS = 50, MAP_SIZE = 25, SIDE = MAPS * MAP_SIZE;
    public static final int REVEAL_COST = 10, LIFETIME_DAYS = 90;
    public static final double SUPER_RATIO = 2;
    /** By mine level: production per second, and the energy and nautri an upgrade to it costs. */
    static final double[] RATE = {0, 0.0002, 0.0005, 0.0012, 0.003, 0.0075};
    static final int[] ENERGY = {0, 0, 5, 10, 20, 40};
    static final int[] NAUTRI = {0, 0, 100, 250, 600, 1500};
    /** By tile type: 0 empty, 1 nautri, 2 energy, 3 mine, 4 super mine. */
    static final String[] NAMES = {"", "nautri", "energy", "Mine", "Super Mine"};
    static final int[] NAUTRI_TIERS = {25, 200, 10000}, ENERGY_TIERS = {1, 2, 3};

    public final GameSocket socket = new GameSocket();
    public final Map<Integer, World> worlds = new LinkedHashMap<>();
    private final Backend backend;

    Game(Backend backend) {
        this.backend = backend;
        worlds.put(1, new World(1, "Verdant Shores", 7));
        worlds.put(2, new World(2, "Ember Steppe", 11));
    }

    /** A revealed tile. */
    public static final class Tile {
        public final int x, y, terrain, type, amount;
        public final String identifier, revealer;

        Tile(int x, int y, int terrain, int type, int amount, String identifier, String revealer) {
            this.x = x;
            this.y = y;
            this.terrain = terrain;
            this.type = type;
            this.amount = amount;
            this.identifier = identifier;
            this.revealer = revealer;
        }

        /** As the game socket sends it: [x, y, terrain, type, identifier, user, amount, name, url]. */
        JSONArray row() {
            return new JSONArray().put(x).put(y).put(terrain).put(type).put(identifier).put(revealer).put(amount).put(NAMES[type]).put("");
        }
    }

    /** A mine and its owner; mined counts what it produced up to updated (ms). */
    public static final class Mine {
        public final Backend.User owner;
        public final int world, x, y;
        public final boolean superMine;
        public final long created = System.currentTimeMillis();
        public volatile int lvl = 1;
        public volatile boolean active = true;
        public volatile double mined, claimed;
        volatile long updated = created;

        Mine(Backend.User owner, int world, int x, int y, boolean superMine) {
            this.owner = owner;
            this.world = world;
            this.x = x;
            this.y = y;
            this.superMine = superMine;
        }

        double rate() {
            return RATE[lvl] * (superMine ? SUPER_RATIO : 1);
        }

        synchronized void accrue() {
            long now = System.currentTimeMillis();
            if (active) mined += rate() * (now - updated) / 1000.0;
            updated = now;
        }
    }

    public final class World {
        public final int id;
        public final String name;
        final long seed;
        /** Terrain at each corner of the tiles, (SIDE + 1) squared, row-major; made on first use. */
        private byte[] corners;
        /** What lies under the tiles that hold something, as {type, amount}, by x * SIDE + y. */
        public final Map<Integer, int[]> contents = new ConcurrentHashMap<>();
        public final Map<Integer, Tile> revealed = new ConcurrentHashMap<>();
        public final Map<Integer, Mine> mines = new ConcurrentHashMap<>();

        World(int id, String name, long seed) {
            this.id = id;
            this.name = name;
            this.seed = seed;
            Random random = new Random(seed);
            place(random, 1, NAUTRI_TIERS, new int[]{3000, 300, 5});
            place(random, 2, ENERGY_TIERS, new int[]{2000, 500, 100});
            place(random, 3, new int[]{1}, new int[]{800});
            place(random, 4, new int[]{1}, new int[]{30});
        }

        private void place(Random random, int type, int[] amounts, int[] counts) {
            for (int tier = 0; tier < amounts.length; tier++) {
                for (int n = 0; n < counts[tier]; ) {
                    if (contents.putIfAbsent(random.nextInt(SIDE * SIDE), new int[]{type, amounts[tier]}) == null) n++;
                }
            }
        }

        /** 0 water, 1 earth, 2 grass: two octaves of value noise over the corner grid. */
        public synchronized int corner(int x, int y) {
            if (corners == null) {
                corners = new byte[(SIDE + 1) * (SIDE + 1)];
                for (int cy = 0; cy <= SIDE; cy++) {
                    for (int cx = 0; cx <= SIDE; cx++) {
                        double v = 0.7 * noise(cx, cy, 40) + 0.3 * noise(cx, cy, 7);
                        corners[cy * (SIDE + 1) + cx] = (byte) (v < 0.42 ? 0 : v < 0.55 ? 1 : 2);
                    }
                }
            }
            return corners[y * (SIDE + 1) + x];
        }

        private double noise(int x, int y, int cell) {
            int gx = x / cell, gy = y / cell;
            double fx = (x % cell) / (double) cell, fy = (y % cell) / (double) cell;
            double top = lattice(gx, gy, cell) * (1 - fx) + lattice(gx + 1, gy, cell) * fx;
            double bottom = lattice(gx, gy + 1, cell) * (1 - fx) + lattice(gx + 1, gy + 1, cell) * fx;
            return top * (1 - fy) + bottom * fy;
        }

        private double lattice(int gx, int gy, int cell) {
            long h = seed * 0x9E3779B97F4A7C15L + gx * 0xBF58476D1CE4E5B9L + gy * 0x94D049BB133111EBL + cell;
            h = (h ^ (h >>> 31)) * 0xD6E8FEB86659FD39L;
            return ((h ^ (h >>> 29)) >>> 11) / (double) (1L << 53);
        }

        String identifier(int x, int y) {
            return StandInServer.digest(seed + "/" + id + "/" + x + "/" + y).substring(0, 8).toUpperCase();
        }
    }

    @Override
    public JSONObject answer(StandInServer.Request r) throws Exception {
        if (!r.path.startsWith("/game/")) return null;
        Backend.User u = backend.account(r);
        World w = worlds.get(Integer.parseInt(r.query.getOrDefault("world", "0")));
        JSONObject body = r.json();
        if (w == null && body.has("world")) w = worlds.get(body.getInt("world"));
        if (r.path.equals("/game/worlds")) return worldList(u);
        if (w == null) return Backend.error("Unknown world.");
        String[] pos = r.param("pos").split(",");
        int px = pos.length == 2 ? Integer.parseInt(pos[0]) : 0, py = pos.length == 2 ? Integer.parseInt(pos[1]) : 0;
        switch (r.path) {
            case "/game/world":
                return worldInfo(w);
            case "/game/maphash":
                return new JSONObject().put("hash", mapHash(w, px, py));
            case "/game/map":
                return "minegrid.example".equals(r.host) ? map(u, w, px, py) : worldMap(w);
            case "/game/reveal":
                return reveal(u, w, body.getInt("x"), body.getInt("y"));
            case "/game/mine": {
                Mine m = w.mines.get(px * SIDE + py);
                return m == null ? Backend.error("There is no mine on this tile.") : mine(m).put("world", w.id);
            }
            case "/game/mines":
                return mines(u, w);
            case "/game/manage":
                return "server.example".equals(r.host) ? manage(u, w, body) : owned(u, w, px, py);
            default:
                return Backend.error("404");
        }
    }

    private JSONObject worldList(Backend.User u) throws JSONException {
        JSONArray list = new JSONArray();
        for (World w : worlds.values()) {
            long own = w.mines.values().stream().filter(m -> m.owner == u).count();
            list.put(new JSONObject().put("id", w.id).put("name", w.name).put("tiles", SIDE * SIDE)
                    .put("revealed", w.revealed.size()).put("mines", own));
        }
        return new JSONObject().put("worlds", list);
    }

    /** The world's overview: reward tiles found per tier, mines found, the level table. */
    private JSONObject worldInfo(World w) throws JSONException {
        int[][] found = new int[5][4], total = new int[5][4];
        for (Map.Entry<Integer, int[]> e : w.contents.entrySet()) {
            int[] c = e.getValue();
            int tier = c[0] == 1 ? indexOf(NAUTRI_TIERS, c[1]) : c[0] == 2 ? indexOf(ENERGY_TIERS, c[1]) : 0;
            total[c[0]][tier]++;
            if (w.revealed.containsKey(e.getKey())) found[c[0]][tier]++;
        }
        JSONArray levels = new JSONArray();
        for (int l = 1; l < RATE.length; l++) {
            // count: the nautri that reaching the level costs; days: its production per second.
            int cost = l == 1 ? REVEAL_COST : NAUTRI[l];
            levels.put(new JSONArray().put(l).put(RATE[l]).put(ENERGY[l]).put(NAUTRI[l]).put(false).put(profit(l)).put(cost).put(RATE[l]));
        }
        String cost = REVEAL_COST + " nautri and 1 energy";
        return new JSONObject().put("nautri_tiles", tiers(found[1], total[1], 3)).put("energy_tiles", tiers(found[2], total[2], 3))
                .put("supermines", new JSONArray().put(found[4][0]).put(total[4][0]))
                .put("mines", new JSONArray().put(found[3][0]).put(total[3][0]))
                .put("info", new JSONObject().put("text", "Each tile you reveal costs " + cost + ". Tiles hold nautri, energy or a mine that produces nautri for " + LIFETIME_DAYS + " days.")
                        .put("formats", new JSONArray().put(new JSONArray().put(cost).put("yellow"))))
                .put("ratio", SUPER_RATIO).put("selected", LIFETIME_DAYS)
                .put("stats", new JSONArray().put(new JSONArray().put("Revealed tiles").put(w.revealed.size() + " of " + SIDE * SIDE))
                        .put(new JSONArray().put("Active mines").put(Long.toString(w.mines.values().stream().filter(m -> m.active).count()))))
                .put("levels", levels);
    }

    private static JSONArray tiers(int[] found, int[] total, int n) throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = 0; i < n; i++) list.put(new JSONObject().put("count", total[i]).put("collected", found[i]).put("total", total[i]));
        return list;
    }

    private static int indexOf(int[] values, int value) {
        for (int i = 0; i < values.length; i++) if (values[i] == value) return i;
        return 0;
    }

    /** What a mine of this level earns over its life, against what it cost up to this level, in %. */
    private static double profit(int lvl) {
        int cost = REVEAL_COST;
        for (int l = 2; l <= lvl; l++) cost += NAUTRI[l];
        return (RATE[lvl] * LIFETIME_DAYS * 86400 / cost - 1) * 100;
    }

    /** Commits to what lies under the map's tiles before they are revealed. */
    private static String mapHash(World w, int mx, int my) {
        StringBuilder sb = new StringBuilder(w.seed + "/" + mx + "/" + my);
        for (int y = my * MAP_SIZE; y < (my + 1) * MAP_SIZE; y++) {
            for (int x = mx * MAP_SIZE; x < (mx + 1) * MAP_SIZE; x++) {
                int[] c = w.contents.get(x * SIDE + y);
                if (c != null) sb.append(';').append(x).append(',').append(y).append(':').append(c[0]).append('x').append(c[1]);
            }
        }
        return StandInServer.digest(sb.toString());
    }

    /** The whole world, one character a tile: its terrain where revealed, else '.'. */
    private JSONObject worldMap(World w) throws Exception {
        char[] map = new char[SIDE * SIDE];
        java.util.Arrays.fill(map, '.');
        for (Tile t : w.revealed.values()) map[t.y * SIDE + t.x] = (char) ('0' + t.terrain);
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(zipped)) {
            out.write(new String(map).getBytes(StandardCharsets.US_ASCII));
        }
        return new JSONObject().put("structure", "array").put("blocks", MAPS).put("map_size", MAP_SIZE)
                .put("map", Base64.getEncoder().encodeToString(zipped.toByteArray()));
    }

    /** One map of 25x25 tiles: the revealed ones, and the terrain of its corners, encoded. */
    private JSONObject map(Backend.User u, World w, int mx, int my) throws JSONException {
        JSONArray images = new JSONArray();
        for (int type = 1; type < NAMES.length; type++) images.put(new JSONArray().put(type).put(NAMES[type]).put(""));
        JSONArray visible = new JSONArray();
        for (Tile t : w.revealed.values()) {
            if (t.x / MAP_SIZE != mx || t.y / MAP_SIZE != my) continue;
            Mine m = w.mines.get(t.x * SIDE + t.y);
            visible.put(new JSONArray().put(t.x % MAP_SIZE).put(t.y % MAP_SIZE).put(t.type).put(t.identifier).put(t.revealer)
                    .put(m != null ? m.lvl : t.amount).put(false));
        }
        StringBuilder terrain = new StringBuilder();
        for (int y = my * MAP_SIZE; y <= (my + 1) * MAP_SIZE; y++) {
            for (int x = mx * MAP_SIZE; x <= (mx + 1) * MAP_SIZE; x++) terrain.append(w.corner(x, y));
        }
        return new JSONObject().put("images", images).put("map_size", MAP_SIZE).put("cost", REVEAL_COST)
                .put("nautri", u.balance).put("diamonds", u.energy).put("visible_map", visible)
                .put("terrain", Terrain.encode(terrain.toString()));
    }

    private static String name(Backend.User u) {
        return "#" + u.rid;
    }

    /** Reveals tile (x, y) for the user, who pays for it and gets what lies under it. */
    public JSONObject reveal(Backend.User u, World w, int x, int y) throws JSONException {
        if (x < 0 || y < 0 || x >= SIDE || y >= SIDE) return Backend.error("This tile is outside the world.");
        Tile tile;
        Mine mine = null;
        synchronized (this) {
            if (w.revealed.containsKey(x * SIDE + y)) return Backend.error("This tile is already revealed.");
            if (u.balance < REVEAL_COST) return Backend.error("You need " + REVEAL_COST + " nautri to reveal a tile.");
            if (u.energy < 1) return Backend.error("You need 1 energy to reveal a tile.");
            u.balance -= REVEAL_COST;
            u.energy -= 1;
            int[] c = w.contents.getOrDefault(x * SIDE + y, new int[]{0, 0});
            if (c[0] == 1) u.earn("Mine game", c[1]);
            if (c[0] == 2) u.energy += c[1];
            if (c[0] >= 3) w.mines.put(x * SIDE + y, mine = new Mine(u, w.id, x, y, c[0] == 4));
            tile = new Tile(x, y, w.corner(x, y), c[0], c[1], w.identifier(x, y), name(u));
            w.revealed.put(x * SIDE + y, tile);
        }
        socket.broadcast(new JSONObject().put("type", "reveal_tiles").put("tiles", new JSONArray().put(tile.row())).toString());
        return new JSONObject().put("terrain", tile.terrain).put("type", tile.type).put("identifier", tile.identifier)
                .put("user", tile.revealer).put("amount", tile.amount).put("url", "").put("thisowner", mine != null)
                .put("nautri", u.balance).put("diamonds", u.energy).put("name", NAMES[tile.type]);
    }

    /** A mine's state: what it mined up to its last update, and the seconds since. */
    private static JSONObject mine(Mine m) throws JSONException {
        long now = System.currentTimeMillis();
        return new JSONObject().put("owner", name(m.owner)).put("lvl", m.lvl).put("durability", (int) ((now - m.created) / 1000))
                .put("active", m.active).put("supermine", m.superMine).put("mined", m.mined).put("prod_per_sec", m.rate())
                .put("claimed", m.claimed).put("last_update", (int) ((now - m.updated) / 1000));
    }

    private JSONObject mines(Backend.User u, World w) throws JSONException {
        JSONArray list = new JSONArray();
        for (Mine m : w.mines.values()) {
            if (m.owner != u) continue;
            m.accrue();
            list.put(mine(m).put("x", m.x).put("y", m.y).put("world", w.id));
        }
        return new JSONObject().put("mines", list);
    }

    /** The user's own mine with its level table, or an error. */
    private JSONObject owned(Backend.User u, World w, int x, int y) throws JSONException {
        Mine m = w.mines.get(x * SIDE + y);
        if (m == null || m.owner != u) return Backend.error("This is not your mine.");
        JSONArray levels = new JSONArray();
        for (int l = 1; l < RATE.length; l++) {
            levels.put(new JSONArray().put(l).put(RATE[l] * (m.superMine ? SUPER_RATIO : 1)).put(ENERGY[l]).put(NAUTRI[l]).put(l == m.lvl).put(profit(l)));
        }
        return mine(m).put("mine_info", levels);
    }

    private JSONObject manage(Backend.User u, World w, JSONObject body) throws JSONException {
        if (body.optString("type").equals("claim_mined")) {
            double claimed = 0;
            for (Mine m : w.mines.values()) {
                if (m.owner != u) continue;
                m.accrue();
                synchronized (m) {
                    double whole = Math.floor(m.mined - m.claimed);
                    m.claimed += whole;
                    claimed += whole;
                }
            }
            u.earn("Mine game", (long) claimed);
            double left = 0;
            for (Mine m : w.mines.values()) if (m.owner == u) left += m.mined - m.claimed;
            return new JSONObject().put("mined", left).put("claimed", claimed);
        }
        int x = body.getInt("x"), y = body.getInt("y");
        JSONObject mine = owned(u, w, x, y);
        if (mine.has("error")) return mine;
        Mine m = w.mines.get(x * SIDE + y);
        switch (body.optString("type")) {
            case "switch_production":
                m.accrue();
                m.active = !m.active;
                return new JSONObject().put("status", m.active);
            case "upgrade_mine": {
                synchronized (this) {
                    if (m.lvl + 1 >= RATE.length) return Backend.error("This mine is at its highest level.");
                    int next = m.lvl + 1;
                    if (u.energy < ENERGY[next] || u.balance < NAUTRI[next]) {
                        return Backend.error("Upgrading needs " + ENERGY[next] + " energy and " + NAUTRI[next] + " nautri.");
                    }
                    u.energy -= ENERGY[next];
                    u.balance -= NAUTRI[next];
                    m.accrue();
                    m.lvl = next;
                }
                return owned(u, w, x, y);
            }
            default:
                return Backend.error("404");
        }
    }
}
