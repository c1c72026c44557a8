package cassava.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The task area's endpoints: quests with their tasks (seed "quests", times relative to the server's
 * start), each user's task checks and claims, the newbie quest, my tasks, the task page, the network
 * page's tasks and leaderboard (users ranked by their CB balance), and the X-task node.
 */
final class TaskRoutes {
    private TaskRoutes() {
    }

    /** One user's progress in one quest. */
    private static final class Progress {
        final Set<Integer> done = new LinkedHashSet<>();
        boolean claimed;
    }

    private static final long BASE = System.currentTimeMillis() / 1000;
    /** user id -> quest id -> progress. */
    private static final Map<Long, Map<Integer, Progress>> PROGRESS = new HashMap<>();
    /** user id -> CB earned from claims. */
    private static final Map<Long, Double> EARNED = new HashMap<>();
    /** Per user: the heart-beats their registered node sent. */
    private static final Map<Long, Integer> HEARTBEATS = new HashMap<>();
    /** quest id -> claims made. */
    private static final Map<Integer, Integer> CLAIMS = new HashMap<>();
    /** Newest first: the earned-reward events of all users. */
    private static final List<Map<String, Object>> EVENTS = new ArrayList<>();

    static void register(StubServer s) {
        s.get("quests", c -> questList(s, c));
        s.get("quests/detail", c -> {
            JsonObject q = quest(s, c.intParam("quest_id", 0));
            Map<String, Object> m = new LinkedHashMap<>();
            List<Object> tasks = new ArrayList<>();
            for (JsonElement t : q.getAsJsonArray("tasks")) tasks.add(task(t.getAsJsonObject()));
            m.put("tasks", tasks);
            return m;
        });
        s.get("quests/userquest", c -> userQuest(s, c.requireUser(), quest(s, c.intParam("quest_id", 0))));
        s.post("quests/task/check", c -> {
            User u = c.requireUser();
            JsonObject q = quest(s, c.intParam("quest_id", 0));
            int taskId = c.intParam("task_id", 0);
            if (taskOf(q, taskId) == null) throw new StubServer.ApiError("TASK_NOT_FOUND", "Task not found");
            // The platform's own check is not reachable here: a task of a running quest counts as
            // done once the user has its platform linked (the link is what the server holds).
            boolean linked = u.links.contains(taskOf(q, taskId).get("platform_code").getAsString());
            if ("ONGOING".equals(status(q)) && linked) progress(u, q).done.add(taskId);
            return Map.of("status", progress(u, q).done.contains(taskId) ? "COMPLETED" : "UNCOMPLETED");
        });
        s.get("quests/claim_rewards", c -> claim(s, c.requireUser(), quest(s, c.intParam("quest_id", 0))));
        s.get("newbie_task/info", c -> {
            c.requireUser();
            JsonObject q = newbieQuest(s);
            return Map.of("quest_id", q.get("quest_id").getAsInt(), "reward", q.get("reward_amount").getAsInt());
        });
        s.get("accounts/tasks", c -> myTasks(s, c.requireUser(), c.param("status"), c.intParam("offset", 0)));
        s.get("app/modules/task_page", c -> taskPage(s, c.user));
        s.get("accounts/tasks/earned_rewards", c -> {
            User u = c.requireUser();
            Map<String, Object> cb = Map.of("amount", num(EARNED.getOrDefault(u.id, 0d)), "currency", "CB", "icon", "");
            return Map.of("info", "", "rewards", List.of(cb));
        });
        s.get("accounts/tasks/earned_rewards/events", c -> Map.of("items", EVENTS.subList(0, Math.min(20, EVENTS.size()))));
        s.get("home/tasks", c -> homeTasks(s, c.requireUser()));
        s.post("home/tasks", c -> {
            c.requireUser().socialMining = true;
            return Map.of("ok", true);
        });
        s.get("home/leaderboard", c -> leaderboard(s, c.requireUser(), c.intParam("level", 0), c.intParam("offset", 0)));
        s.post("distribute/node/register", c -> {
            c.requireUser().socialMining = true;
            return "OK";
        });
        s.get("distribute/task", c -> {
            c.requireUser();
            return encrypt(StubServer.GSON.toJson(s.state.seed.get("x_tasks")));
        });
        s.get("distribute/task/heartbeat", c -> {
            // A registered node earns 1 a heart-beat: the answer is what its heart-beats earned so far.
            User u = c.requireUser();
            if (u.socialMining) HEARTBEATS.merge(u.id, 1, Integer::sum);
            return Map.of("earn", Map.of("basic", HEARTBEATS.getOrDefault(u.id, 0), "social_mining", 0));
        });
        s.post("social_mining/authorization", c -> {
            User u = c.requireUser();
            u.socialMining = Boolean.parseBoolean(c.param("is_auth"));
            return Map.of("earn", Map.of("basic", 0, "social_mining", 0));
        });
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static JsonArray quests(StubServer s) {
        return s.state.seed.getAsJsonArray("quests");
    }

    private static JsonObject quest(StubServer s, int id) throws StubServer.ApiError {
        for (JsonElement e : quests(s)) if (e.getAsJsonObject().get("quest_id").getAsInt() == id) return e.getAsJsonObject();
        throw new StubServer.ApiError("QUEST_NOT_FOUND", "Quest not found");
    }

    static JsonObject newbieQuest(StubServer s) {
        for (JsonElement e : quests(s)) if (e.getAsJsonObject().has("newbie")) return e.getAsJsonObject();
        throw new IllegalStateException("seed.json has no newbie quest");
    }

    private static JsonObject taskOf(JsonObject q, int taskId) {
        for (JsonElement t : q.getAsJsonArray("tasks")) if (t.getAsJsonObject().get("task_id").getAsInt() == taskId) return t.getAsJsonObject();
        return null;
    }

    private static long start(JsonObject q) {
        return BASE + q.get("starts").getAsLong();
    }

    private static long end(JsonObject q) {
        return BASE + q.get("ends").getAsLong();
    }

    private static String status(JsonObject q) {
        return now() < start(q) ? "SCHEDULED" : now() > end(q) ? "ENDED" : "ONGOING";
    }

    private static Progress progress(User u, JsonObject q) {
        return PROGRESS.computeIfAbsent(u.id, k -> new HashMap<>()).computeIfAbsent(q.get("quest_id").getAsInt(), k -> new Progress());
    }

    private static boolean completed(User u, JsonObject q) {
        return progress(u, q).done.size() == q.getAsJsonArray("tasks").size();
    }

    private static int participants(JsonObject q) {
        int n = q.get("participants").getAsInt();
        for (Map<Integer, Progress> p : PROGRESS.values()) {
            Progress pr = p.get(q.get("quest_id").getAsInt());
            if (pr != null && !pr.done.isEmpty()) n++;
        }
        return n;
    }

    private static Object num(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    private static Map<String, Object> task(JsonObject t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("task_id", t.get("task_id").getAsInt());
        m.put("task_type", t.get("task_type").getAsString());
        m.put("name", t.get("name").getAsString());
        m.put("app_icon_url", "");
        m.put("reference_url", t.get("reference_url").getAsString());
        m.put("template", Map.of("platform_code", t.get("platform_code").getAsString()));
        return m;
    }

    /** The fields the quest list and my tasks share. */
    private static Map<String, Object> questItem(StubServer s, JsonObject q) {
        Map<String, Object> m = new LinkedHashMap<>();
        String status = status(q);
        m.put("quest_id", q.get("quest_id").getAsInt());
        m.put("name", q.get("name").getAsString());
        m.put("community", q.get("community"));
        m.put("start_time", start(q));
        m.put("end_time", end(q));
        m.put("remaining", "SCHEDULED".equals(status) ? start(q) - now() : "ONGOING".equals(status) ? end(q) - now() : 0);
        m.put("thumbnail_url", "");
        m.put("reward_category", q.get("reward_category").getAsString());
        m.put("reward_amount", q.get("reward_amount").getAsInt());
        Set<String> codes = new LinkedHashSet<>();
        for (JsonElement t : q.getAsJsonArray("tasks")) codes.add(t.getAsJsonObject().get("platform_code").getAsString());
        List<Object> platforms = new ArrayList<>();
        for (String code : codes) {
            JsonObject p = s.state.seed.getAsJsonObject("quest_platforms").getAsJsonObject(code);
            platforms.add(Map.of("code", code, "name", p.get("name").getAsString(), "icon_url", p.get("icon_url").getAsString()));
        }
        m.put("task_platforms", platforms);
        m.put("reward_method", q.get("reward_method").getAsString());
        m.put("status", status);
        m.put("page_detail_url", "http://app.mintly.example/#/quest/" + q.get("quest_id").getAsInt());
        m.put("rewards", List.of(Map.of("reward_category", q.get("reward_category").getAsString(),
                "display_name", q.get("reward_amount").getAsInt() + " " + q.get("reward_category").getAsString(), "icon_url", "")));
        return m;
    }

    private static Object questList(StubServer s, StubServer.Call c) {
        String status = c.param("status");
        String platforms = c.param("platform_code");
        String method = c.param("reward_method");
        String prefix = c.param("name_prefix");
        int community = c.intParam("community_id", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : quests(s)) {
            JsonObject q = e.getAsJsonObject();
            if (q.has("newbie") || q.has("home")) continue;
            if (status != null && !status.isEmpty() && !status.equals(status(q))) continue;
            if (method != null && !method.isEmpty() && !method.equals(q.get("reward_method").getAsString())) continue;
            if (community != 0 && community != q.getAsJsonObject("community").get("id").getAsInt()) continue;
            if (prefix != null && !prefix.isEmpty() && !q.get("name").getAsString().toLowerCase().startsWith(prefix.toLowerCase())) continue;
            if ("true".equals(c.param("recommended")) && !q.has("recommended")) continue;
            if (platforms != null && !platforms.isEmpty()) {
                boolean any = false;
                for (JsonElement t : q.getAsJsonArray("tasks"))
                    any |= List.of(platforms.split(",")).contains(t.getAsJsonObject().get("platform_code").getAsString());
                if (!any) continue;
            }
            found.add(q);
        }
        if ("NEWEST".equals(c.param("order_by"))) found.sort(Comparator.comparingLong(q -> -start(q)));
        else if ("TRENDING".equals(c.param("order_by"))) found.sort(Comparator.comparingInt(q -> -participants(q)));
        int offset = c.intParam("offset", 0);
        int limit = c.intParam("limit", 0) > 0 ? c.intParam("limit", 0) : 10;
        List<Object> items = new ArrayList<>();
        for (int i = offset; i < Math.min(found.size(), offset + limit); i++) {
            JsonObject q = found.get(i);
            Map<String, Object> m = questItem(s, q);
            m.put("number_of_winners", q.get("number_of_rewards").getAsInt());
            m.put("number_of_rewards", q.get("number_of_rewards").getAsInt());
            m.put("number_of_participants", participants(q));
            m.put("stage", 0);
            items.add(m);
        }
        return Map.of("has_more", offset + limit < found.size(), "items", items);
    }

    private static Object userQuest(StubServer s, User u, JsonObject q) {
        Progress p = progress(u, q);
        boolean completed = completed(u, q);
        List<Object> tasks = new ArrayList<>();
        for (JsonElement t : q.getAsJsonArray("tasks")) {
            int id = t.getAsJsonObject().get("task_id").getAsInt();
            tasks.add(Map.of("task_id", id, "status", p.done.contains(id) ? "COMPLETED" : "UNCOMPLETED"));
        }
        Map<String, Object> quest = Map.of("claimed", p.claimed, "completed", completed, "claimable", completed && !p.claimed);
        return Map.of("quest", quest, "tasks", tasks);
    }

    /**
     * A claim: all tasks done, a wallet bound, the quest's rewards not all gone; a CB reward raises the
     * balance, an OAT reward answers the record whose share text the app offers to post.
     */
    private static Object claim(StubServer s, User u, JsonObject q) throws StubServer.ApiError {
        Progress p = progress(u, q);
        int id = q.get("quest_id").getAsInt();
        if (p.claimed) throw new StubServer.ApiError("ALREADY_CLAIMED", "Reward already claimed");
        if (!completed(u, q)) throw new StubServer.ApiError("QUEST_NOT_COMPLETED", "Please complete all tasks first");
        if (u.walletAddress == null || u.walletAddress.isEmpty()) throw new StubServer.ApiError("NOT_BIND_WALLET", "Please connect a wallet first");
        if ("LUCKY_DRAW".equals(q.get("reward_method").getAsString()) && !"ENDED".equals(status(q)))
            throw new StubServer.ApiError("DRAW_NOT_FINISHED", "Rewards are drawn when the quest ends");
        if (CLAIMS.getOrDefault(id, 0) >= q.get("number_of_rewards").getAsInt())
            throw new StubServer.ApiError("REWARDS_RUN_OUT", "All rewards of this quest have been claimed");
        p.claimed = true;
        CLAIMS.merge(id, 1, Integer::sum);
        int amount = q.get("reward_amount").getAsInt();
        String category = q.get("reward_category").getAsString();
        if ("CB".equals(category)) {
            u.balance += amount;
            EARNED.merge(u.id, (double) amount, Double::sum);
        }
        if (q.has("newbie")) u.isNewbie = false;
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("amount", String.valueOf(amount));
        event.put("avatar", u.avatar);
        event.put("currency", category);
        event.put("icon", "");
        event.put("message", "claimed from " + q.get("name").getAsString());
        event.put("username", u.nickName);
        EVENTS.add(0, event);
        boolean oat = "OAT".equals(category);
        // No chain transaction is made here, so txn_url stays empty.
        Map<String, Object> record = Map.of("msg", oat ? "The OAT goes to " + u.walletAddress : "",
                "share_doc", oat ? "I claimed an OAT in the quest " + q.get("name").getAsString() + " on Cassava: http://app.mintly.example/#/quest/" + id : "",
                "txn_url", "");
        return Map.of("ok", true, "oat_resp_record", record);
    }

    /** The quests the user joined, by tab: Available, Pending (a finished lucky draw not yet drawn), Ended. */
    private static Object myTasks(StubServer s, User u, String tab, int offset) {
        List<Object> items = new ArrayList<>();
        for (JsonElement e : quests(s)) {
            JsonObject q = e.getAsJsonObject();
            Progress p = progress(u, q);
            if (p.done.isEmpty() || q.has("newbie")) continue;
            boolean completed = completed(u, q);
            boolean ended = p.claimed || "ENDED".equals(status(q));
            boolean pending = !ended && completed && "LUCKY_DRAW".equals(q.get("reward_method").getAsString());
            String in = ended ? "Ended" : pending ? "Pending" : "Available";
            if (!in.equalsIgnoreCase(tab)) continue;
            Map<String, Object> m = questItem(s, q);
            int total = q.getAsJsonArray("tasks").size();
            m.put("completed_count", p.done.size());
            m.put("uncompleted_count", total - p.done.size());
            m.put("completed", completed);
            m.put("claimed", p.claimed);
            items.add(m);
        }
        int limit = 10;
        List<Object> page = items.subList(Math.min(offset, items.size()), Math.min(items.size(), offset + limit));
        return Map.of("has_more", offset + limit < items.size(), "items", page);
    }

    /** The network page: system tasks, the home quest's tasks with the user's state, social-mining tasks. */
    private static Object homeTasks(StubServer s, User u) {
        JsonObject home = s.state.seed.getAsJsonObject("home_tasks");
        List<Object> questTasks = new ArrayList<>();
        for (JsonElement e : quests(s)) {
            JsonObject q = e.getAsJsonObject();
            if (!q.has("home")) continue;
            for (JsonElement t : q.getAsJsonArray("tasks")) {
                JsonObject task = t.getAsJsonObject();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("quest_id", q.get("quest_id").getAsInt());
                m.put("task_id", task.get("task_id").getAsInt());
                m.put("task_type", task.get("task_type").getAsString());
                m.put("name", task.get("name").getAsString());
                m.put("task_icon_url", "");
                m.put("reference_url", task.get("reference_url").getAsString());
                m.put("completed", progress(u, q).done.contains(task.get("task_id").getAsInt()));
                m.put("template", Map.of("platform_code", task.get("platform_code").getAsString(), "base_reward", q.get("reward_amount").getAsString()));
                questTasks.add(m);
            }
        }
        // A link task is done once its platform is linked; the extension is not seen from here.
        JsonArray system = home.getAsJsonArray("system_tasks").deepCopy();
        for (JsonElement t : system) {
            JsonObject task = t.getAsJsonObject();
            task.addProperty("completed", "BIND_SOCIAL".equals(task.get("task_type").getAsString()) && u.links.contains(task.get("platform_code").getAsString()));
        }
        // The app reports no posts, so none is counted.
        JsonArray social = home.getAsJsonArray("social_mining_tasks").deepCopy();
        for (JsonElement t : social) t.getAsJsonObject().addProperty("completed_count", 0);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("system_tasks", system);
        m.put("quest_tasks", questTasks);
        m.put("social_mining_tasks", social);
        return m;
    }

    /**
     * The task page of the seed; a row shows what its task pays (the check-in, the permission rewards)
     * and, for a signed-in user, is available until done: today's check-in, the permission reward, the
     * platform linked, the newbie quest claimed.
     */
    private static Object taskPage(StubServer s, User u) {
        JsonObject page = s.state.seed.getAsJsonObject("task_page").deepCopy();
        JsonObject guide = s.state.seed.getAsJsonObject("guide_rewards");
        for (JsonElement module : page.getAsJsonArray("items")) {
            for (JsonElement e : module.getAsJsonObject().getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject extra = item.getAsJsonObject("extra");
                String type = extra.get("sub_task_type").getAsString();
                int pays = type.equals("CHECK_IN") ? s.state.seed.getAsJsonObject("checkin").get("reward").getAsInt()
                        : type.equals("ENABLE_NOTIFICATION") ? guide.get("notification").getAsInt()
                        : type.equals("ACCESS_TO_HEALTH_DATA") ? guide.get("motion").getAsInt() : 0;
                if (pays > 0) extra.addProperty("text", "+" + pays + " CB");
                if (u == null) continue;
                boolean done = type.equals("CHECK_IN") ? LocalDate.now().equals(HomeRoutes.checkedIn.get(u.id))
                        : type.equals("ENABLE_NOTIFICATION") ? u.claimedNotificationReward
                        : type.equals("ACCESS_TO_HEALTH_DATA") ? u.claimedMotionReward
                        : type.endsWith("_VERIFICATION") ? u.links.contains(extra.get("platform_code").getAsString())
                        : type.equals("NEWBIE_TASK") && !u.isNewbie;
                item.addProperty("available", !done);
            }
        }
        return page;
    }

    /** A user's level: the highest of the seed's balance thresholds they reach. */
    private static int level(StubServer s, User u) {
        JsonArray steps = s.state.seed.getAsJsonArray("leaderboard_levels");
        int level = 0;
        for (int i = 0; i < steps.size(); i++) if (u.balance >= steps.get(i).getAsDouble()) level = i;
        return level;
    }

    private static Map<String, Object> entry(StubServer s, User u, int rank) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("OATs", Map.of("bsc", 0, "polygon", 0));
        m.put("avatar_NFTs", 0);
        m.put("avatar_url", u.avatar);
        m.put("earned_coins", (int) u.balance);
        m.put("is_ambassador", false);
        m.put("level", level(s, u));
        m.put("nick_name", u.nickName);
        m.put("rank", rank);
        m.put("social_medias", List.of());
        return m;
    }

    private static Object leaderboard(StubServer s, User me, int level, int offset) {
        List<User> ranked = new ArrayList<>();
        for (User u : s.state.users) if (level(s, u) == level) ranked.add(u);
        ranked.sort(Comparator.comparingDouble((User u) -> -u.balance).thenComparingLong(u -> u.id));
        int limit = 20;
        List<Object> items = new ArrayList<>();
        for (int i = offset; i < Math.min(ranked.size(), offset + limit); i++) items.add(entry(s, ranked.get(i), i + 1));
        List<User> mine = new ArrayList<>();
        for (User u : s.state.users) if (level(s, u) == level(s, me)) mine.add(u);
        mine.sort(Comparator.comparingDouble((User u) -> -u.balance).thenComparingLong(u -> u.id));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("has_more", offset + limit < ranked.size());
        m.put("items", items);
        m.put("total_user", s.state.users.size());
        m.put("total_user_level", ranked.size());
        m.put("user_info", entry(s, me, mine.indexOf(me) + 1));
        return m;
    }

    /** The X-task list as the app's AESEncrypt reads it: Base64 of a random IV and the AES/CBC ciphertext. */
    private static String encrypt(String json) {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("cassava-tasks-16".getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(json.getBytes(StandardCharsets.UTF_8));
            byte[] all = new byte[16 + body.length];
            System.arraycopy(iv, 0, all, 0, 16);
            System.arraycopy(body, 0, all, 16, body.length);
            return Base64.getEncoder().encodeToString(all);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
