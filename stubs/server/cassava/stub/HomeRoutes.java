package cassava.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The home area's endpoints: the home layout, the balance and stamina, check-in and the daily task,
 * the permission rewards, pop-up rules, app update, the older home's modules, banners and push tokens. Seed keys: home_config,
 * checkin, daily_task, stamina, chest, guide_rewards, pop_rules, app_update, home_modules, banners.
 */
final class HomeRoutes {
    /** Per user: the day of the last check-in, of the last daily claim, and of the last home visit. */
    static final Map<Long, LocalDate> checkedIn = new HashMap<>();
    static final Map<Long, LocalDate> dailyClaimed = new HashMap<>();
    static final Map<Long, LocalDate> homeVisited = new HashMap<>();
    /** Per user: the push tokens. */
    static final Map<Long, Set<String>> pushTokens = new HashMap<>();

    private HomeRoutes() {
    }

    static void register(StubServer s) {
        JsonObject seed = s.state.seed;

        // The home layout of the seed, with the user's own state on the check-in and daily tiles.
        s.get("app/homepage/configurations", c -> {
            User u = c.requireUser();
            if (!seed.has("home_config")) throw new StubServer.ApiError("NO_CONFIG", "No home configuration is published");
            homeVisited.put(u.id, LocalDate.now());
            JsonObject config = seed.getAsJsonObject("home_config").deepCopy();
            for (String side : new String[]{"left", "right", "bottom"}) {
                for (JsonElement e : config.getAsJsonArray(side)) {
                    JsonObject item = e.getAsJsonObject();
                    String type = item.get("type").getAsString();
                    if (type.equals("checkin")) {
                        item.addProperty("reward", seed.getAsJsonObject("checkin").get("reward").getAsInt());
                        item.addProperty("claimed", isToday(checkedIn.get(u.id)));
                    } else if (type.equals("daily_task")) {
                        item.addProperty("reward", seed.getAsJsonObject("daily_task").get("rewards").getAsInt());
                        item.addProperty("claimed", isToday(dailyClaimed.get(u.id)));
                    }
                }
            }
            return config;
        });

        // The balance (whole CB), with the seed's chest and stamina (nothing here spends stamina).
        s.get("stage/quiz/user_info", c -> {
            User u = c.requireUser();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("balance", (long) u.balance);
            m.put("chest", seed.get("chest"));
            m.put("stamina_system", seed.get("stamina"));
            return m;
        });

        // Once a day: the check-in reward goes to the balance.
        s.post("account/checkin", c -> {
            User u = c.requireUser();
            if (isToday(checkedIn.get(u.id))) return Map.of("ok", false);
            checkedIn.put(u.id, LocalDate.now());
            u.balance += seed.getAsJsonObject("checkin").get("reward").getAsInt();
            return Map.of("ok", true);
        });

        s.get("app/daily_task", c -> dailyTask(seed, c.requireUser()));

        // Claimable once all of today's tasks are done; the reward goes to the balance.
        s.post("app/daily_task/claim_rewards", c -> {
            User u = c.requireUser();
            Map<String, Object> task = dailyTask(seed, u);
            if ((boolean) task.get("is_claimed")) throw new StubServer.ApiError("ALREADY_CLAIMED", "Today's reward is already claimed");
            if (!(boolean) task.get("is_claimable")) throw new StubServer.ApiError("NOT_CLAIMABLE", "Finish today's tasks first");
            dailyClaimed.put(u.id, LocalDate.now());
            u.balance += (int) task.get("rewards");
            return Map.of("ok", true);
        });

        // A granted permission (motion or notification) pays its reward once.
        s.post("accounts/onboarding/guide", c -> {
            User u = c.requireUser();
            JsonObject rewards = seed.getAsJsonObject("guide_rewards");
            if ("true".equals(c.param("motion")) && !u.claimedMotionReward) {
                u.claimedMotionReward = true;
                u.balance += rewards.get("motion").getAsInt();
            }
            if ("true".equals(c.param("notification")) && !u.claimedNotificationReward) {
                u.claimedNotificationReward = true;
                u.balance += rewards.get("notification").getAsInt();
            }
            return Map.of("ok", true);
        });

        s.get("app/pop/rules", c -> seed.get("pop_rules"));

        // An update is offered to versions below the latest; below the minimum it is forced (state 2).
        s.get("app/update", c -> {
            JsonObject update = seed.getAsJsonObject("app_update");
            String version = c.param("version");
            int state = compare(version, update.get("min_version").getAsString()) < 0 ? 2
                    : compare(version, update.get("latest_version").getAsString()) < 0 ? 1 : 0;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("state", state);
            m.put("download_url", state == 0 ? "" : update.get("download_url").getAsString());
            m.put("description", state == 0 ? "" : update.get("description").getAsString());
            return m;
        });

        // The older home's module list.
        s.get("app/modules", c -> seed.get("home_modules"));

        s.get("app/banners", c -> {
            JsonElement items = seed.getAsJsonObject("banners").get(c.required("name"));
            return Map.of("items", items == null ? new JsonArray() : items);
        });

        s.post("account/push_token/register", c -> {
            pushTokens.computeIfAbsent(c.requireUser().id, k -> new HashSet<>()).add(c.required("token"));
            return Map.of("ok", true);
        });
        s.post("account/push_token/unregister", c -> {
            pushTokens.getOrDefault(c.requireUser().id, new HashSet<>()).remove(c.required("token"));
            return Map.of("ok", true);
        });
    }

    /** Today's tasks with the user's progress: a check-in today, a visit to the home today. */
    private static Map<String, Object> dailyTask(JsonObject seed, User u) {
        JsonObject daily = seed.getAsJsonObject("daily_task");
        JsonArray items = new JsonArray();
        boolean all = true;
        for (JsonElement e : daily.getAsJsonArray("task_item")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            String counts = item.remove("counts").getAsString();
            boolean done = isToday((counts.equals("checkin") ? checkedIn : homeVisited).get(u.id));
            item.addProperty("task_progress", done ? item.get("task_target").getAsInt() : 0);
            item.addProperty("completed", done);
            all &= done;
            items.add(item);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("is_claimable", all);
        m.put("is_claimed", isToday(dailyClaimed.get(u.id)));
        m.put("rewards", daily.get("rewards").getAsInt());
        m.put("task_item", items);
        return m;
    }

    private static boolean isToday(LocalDate day) {
        return LocalDate.now().equals(day);
    }

    /** Compares dotted version names number by number. */
    private static int compare(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
}
