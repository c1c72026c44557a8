package cassava.stub;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * The walk area's endpoints: today's walk with its reward tiers (seed "move"), the walk's report,
 * the share text and the step history. Walks are per UTC day and reset at the next 00:00 UTC.
 * The report's info (user id, start time, step count) is RSA-encrypted and opaque here: it is kept
 * as sent, and a report ends the day's walk as reaching the first tier (its steps and reward).
 */
final class StepRoutes {
    private static final long DAY = 24 * 60 * 60;
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("MMM d", Locale.US).withZone(ZoneOffset.UTC);

    private StepRoutes() {
    }

    /** One day's ended walk. */
    private static final class Walk {
        String info;
        int steps;
        JsonObject tier;
    }

    /** user id -> UTC day number -> that day's walk. */
    private static final Map<Long, TreeMap<Long, Walk>> WALKS = new HashMap<>();

    static void register(StubServer s) {
        JsonObject move = s.state.seed.getAsJsonObject("move");
        s.get("move/info", c -> info(move, c.requireUser()));
        s.post("move/report", c -> {
            User u = c.requireUser();
            String info = c.required("info");
            TreeMap<Long, Walk> days = WALKS.computeIfAbsent(u.id, k -> new TreeMap<>());
            if (days.containsKey(today())) throw new StubServer.ApiError("WALK_ENDED", "Today's walk has already ended");
            Walk w = new Walk();
            w.info = info;
            w.tier = move.getAsJsonArray("targets").get(0).getAsJsonObject();
            w.steps = w.tier.get("steps").getAsInt();
            days.put(today(), w);
            u.balance += w.tier.get("reward_amount").getAsDouble();
            return info(move, u);
        });
        s.get("move/share/info", c -> Map.of(
                "text", move.get("share_text").getAsString().replace("{code}", c.requireUser().referralCode),
                "image_url", move.get("share_image").getAsString()));
        s.get("move/records", c -> {
            TreeMap<Long, Walk> days = WALKS.getOrDefault(c.requireUser().id, new TreeMap<>());
            List<Object> items = new ArrayList<>();
            for (Long day : days.descendingKeySet()) items.add(record(day, days.get(day)));
            return Map.of("has_more", false, "items", items);
        });
    }

    private static long today() {
        return System.currentTimeMillis() / 1000 / DAY;
    }

    private static Map<String, Object> info(JsonObject move, User u) {
        TreeMap<Long, Walk> days = WALKS.getOrDefault(u.id, new TreeMap<>());
        Walk w = days.get(today());
        List<Object> recent = new ArrayList<>();
        for (long day = today() - 6; day <= today(); day++) recent.add(record(day, days.get(day)));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ended", w != null);
        m.put("ended_reward", w == null ? "" : w.tier.get("reward").getAsString());
        m.put("ended_steps", w == null ? 0 : w.steps);
        m.put("recent_records", recent);
        m.put("reset_at", (today() + 1) * DAY);
        m.put("targets", move.get("targets"));
        m.put("claimed", w != null);
        return m;
    }

    /** A day as RecentRecord reads it; a day without a walk has no steps and no reward. */
    private static Map<String, Object> record(long day, Walk w) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("date", DATE.format(Instant.ofEpochSecond(day * DAY)));
        m.put("reward", w == null ? "" : w.tier.get("reward").getAsString());
        m.put("steps", w == null ? 0 : w.steps);
        m.put("reward_amount", w == null ? "0" : w.tier.get("reward_amount").getAsString());
        m.put("reward_symbol", w == null ? "CB" : w.tier.get("reward_symbol").getAsString());
        return m;
    }
}
