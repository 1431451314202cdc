// Stand-in for the app's backend server, which cannot be had: the in-memory state (guests, buddies,
// events, entries with their songs, scores and prizes, news) and the answer to each request Type the
// app posts. Seeded from seed.json beside this file, with dates relative to today. BackendServer
// puts it on HTTP. Keys and value types follow shared notes/protocol.md.
package backend;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Store {
    private static final String NO_GUEST = "找不到用户";
    private static final String NO_EVENT = "找不到这个章程";
    private static final String[] SONG_FIELDS = {"SongName", "Key", "AudioType", "Language"};

    private static final class Guest {
        int id, year;
        String userId, password, fullName, phoneNo, state, gender;
        byte[] photo;
        final Set<Integer> buddies = new LinkedHashSet<>();
    }

    private static final class Event {
        int id, rounds;
        String name, state, image;
        LocalDate date;
        final String[] judges = {"", "", "", "", ""};
        final String[] modes = {"", "", ""};

        String mode(int round) {
            return round >= 1 && round <= 3 ? modes[round - 1] : "";
        }

        boolean pk(int round) {
            return mode(round).equalsIgnoreCase("PK");
        }
    }

    /** One round's result of an entry: judge scores (scored round) or the PK result (PK round). */
    private static final class Score {
        double[] judges; // null for a PK result
        double other;
        boolean pk;
        int groupNo;
        String color = "";
    }

    private static final class Entry {
        int eventId, guestId, seqNo, place;
        final Map<String, String> songs = new LinkedHashMap<>(); // R1SongName .. R3Language
        final Map<Integer, Score> scores = new TreeMap<>();
        String prizeDesc = "";
        final String[] s = {"", "", "", ""};
    }

    private final String base;
    private final Map<Integer, Guest> guests = new TreeMap<>();
    private final Map<Integer, Event> events = new TreeMap<>();
    private final List<Entry> entries = new ArrayList<>();
    private final List<String[]> news = new ArrayList<>(); // Name, URL, image file
    private int nextGuestId = 1;

    /** @param base the server's URL ending in "/", for the image links. */
    Store(String base) {
        this.base = base;
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json is not on the class path beside BackendServer");
            seed(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)), LocalDate.now());
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot load seed.json: " + e, e);
        }
    }

    // ---- seed ----

    private void seed(JSONObject seed, LocalDate today) throws JSONException {
        JSONArray a = seed.getJSONArray("guests");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            Guest g = new Guest();
            g.id = o.getInt("GuestID");
            g.userId = o.optString("UserID", "");
            g.password = o.optString("Password", "");
            g.fullName = o.getString("FullName");
            g.phoneNo = g.userId;
            g.state = o.optString("State", "");
            g.year = o.optInt("Year", 0);
            g.gender = gender(o.optString("Gender", ""));
            guests.put(g.id, g);
            nextGuestId = Math.max(nextGuestId, g.id + 1);
        }
        a = seed.getJSONArray("buddies");
        for (int i = 0; i < a.length(); i++) {
            guests.get(a.getJSONArray(i).getInt(0)).buddies.add(a.getJSONArray(i).getInt(1));
        }
        a = seed.getJSONArray("events");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            Event e = new Event();
            e.id = o.getInt("EventID");
            e.name = o.getString("EventName");
            e.date = seedDate(o, today);
            e.state = o.getString("State");
            e.rounds = o.getInt("Rounds");
            e.image = o.optString("Image", "");
            for (int j = 0; j < 5; j++) e.judges[j] = o.getJSONArray("Judges").optString(j, "");
            for (int j = 0; j < e.rounds && j < 3; j++) e.modes[j] = o.getJSONArray("Modes").optString(j, "Score");
            events.put(e.id, e);
        }
        a = seed.getJSONArray("entries");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            Entry en = newEntry(events.get(o.getInt("EventID")), guests.get(o.getInt("GuestID")));
            JSONArray songs = o.optJSONArray("Songs");
            for (int r = 1; r <= 3; r++) {
                String song = songs == null ? "" : songs.optString(r - 1, "");
                en.songs.put("R" + r + "SongName", song);
                en.songs.put("R" + r + "Key", song.isEmpty() ? "" : "Normal");
                en.songs.put("R" + r + "AudioType", "");
                en.songs.put("R" + r + "Language", "");
            }
            JSONObject scores = o.optJSONObject("Scores");
            if (scores != null) {
                for (int r = 1; r <= 3; r++) {
                    JSONObject so = scores.optJSONObject(String.valueOf(r));
                    if (so == null) continue;
                    Score sc = new Score();
                    JSONArray judges = so.optJSONArray("Judges");
                    if (judges != null) {
                        sc.judges = new double[5];
                        for (int j = 0; j < 5; j++) sc.judges[j] = judges.optDouble(j, 0);
                        sc.other = so.optDouble("OtherScore", 0);
                    } else {
                        sc.pk = so.getBoolean("PK");
                        sc.groupNo = so.optInt("GroupNo", 0);
                        sc.color = so.optString("Color", "");
                    }
                    en.scores.put(r, sc);
                }
            }
            en.place = o.optInt("Place", 0);
            en.prizeDesc = o.optString("PrizeDesc", "");
            JSONArray s = o.optJSONArray("S");
            for (int j = 0; j < 4 && s != null; j++) en.s[j] = s.optString(j, "");
        }
        a = seed.getJSONArray("news");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            news.add(new String[] {o.getString("Name"), o.getString("URL"), o.optString("Image", "")});
        }
    }

    private static LocalDate seedDate(JSONObject o, LocalDate today) throws JSONException {
        if (o.has("daysAgo")) return today.minusDays(o.getInt("daysAgo"));
        if (o.has("daysAhead")) return today.plusDays(o.getInt("daysAhead"));
        YearMonth ym;
        if (o.has("monthsAgo")) ym = YearMonth.from(today).minusMonths(o.getInt("monthsAgo"));
        else if (o.has("yearsAgo")) ym = YearMonth.of(today.getYear() - o.getInt("yearsAgo"), o.getInt("month"));
        else throw new JSONException("event without a date: " + o);
        return ym.atDay(Math.min(o.getInt("day"), ym.lengthOfMonth()));
    }

    // ---- requests ----

    /** Answers one JSON POST body; always the envelope {Status, Reason, Result}. */
    synchronized String answer(String body) {
        Map<String, Object> reply;
        try {
            JSONObject request = new JSONObject(body);
            JSONObject in = request.optJSONObject("Input");
            if (in == null) in = new JSONObject();
            String type = text(request, "Type");
            switch (type) {
                case "CreateLogin": reply = createLogin(in); break;
                case "SearchBuddy": reply = searchBuddy(in); break;
                case "AddBuddy": reply = addBuddy(in); break;
                case "DeleteBuddy": reply = deleteBuddy(in); break;
                case "GetBuddy": reply = getBuddy(in); break;
                case "GetHistoryEvent": reply = getHistoryEvent(in); break;
                case "GetResult": reply = getResult(in); break;
                case "GetSummary": reply = getSummary(in); break;
                case "JoinEvent": reply = joinEvent(in); break;
                case "GetEvent": reply = getEvent(); break;
                case "GetNews": reply = getNews(); break;
                default: reply = refuse("未知的请求类型: " + type);
            }
        } catch (JSONException e) {
            reply = refuse("请求格式错误");
        } catch (RuntimeException e) {
            reply = refuse("服务器错误: " + e);
        }
        return new JSONObject(reply).toString();
    }

    synchronized boolean setPhoto(Object guestId, byte[] photo) {
        Guest g = guest(guestId);
        if (g == null) return false;
        g.photo = photo;
        return true;
    }

    synchronized byte[] photo(int guestId) {
        Guest g = guests.get(guestId);
        return g == null ? null : g.photo;
    }

    private Map<String, Object> createLogin(JSONObject in) {
        String userId = text(in, "UserID").trim();
        String fullName = text(in, "FullName").trim();
        if (fullName.isEmpty()) return refuse("请输入昵称");
        for (Guest g : guests.values()) {
            if (!userId.isEmpty() && g.userId.equals(userId)) return refuse("该手机号码已注册");
        }
        Guest g = new Guest();
        g.id = nextGuestId++;
        g.userId = userId;
        g.password = text(in, "Password");
        g.fullName = fullName;
        g.phoneNo = text(in, "PhoneNo").trim().isEmpty() ? userId : text(in, "PhoneNo").trim();
        g.state = text(in, "State").trim();
        Integer year = number(in.opt("Year"));
        g.year = year == null ? 0 : year;
        g.gender = gender(text(in, "Gender"));
        guests.put(g.id, g);
        return ok(List.of(row("GuestID", g.id)));
    }

    private Map<String, Object> searchBuddy(JSONObject in) {
        Guest me = guest(in.opt("GuestID"));
        if (me == null) return refuse(NO_GUEST);
        String text = text(in, "FullName").trim().toLowerCase(Locale.ROOT);
        List<Object> rows = new ArrayList<>();
        for (Guest g : guests.values()) {
            if (!text.isEmpty() && g != me && !me.buddies.contains(g.id)
                    && g.fullName.toLowerCase(Locale.ROOT).contains(text)) {
                rows.add(row("GuestID", g.id, "FullName", g.fullName, "Gender", g.gender));
            }
        }
        return ok(rows); // no match: Status true and an empty Result
    }

    private Map<String, Object> addBuddy(JSONObject in) {
        Guest me = guest(in.opt("GuestID"));
        if (me == null) return refuse(NO_GUEST);
        Guest other = guest(in.opt("BuddyID"));
        if (other == null) return refuse("找不到这个歌友");
        if (other == me) return refuse("不能加自己为歌友");
        if (!me.buddies.add(other.id)) return refuse("已经是您的歌友");
        return ok(List.of());
    }

    private Map<String, Object> deleteBuddy(JSONObject in) {
        Guest me = guest(in.opt("GuestID"));
        if (me == null) return refuse(NO_GUEST);
        Guest other = guest(in.opt("BuddyID"));
        if (other == null) return refuse("找不到这个歌友");
        if (other == me) return refuse("不能删除自己");
        if (!me.buddies.remove(other.id)) return refuse("不是您的歌友");
        return ok(List.of());
    }

    private Map<String, Object> getBuddy(JSONObject in) {
        Guest me = guest(in.opt("GuestID"));
        if (me == null) return refuse(NO_GUEST);
        List<Object> rows = new ArrayList<>();
        for (int id : me.buddies) {
            Guest b = guests.get(id);
            int[] r = latestRanks(id);
            rows.add(row("GuestID", b.id, "FullName", b.fullName, "Gender", b.gender,
                    "R1", r[0], "R2", r[1], "R3", r[2]));
        }
        return ok(rows);
    }

    /**
     * The guest's Rank in rounds 1..3 of the latest event (by date, then EventID) where the guest has
     * a judge-scored result; 0 for a round without one (a PK round has no rank), all 0 if none.
     */
    private int[] latestRanks(int guestId) {
        Entry latest = null;
        for (Entry en : entries) {
            if (en.guestId != guestId || en.scores.keySet().stream().noneMatch(r -> scored(en, r))) continue;
            if (latest == null || later(events.get(en.eventId), events.get(latest.eventId))) latest = en;
        }
        int[] ranks = new int[3];
        for (int r = 1; latest != null && r <= 3; r++) ranks[r - 1] = rank(latest, r);
        return ranks;
    }

    private static boolean later(Event a, Event b) {
        int c = a.date.compareTo(b.date);
        return c > 0 || c == 0 && a.id > b.id;
    }

    private Map<String, Object> getHistoryEvent(JSONObject in) {
        LocalDate today = LocalDate.now();
        String period = text(in, "Period").trim();
        String state = text(in, "State").trim();
        List<Event> list = new ArrayList<>();
        for (Event e : events.values()) {
            if (e.date.isBefore(today) && inPeriod(e.date, period, today)
                    && (state.isEmpty() || state.equals("All") || state.equalsIgnoreCase(e.state))) {
                list.add(e);
            }
        }
        list.sort((a, b) -> later(a, b) ? -1 : later(b, a) ? 1 : 0); // newest first
        List<Object> rows = new ArrayList<>();
        for (Event e : list) rows.add(eventRow(e));
        return ok(rows);
    }

    /** The period tags of eventresult's filter labels; any other value filters nothing. */
    private static boolean inPeriod(LocalDate d, String period, LocalDate today) {
        YearMonth month = YearMonth.from(d), now = YearMonth.from(today);
        switch (period) {
            case "This Month": return month.equals(now);
            case "Last Month": return month.equals(now.minusMonths(1));
            case "Last 3 Months": return !d.isBefore(today.minusMonths(3));
            case "Half Year": return !d.isBefore(today.minusMonths(6));
            case "This Year": return d.getYear() == today.getYear();
            case "Last Year": return d.getYear() == today.getYear() - 1;
            default: return true;
        }
    }

    private Map<String, Object> getResult(JSONObject in) {
        Event e = event(in.opt("DocID"));
        if (e == null) return refuse(NO_EVENT);
        Integer round = number(in.opt("Round"));
        if (round == null || round < 1 || round > e.rounds) return refuse("这个章程没有这个回合");
        boolean pk = e.pk(round);
        List<Entry> list = entriesOf(e.id);
        // Scored round: by Rank, then SeqNo; PK round: by GroupNo, then SeqNo; entries without a
        // result for the round come last, by SeqNo.
        list.sort(Comparator.comparing((Entry en) -> !(pk ? pkResult(en, round) : scored(en, round)))
                .thenComparingInt(en -> pk ? groupNo(en, round) : rank(en, round))
                .thenComparingInt(en -> en.seqNo));
        // Every row carries every key: the score keys (0 in a PK round or without a score) and the PK
        // keys (false, 0, "" in a scored round or without a PK result).
        List<Object> rows = new ArrayList<>();
        for (Entry en : list) {
            Map<String, Object> row = row("GuestID", en.guestId, "FullName", guests.get(en.guestId).fullName,
                    "SeqNo", en.seqNo, "R1SongName", en.songs.get("R1SongName"),
                    "R2SongName", en.songs.get("R2SongName"), "R3SongName", en.songs.get("R3SongName"));
            Score sc = en.scores.get(round);
            boolean hasScore = scored(en, round);
            row.put("Rank", hasScore ? rank(en, round) : 0);
            row.put("TotalScore", hasScore ? (Object) total(e, sc) : (Object) 0);
            row.put("OtherScore", hasScore ? (Object) sc.other : (Object) 0);
            for (int j = 0; j < 5; j++) {
                boolean used = hasScore && !e.judges[j].isEmpty();
                row.put("Judges" + (j + 1), used ? (Object) sc.judges[j] : (Object) 0);
            }
            boolean hasPk = pk && pkResult(en, round);
            row.put("PK", hasPk && sc.pk);
            row.put("GroupNo", hasPk ? sc.groupNo : 0);
            row.put("Color", hasPk ? sc.color : "");
            rows.add(row);
        }
        return ok(rows);
    }

    private Map<String, Object> getSummary(JSONObject in) {
        Event e = event(in.opt("DocID"));
        if (e == null) return refuse(NO_EVENT);
        List<Entry> list = entriesOf(e.id);
        // Prize places 1, 2, 3… first, then the entries without a place, by SeqNo.
        list.sort(Comparator.comparingInt((Entry en) -> en.place > 0 ? en.place : Integer.MAX_VALUE)
                .thenComparingInt(en -> en.seqNo));
        List<Object> rows = new ArrayList<>();
        for (Entry en : list) {
            rows.add(row("GuestID", en.guestId, "FullName", guests.get(en.guestId).fullName, "SeqNo", en.seqNo,
                    "PrizeDesc", en.prizeDesc, "S1", en.s[0], "S2", en.s[1], "S3", en.s[2], "S4", en.s[3]));
        }
        return ok(rows);
    }

    private Map<String, Object> joinEvent(JSONObject in) {
        Event e = event(in.opt("DocID"));
        if (e == null) return refuse(NO_EVENT);
        Guest g = guest(in.opt("GuestID"));
        if (g == null) return refuse(NO_GUEST);
        if (e.date.isBefore(LocalDate.now())) return refuse("这个章程已结束");
        for (Entry en : entries) {
            if (en.eventId == e.id && en.guestId == g.id) return refuse("您已加入这个章程");
        }
        Entry en = newEntry(e, g);
        for (int r = 1; r <= 3; r++) {
            for (String f : SONG_FIELDS) en.songs.put("R" + r + f, r <= e.rounds ? text(in, "R" + r + f).trim() : "");
        }
        return ok(List.of());
    }

    private Map<String, Object> getEvent() {
        LocalDate today = LocalDate.now();
        List<Event> list = new ArrayList<>();
        for (Event e : events.values()) if (!e.date.isBefore(today)) list.add(e);
        list.sort((a, b) -> later(a, b) ? 1 : later(b, a) ? -1 : 0); // soonest first
        List<Object> rows = new ArrayList<>();
        for (Event e : list) {
            Map<String, Object> row = eventRow(e);
            row.put("ImageLink", imageLink(e.image));
            rows.add(row);
        }
        return ok(rows);
    }

    private Map<String, Object> getNews() {
        List<Object> rows = new ArrayList<>();
        for (String[] n : news) rows.add(row("Name", n[0], "URL", n[1], "ImageLink", imageLink(n[2])));
        return ok(rows);
    }

    // ---- helpers ----

    /** The event object of GetHistoryEvent and GetEvent rows (Judges1..5 are judge names here). */
    private static Map<String, Object> eventRow(Event e) {
        Map<String, Object> row = row("EventID", e.id, "EventName", e.name, "EventDate", e.date.toString(),
                "State", e.state);
        for (int j = 0; j < 5; j++) row.put("Judges" + (j + 1), e.judges[j]);
        row.put("Rounds", e.rounds);
        for (int r = 1; r <= 3; r++) row.put("Round" + r + "Mode", e.mode(r));
        return row;
    }

    private Entry newEntry(Event e, Guest g) {
        Entry en = new Entry();
        en.eventId = e.id;
        en.guestId = g.id;
        en.seqNo = 1 + entriesOf(e.id).stream().mapToInt(x -> x.seqNo).max().orElse(0);
        entries.add(en);
        return en;
    }

    private List<Entry> entriesOf(int eventId) {
        List<Entry> list = new ArrayList<>();
        for (Entry en : entries) if (en.eventId == eventId) list.add(en);
        return list;
    }

    /** True when the entry has judge scores for a round that is not a PK round. */
    private boolean scored(Entry en, int round) {
        Score sc = en.scores.get(round);
        return sc != null && sc.judges != null && !events.get(en.eventId).pk(round);
    }

    /**
     * TotalScore = the average of the scores of the used judge slots (those with a judge name) plus
     * OtherScore, rounded to 2 decimals.
     */
    private static double total(Event e, Score sc) {
        double sum = 0;
        int used = 0;
        for (int j = 0; j < 5; j++) {
            if (!e.judges[j].isEmpty()) {
                sum += sc.judges[j];
                used++;
            }
        }
        double avg = used == 0 ? 0 : sum / used;
        return BigDecimal.valueOf(avg + sc.other).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** 1 + the number of entries of the event with a higher TotalScore in the round (ties share); 0 if unscored. */
    private int rank(Entry en, int round) {
        if (!scored(en, round)) return 0;
        Event e = events.get(en.eventId);
        double mine = total(e, en.scores.get(round));
        int higher = 0;
        for (Entry other : entriesOf(e.id)) {
            if (scored(other, round) && total(e, other.scores.get(round)) > mine) higher++;
        }
        return higher + 1;
    }

    /** True when the entry has a PK result (PK, GroupNo, Color) for a PK round. */
    private boolean pkResult(Entry en, int round) {
        Score sc = en.scores.get(round);
        return sc != null && sc.judges == null && events.get(en.eventId).pk(round);
    }

    private static int groupNo(Entry en, int round) {
        Score sc = en.scores.get(round);
        return sc == null ? 0 : sc.groupNo;
    }

    private String imageLink(String file) {
        return file == null || file.isEmpty() ? "" : base + "images/" + file;
    }

    private Guest guest(Object id) {
        Integer n = number(id);
        return n == null ? null : guests.get(n);
    }

    private Event event(Object id) {
        Integer n = number(id);
        return n == null ? null : events.get(n);
    }

    /** An ID or count sent as 12, "12" or "12.0"; null when absent or not a whole number. */
    static Integer number(Object v) {
        if (v == null || JSONObject.NULL.equals(v)) return null;
        try {
            return new BigDecimal(v.toString().trim()).intValueExact();
        } catch (NumberFormatException | ArithmeticException e) {
            return null;
        }
    }

    private static String text(JSONObject o, String key) {
        Object v = o.opt(key);
        return v == null || JSONObject.NULL.equals(v) ? "" : v.toString();
    }

    private static String gender(String g) {
        return g.trim().equalsIgnoreCase("Male") ? "Male" : "Female";
    }

    private static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    static Map<String, Object> ok(List<?> result) {
        return row("Status", true, "Reason", "", "Result", result);
    }

    static Map<String, Object> refuse(String reason) {
        return row("Status", false, "Reason", reason, "Result", List.of());
    }
}
