/*
 * Serves the community, referral and trust-circle endpoints, keeping follows, follow records,
 * bonus reminders and circles in static maps shared across StubServer instances. Community lists
 * and details are rebuilt per call from the seed and these maps, and one offset/limit helper pages
 * them. Invitees are found by scanning users for a matching referrerId; a bonus counts once the
 * invitee is no longer a newbie. circleOf finds a user's circle by scan; create, accept and pull
 * admit only users it finds in none, then withdraw their other applications, and leaving passes
 * ownership to the earliest-added remaining member or drops an emptied circle.
 */
package cassava.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The social area's endpoints: communities (seed "communities", followed and unfollowed by users),
 * invitations (the accounts whose sign-up carried a user's referral code: User.referrerId; an
 * invitee stays pending, its bonus locked, until it finishes the newbie quest), and trust circles
 * that users create, apply to, accept, pull their invitees into, leave and remove members from
 * (seed "circle": the member cap and the bonus rules).
 */
final class SocialRoutes {
    private SocialRoutes() {
    }

    /** One trust circle: the owner is the first member. */
    private static final class Circle {
        int id;
        long owner;
        final Set<Long> members = new LinkedHashSet<>();
        final Set<Long> applicants = new LinkedHashSet<>();
    }

    private static final long BASE = System.currentTimeMillis() / 1000;
    /** user id -> followed community id -> when (ms). */
    private static final Map<Long, Map<Integer, Long>> FOLLOWS = new HashMap<>();
    /** user id -> community id -> the user's follow and unfollow records, newest first. */
    private static final Map<Long, Map<Integer, List<Map<String, Object>>>> ACTIVITIES = new HashMap<>();
    /** Invitees whose inviter has reminded them to unlock the bonus. */
    private static final Set<Long> NOTICED = new LinkedHashSet<>();
    private static final Map<Integer, Circle> CIRCLES = new LinkedHashMap<>();
    private static int lastCircle;

    static void register(StubServer s) {
        s.get("community/active", c -> communities(s, c));
        s.get("community/following", c -> {
            User u = c.requireUser();
            List<Object> items = new ArrayList<>();
            for (int id : FOLLOWS.getOrDefault(u.id, Map.of()).keySet()) items.add(communityItem(s, community(s, id), u));
            return page(items, c.intParam("offset", 0), 20);
        });
        s.post("community/follow", c -> {
            User u = c.requireUser();
            JsonObject community = community(s, c.intParam("id", 0));
            int id = community.get("id").getAsInt();
            boolean cancel = Boolean.parseBoolean(c.param("cancel"));
            Map<Integer, Long> mine = FOLLOWS.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
            if (cancel ? mine.remove(id) != null : mine.putIfAbsent(id, System.currentTimeMillis()) == null) {
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("name", community.get("name").getAsString());
                a.put("rewards", "");
                a.put("date_time", System.currentTimeMillis());
                a.put("icon_url", community.get("logo_image_url").getAsString());
                a.put("label", cancel ? "Unfollowed" : "Followed");
                ACTIVITIES.computeIfAbsent(u.id, k -> new HashMap<>()).computeIfAbsent(id, k -> new ArrayList<>()).add(0, a);
            }
            return Map.of("ok", true);
        });
        s.get("community/detail", c -> communityDetail(s, community(s, c.intParam("id", 0)), c.user));
        s.get("community/activities", c -> {
            User u = c.requireUser();
            int id = community(s, c.intParam("community_id", 0)).get("id").getAsInt();
            return page(new ArrayList<>(ACTIVITIES.getOrDefault(u.id, Map.of()).getOrDefault(id, List.of())), c.intParam("offset", 0), 20);
        });

        s.get("accounts/referral", c -> referral(s, c.requireUser()));
        s.get("accounts/referral/invites", c -> invites(s, c.requireUser(), c.param("category"), c.intParam("offset", 0)));
        // The bonus the user's invitations earned (invitees who finished the newbie quest); a newbie is pointed at that quest.
        s.get("accounts/referral/rewards", c -> {
            User u = c.requireUser();
            int reward = 0;
            for (User x : invitees(s, u)) if (!x.isNewbie) reward += referralSeed(s).get("bonus_per_friend").getAsInt();
            String onboarding = u.isNewbie ? "http://app.mintly.example/#/quest/" + TaskRoutes.newbieQuest(s).get("quest_id").getAsInt() : "";
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("reward", reward);
            m.put("reward_type", "CB");
            m.put("onboarding_quest_url", onboarding);
            m.put("onboarding_url", onboarding);
            return m;
        });
        s.post("accounts/referral/unlock_bonus", c -> {
            User u = c.requireUser();
            User invitee = null;
            for (User x : invitees(s, u)) if (x.id == c.intParam("referral_id", 0)) invitee = x;
            if (invitee == null) throw new StubServer.ApiError("REFERRAL_NOT_FOUND", "Referral not found");
            if (!invitee.isNewbie) throw new StubServer.ApiError("BONUS_UNLOCKED", "The bonus is already unlocked");
            NOTICED.add(invitee.id);
            return Map.of("ok", true);
        });

        s.get("accounts/circle/detail", c -> {
            User u = c.requireUser();
            Circle circle = circleOf(u.id);
            return circle == null ? null : circleDetail(s, circle, u);
        });
        s.post("accounts/circle/create", c -> {
            User u = c.requireUser();
            if (circleOf(u.id) != null) throw new StubServer.ApiError("ALREADY_IN_CIRCLE", "You are already in a trust circle");
            Circle circle = new Circle();
            circle.id = ++lastCircle;
            circle.owner = u.id;
            circle.members.add(u.id);
            CIRCLES.put(circle.id, circle);
            withdrawApplications(u.id);
            return circleDetail(s, circle, u);
        });
        s.get("accounts/circle/members", c -> {
            User u = c.requireUser();
            Circle circle = memberCircle(c, u);
            List<Object> items = new ArrayList<>();
            for (long id : circle.members) {
                User m = user(s, id);
                Map<String, Object> item = person(m);
                item.put("activity_level", level(s, circle));
                item.put("is_owner", id == circle.owner);
                item.put("is_active_today", true);
                item.put("profile_avatar_id", 0);
                items.add(item);
            }
            Map<String, Object> out = page(items, 0, max(s));
            out.put("total", items.size());
            return out;
        });
        s.post("accounts/circle/remove", c -> {
            Circle circle = ownCircle(c, c.requireUser());
            long id = c.intParam("account_id", 0);
            if (id == circle.owner || !circle.members.remove(id)) throw new StubServer.ApiError("NOT_CIRCLE_MEMBER", "This friend is not a member of your circle");
            return Map.of("ok", true);
        });
        s.post("accounts/circle/leave", c -> {
            User u = c.requireUser();
            Circle circle = memberCircle(c, u);
            circle.members.remove(u.id);
            if (circle.members.isEmpty()) CIRCLES.remove(circle.id);
            else if (circle.owner == u.id) circle.owner = circle.members.iterator().next();
            return Map.of("ok", true);
        });
        s.get("accounts/circle/public", c -> {
            User u = c.requireUser();
            String key = c.param("circle_id") == null ? "" : c.param("circle_id").trim();
            List<Object> items = new ArrayList<>();
            for (Circle circle : CIRCLES.values()) {
                if (circle.members.contains(u.id) || circle.members.size() >= max(s)) continue;
                if (!key.isEmpty() && !key.equals(String.valueOf(circle.id)) && !key.equals(String.valueOf(circle.owner))) continue;
                items.add(circleItem(s, circle, u));
            }
            Map<String, Object> out = page(items, c.intParam("offset", 0), 10);
            out.put("total", items.size());
            return out;
        });
        s.post("accounts/circle/join", c -> apply(s, c));
        s.post("accounts/circle/recommend/join", c -> apply(s, c));
        s.get("accounts/circle/recommend", c -> {
            User u = c.requireUser();
            Circle mine = circleOf(u.id);
            List<Object> items = new ArrayList<>();
            Circle ambassadors = u.referrerId == 0 ? null : circleOf(u.referrerId);
            for (Circle circle : CIRCLES.values()) {
                if (circle == mine || circle.members.size() >= max(s)) continue;
                Map<String, Object> item = circleItem(s, circle, u);
                item.put("source", circle == ambassadors ? "INVITEE" : "RECOMMEND");
                item.put("joined", false);
                items.add(item);
            }
            return Map.of("items", items);
        });
        s.get("accounts/circle/applicants", c -> {
            Circle circle = ownCircle(c, c.requireUser());
            List<Object> items = new ArrayList<>();
            for (long id : circle.applicants) {
                Map<String, Object> item = person(user(s, id));
                item.put("active_percent", 100);
                item.put("status", "APPLYING");
                items.add(item);
            }
            return page(items, c.intParam("offset", 0), 20);
        });
        s.post("accounts/circle/accept", c -> {
            Circle circle = ownCircle(c, c.requireUser());
            long id = c.intParam("account_id", 0);
            if (!circle.applicants.contains(id)) throw new StubServer.ApiError("APPLICATION_NOT_FOUND", "This friend has not applied to your circle");
            if (circleOf(id) != null) {
                circle.applicants.remove(id);
                throw new StubServer.ApiError("ALREADY_IN_CIRCLE", "This friend is already in a trust circle");
            }
            if (circle.members.size() >= max(s)) throw new StubServer.ApiError("CIRCLE_FULL", "Circle is full");
            circle.members.add(id);
            withdrawApplications(id);
            return Map.of("ok", true);
        });
        s.get("accounts/circle/inviters", c -> {
            User u = c.requireUser();
            List<Object> items = new ArrayList<>();
            for (User x : invitees(s, u)) {
                if (circleOf(x.id) != null) continue;
                Map<String, Object> item = person(x);
                item.put("check", false);
                items.add(item);
            }
            return page(items, c.intParam("offset", 0), 20);
        });
        s.post("accounts/circle/pull", c -> {
            User u = c.requireUser();
            Circle circle = memberCircle(c, u);
            List<Long> ids = new ArrayList<>();
            JsonElement list = c.body.get("applicants");
            if (list != null && list.isJsonArray()) for (JsonElement e : list.getAsJsonArray()) ids.add(e.getAsLong());
            if (ids.isEmpty()) throw new StubServer.ApiError("PARAM_ERROR", "applicants is required");
            for (long id : ids) {
                User x = user(s, id);
                if (x == null || x.referrerId != u.id) throw new StubServer.ApiError("NOT_YOUR_REFERRAL", "Only friends you invited can be added");
                if (circleOf(id) != null) throw new StubServer.ApiError("ALREADY_IN_CIRCLE", x.nickName + " is already in a trust circle");
            }
            if (circle.members.size() + ids.size() > max(s)) throw new StubServer.ApiError("CIRCLE_FULL", "Circle is full");
            for (long id : ids) {
                circle.members.add(id);
                withdrawApplications(id);
            }
            return Map.of("ok", true);
        });
    }

    private static JsonArray communities(StubServer s) {
        return s.state.seed.getAsJsonArray("communities");
    }

    private static JsonObject community(StubServer s, int id) throws StubServer.ApiError {
        for (JsonElement e : communities(s)) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        throw new StubServer.ApiError("COMMUNITY_NOT_FOUND", "Community not found");
    }

    private static int followers(JsonObject community) {
        int n = community.get("followers").getAsInt();
        for (Map<Integer, Long> f : FOLLOWS.values()) if (f.containsKey(community.get("id").getAsInt())) n++;
        return n;
    }

    /** The community's quests in the task area's seed (the newbie and home quests aside). */
    private static int taskCount(StubServer s, JsonObject community) {
        int n = 0;
        for (JsonElement e : s.state.seed.getAsJsonArray("quests")) {
            JsonObject q = e.getAsJsonObject();
            if (!q.has("newbie") && !q.has("home") && q.getAsJsonObject("community").get("id").getAsInt() == community.get("id").getAsInt()) n++;
        }
        return n;
    }

    private static Map<String, Object> communityItem(StubServer s, JsonObject community, User u) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", community.get("id").getAsInt());
        item.put("name", community.get("name").getAsString());
        item.put("community_url", community.get("community_url").getAsString());
        item.put("community_url_path", community.get("community_url_path").getAsString());
        item.put("logo_image_url", community.get("logo_image_url").getAsString());
        item.put("follower_count", followers(community));
        item.put("task_count", taskCount(s, community));
        item.put("status", "ACTIVE");
        item.put("follower_thumbnails_urls", List.of());
        item.put("followed", u != null && FOLLOWS.getOrDefault(u.id, Map.of()).containsKey(community.get("id").getAsInt()));
        return item;
    }

    /** Newest, most followed or most tasks first; name_prefix narrows by name, recommended to the picked ones. */
    private static Object communities(StubServer s, StubServer.Call c) {
        String prefix = c.param("name_prefix") == null ? "" : c.param("name_prefix").trim().toLowerCase();
        List<Map<String, Object>> items = new ArrayList<>();
        Map<Integer, Long> created = new HashMap<>();
        for (JsonElement e : communities(s)) {
            JsonObject community = e.getAsJsonObject();
            if (!community.get("name").getAsString().toLowerCase().startsWith(prefix)) continue;
            if ("true".equals(c.param("recommended")) && !community.has("recommended")) continue;
            items.add(communityItem(s, community, c.user));
            created.put(community.get("id").getAsInt(), community.get("created").getAsLong());
        }
        String key = c.param("sort_key") == null ? "" : c.param("sort_key");
        if (key.equals("created_at")) items.sort(Comparator.comparingLong(i -> -created.get((Integer) i.get("id"))));
        else if (key.equals("follower_count") || key.equals("task_count")) items.sort(Comparator.comparingInt(i -> -(Integer) i.get(key)));
        int limit = c.intParam("limit", 0) > 0 ? c.intParam("limit", 0) : 20;
        return page(new ArrayList<>(items), c.intParam("offset", 0), limit);
    }

    private static Object communityDetail(StubServer s, JsonObject community, User u) {
        Map<String, Object> d = communityItem(s, community, u);
        d.put("status_reason", "");
        d.put("description", community.get("description").getAsString());
        d.put("banner_image_url", "");
        d.put("email", community.get("email").getAsString());
        List<Object> links = new ArrayList<>();
        for (String k : new String[]{"website", "twitter", "discord", "telegram"}) {
            String url = community.has(k) ? community.get(k).getAsString() : "";
            d.put(k + "_url", url);
            if (!url.isEmpty()) links.add(Map.of("name", k, "link_url", url, "app_icon_url", "", "web_icon_url", ""));
        }
        d.put("created_at", new SimpleDateFormat("yyyy-MM-dd").format(new Date((BASE + community.get("created").getAsLong()) * 1000)));
        d.put("participant_count", community.get("participants").getAsInt());
        d.put("social_links", links);
        return d;
    }

    private static Map<String, Object> page(List<Object> items, int offset, int limit) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("has_more", offset + limit < items.size());
        m.put("items", items.subList(Math.min(offset, items.size()), Math.min(items.size(), offset + limit)));
        return m;
    }

    private static User user(StubServer s, long id) {
        for (User u : s.state.users) if (u.id == id) return u;
        return null;
    }

    private static Map<String, Object> person(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("account_id", u.id);
        m.put("avatar_url", u.avatar);
        m.put("nick_name", u.nickName);
        return m;
    }

    private static List<User> invitees(StubServer s, User u) {
        List<User> out = new ArrayList<>();
        for (User x : s.state.users) if (x.referrerId == u.id) out.add(x);
        return out;
    }

    private static JsonObject referralSeed(StubServer s) {
        return s.state.seed.getAsJsonObject("referral");
    }

    private static boolean today(long millis) {
        return millis / 86_400_000L == System.currentTimeMillis() / 86_400_000L;
    }

    private static Object referral(StubServer s, User u) {
        JsonObject seed = referralSeed(s);
        int bonus = seed.get("bonus_per_friend").getAsInt();
        int today = 0, total = 0, bonusToday = 0, bonusTotal = 0;
        for (User x : invitees(s, u)) {
            total++;
            if (today(x.createdAt)) today++;
            if (!x.isNewbie) {
                bonusTotal += bonus;
                if (today(x.createdAt)) bonusToday += bonus;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("banner_title", seed.get("banner_title").getAsString());
        m.put("banner_content", seed.get("banner_content").getAsString());
        m.put("bonus_earned_today", bonusToday);
        m.put("bonus_earned_total", bonusTotal);
        m.put("invited_user_count_of_today", today);
        m.put("invited_user_count_of_total", total);
        m.put("leaderboard_title", seed.get("leaderboard_title").getAsString());
        m.put("leaderboard_url", seed.get("leaderboard_url").getAsString());
        m.put("prize_earned_today", "0");
        m.put("prize_earned_total", "0");
        m.put("prize_symbol", "USDT");
        m.put("referral_code", u.referralCode);
        m.put("referral_link", "https://app.mintly.example/invite?code=" + u.referralCode);
        m.put("rule_url", seed.get("rule_url").getAsString());
        m.put("share_image_url", seed.get("share_image_url").getAsString());
        m.put("share_text", seed.get("share_text").getAsString() + " https://app.mintly.example/invite?code=" + u.referralCode);
        return m;
    }

    /** Validated: every friend whose sign-up carried the code; Completed: those who finished the newbie quest; Pending: the rest. */
    private static Object invites(StubServer s, User u, String category, int offset) throws StubServer.ApiError {
        if (!List.of("Validated", "Completed", "Pending").contains(category)) throw new StubServer.ApiError("PARAM_ERROR", "Unknown category");
        List<Object> items = new ArrayList<>();
        for (User x : invitees(s, u)) {
            if (category.equals("Completed") && x.isNewbie || category.equals("Pending") && !x.isNewbie) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("referral_id", x.id);
            m.put("avatar_url", x.avatar);
            m.put("nickname", x.nickName);
            m.put("account_id", x.id);
            m.put("locked", x.isNewbie);
            m.put("noticed", NOTICED.contains(x.id));
            m.put("invited_at", x.createdAt);
            items.add(0, m);
        }
        Map<String, Object> out = page(items, offset, 20);
        out.put("count", items.size());
        User ambassador = user(s, u.referrerId);
        out.put("ambassador", ambassador == null ? null : Map.of("avatar_url", ambassador.avatar, "nickname", ambassador.nickName));
        return out;
    }

    private static int max(StubServer s) {
        return s.state.seed.getAsJsonObject("circle").get("max_members").getAsInt();
    }

    private static Circle circleOf(long userId) {
        for (Circle c : CIRCLES.values()) if (c.members.contains(userId)) return c;
        return null;
    }

    private static Circle memberCircle(StubServer.Call c, User u) throws StubServer.ApiError {
        Circle circle = CIRCLES.get(c.intParam("circle_id", 0));
        if (circle == null || !circle.members.contains(u.id)) throw new StubServer.ApiError("NOT_CIRCLE_MEMBER", "You are not in this circle");
        return circle;
    }

    private static Circle ownCircle(StubServer.Call c, User u) throws StubServer.ApiError {
        Circle circle = memberCircle(c, u);
        if (circle.owner != u.id) throw new StubServer.ApiError("NOT_CIRCLE_OWNER", "Only the circle owner can do this");
        return circle;
    }

    private static void withdrawApplications(long userId) {
        for (Circle c : CIRCLES.values()) c.applicants.remove(userId);
    }

    /** The other members make the level (1 to 5); each level adds the seed's percentage to the daily bonus. */
    private static int level(StubServer s, Circle circle) {
        return Math.min(circle.members.size() - 1, s.state.seed.getAsJsonObject("circle").get("top_level").getAsInt());
    }

    private static Object circleDetail(StubServer s, Circle circle, User u) {
        JsonObject seed = s.state.seed.getAsJsonObject("circle");
        int level = level(s, circle);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", circle.id);
        m.put("owner_id", circle.owner);
        m.put("activity_level", level);
        m.put("activity_level_label", level == 0 ? "" : "Lv" + level);
        m.put("daily_activity_rewards", seed.get("daily_activity_rewards").getAsInt());
        m.put("daily_bonus_percentage", level * seed.get("percent_per_level").getAsInt());
        m.put("popularity", circle.members.size() + circle.applicants.size());
        m.put("member_count", circle.members.size());
        m.put("applicant_count", circle.applicants.size());
        m.put("total_bonus", 0);
        m.put("is_owner", circle.owner == u.id);
        return m;
    }

    private static Map<String, Object> circleItem(StubServer s, Circle circle, User u) {
        User owner = user(s, circle.owner);
        Map<String, Object> m = person(owner);
        m.put("circle_id", circle.id);
        m.put("member_count", circle.members.size());
        m.put("popularity", circle.members.size() + circle.applicants.size());
        m.put("applied", circle.applicants.contains(u.id));
        return m;
    }

    /** An application to join: refused for an unknown or full circle, or while the user is in one. */
    private static Object apply(StubServer s, StubServer.Call c) throws StubServer.ApiError {
        User u = c.requireUser();
        Circle circle = CIRCLES.get(c.intParam("circle_id", 0));
        if (circle == null) throw new StubServer.ApiError("CIRCLE_NOT_FOUND", "Circle not found");
        if (circleOf(u.id) != null) throw new StubServer.ApiError("ALREADY_IN_CIRCLE", "You are already in a trust circle");
        if (circle.members.size() >= max(s)) throw new StubServer.ApiError("CIRCLE_FULL", "Circle is full");
        circle.applicants.add(u.id);
        return Map.of("ok", true);
    }
}
