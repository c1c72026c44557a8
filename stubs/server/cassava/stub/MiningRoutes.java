package cassava.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The mining area's endpoints: pools with rounds (seed "mining"; round times are seconds from the
 * server's start), joining a round, my rounds and their earnings. The join's invest_cb is
 * RSA-encrypted and opaque here, so a join burns the pool's min_invest and keeps invest_cb as sent.
 * A joined stake earns the round's hourly_reward times its share of the round's CB, accrued by the millisecond.
 */
final class MiningRoutes {
    private static final int PAGE = 10;
    /** How long a round shows "Distributing" after its end. */
    private static final long DISTRIBUTING = 3600;

    private MiningRoutes() {
    }

    /** One user's stake in one round. */
    static final class Stake {
        int investCb;
        long joinedTime;
        /** Earnings up to settledAtMs; settled again before the stake changes. */
        BigDecimal settled = BigDecimal.ZERO;
        long settledAtMs;
        final List<String> investPayloads = new ArrayList<>();
    }

    static void register(StubServer s) {
        long base = System.currentTimeMillis() / 1000;
        JsonObject mining = s.state.seed.getAsJsonObject("mining");
        List<JsonObject> rounds = new ArrayList<>();
        for (JsonElement p : mining.getAsJsonArray("pools")) {
            for (JsonElement r : p.getAsJsonObject().getAsJsonArray("rounds")) {
                JsonObject round = p.getAsJsonObject().deepCopy();
                round.remove("rounds");
                for (String k : r.getAsJsonObject().keySet()) round.add(k, r.getAsJsonObject().get(k));
                for (String k : new String[]{"start", "end", "close"}) round.addProperty(k, base + round.get(k).getAsLong());
                rounds.add(round);
            }
        }
        // user id -> round id -> stake
        Map<Long, Map<Integer, Stake>> stakes = new HashMap<>();

        class Calc {
            long now() {
                return System.currentTimeMillis() / 1000;
            }

            JsonObject round(StubServer.Call c) throws StubServer.ApiError {
                int roundId = c.intParam("round_id", 0);
                for (JsonObject r : rounds) {
                    if (r.get("round_id").getAsInt() == roundId && r.get("pool_id").getAsInt() == c.intParam("pool_id", 0)) return r;
                }
                throw new StubServer.ApiError("ROUND_NOT_FOUND", "This round does not exist.");
            }

            String status(JsonObject r) {
                long now = now();
                if (now < r.get("start").getAsLong()) return "Upcoming";
                if (now < r.get("end").getAsLong()) return "Ongoing";
                return now < r.get("end").getAsLong() + DISTRIBUTING ? "Distributing" : "Ended";
            }

            Stake stake(User u, JsonObject r) {
                return u == null ? null : stakes.getOrDefault(u.id, Map.of()).get(r.get("round_id").getAsInt());
            }

            /** The round's CB: the seed's burned CB plus every user's stake. */
            int miningCb(JsonObject r) {
                int cb = r.get("mining_cb").getAsInt();
                for (Map<Integer, Stake> m : stakes.values()) {
                    Stake st = m.get(r.get("round_id").getAsInt());
                    if (st != null) cb += st.investCb;
                }
                return cb;
            }

            int participants(JsonObject r) {
                int n = r.get("participants").getAsInt();
                for (Map<Integer, Stake> m : stakes.values()) if (m.containsKey(r.get("round_id").getAsInt())) n++;
                return n;
            }

            /** Hourly earnings of a stake of investCb in the round. */
            BigDecimal hourly(JsonObject r, int investCb) {
                int total = miningCb(r);
                if (total == 0) return BigDecimal.ZERO;
                return r.get("hourly_reward").getAsBigDecimal().multiply(BigDecimal.valueOf(investCb))
                        .divide(BigDecimal.valueOf(total), 12, RoundingMode.DOWN);
            }

            /** Earnings so far: settled ones plus the accrual since, by the millisecond, up to the round's end. */
            BigDecimal earned(JsonObject r, Stake st) {
                if (st == null) return BigDecimal.ZERO;
                long nowMs = Math.min(System.currentTimeMillis(), r.get("end").getAsLong() * 1000);
                long ms = Math.max(0, nowMs - st.settledAtMs);
                return st.settled.add(hourly(r, st.investCb).multiply(BigDecimal.valueOf(ms)).divide(BigDecimal.valueOf(3600_000L), 12, RoundingMode.DOWN));
            }

            String amount(BigDecimal v) {
                return v.setScale(6, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
            }

            BigDecimal power(JsonObject r, int cb) {
                return r.get("minted_power").getAsBigDecimal().multiply(BigDecimal.valueOf(cb));
            }

            String occupation(JsonObject r, int cb) {
                int total = miningCb(r);
                return total == 0 ? "0" : amount(BigDecimal.valueOf(cb * 100L).divide(BigDecimal.valueOf(total), 12, RoundingMode.DOWN));
            }

            /** The round's total reward: hourly_reward over its hours. */
            BigDecimal reward(JsonObject r) {
                return r.get("hourly_reward").getAsBigDecimal().multiply(BigDecimal.valueOf(r.get("end").getAsLong() - r.get("start").getAsLong()))
                        .divide(BigDecimal.valueOf(3600), 6, RoundingMode.DOWN);
            }

            Map<String, Object> item(JsonObject r, User u) {
                long start = r.get("start").getAsLong();
                long end = r.get("end").getAsLong();
                Stake st = stake(u, r);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("pool_id", r.get("pool_id").getAsInt());
                m.put("round_id", r.get("round_id").getAsInt());
                m.put("pool_name", r.get("pool_name").getAsString());
                m.put("reward_symbol", r.get("reward_symbol").getAsString());
                m.put("icon", r.get("icon").getAsString());
                m.put("reward", amount(reward(r)));
                m.put("progress", String.valueOf(Math.max(0, Math.min(100, (now() - start) * 100 / (end - start)))));
                m.put("mining_score", power(r, miningCb(r)).intValue());
                m.put("participants", participants(r));
                m.put("status", status(r));
                m.put("is_joined", st != null);
                m.put("start_time", start);
                m.put("end_time", end);
                m.put("close_time", r.get("close").getAsLong());
                m.put("invest_cb", st == null ? 0 : st.investCb);
                m.put("cumulative_yield", amount(earned(r, st)));
                Map<String, Object> info = null;
                if (st != null) {
                    info = new LinkedHashMap<>();
                    info.put("invest_cb", st.investCb);
                    info.put("cumulative_yield", amount(earned(r, st)));
                }
                m.put("user_info", info);
                return m;
            }

            /** One page (by offset) of the rounds that pass the filter. */
            Map<String, Object> page(StubServer.Call c, User u, Predicate<JsonObject> filter) {
                List<Object> all = new ArrayList<>();
                for (JsonObject r : rounds) if (filter.test(r)) all.add(item(r, u));
                int offset = Math.max(0, c.intParam("offset", 0));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("items", all.subList(Math.min(offset, all.size()), Math.min(offset + PAGE, all.size())));
                m.put("has_more", offset + PAGE < all.size());
                return m;
            }
        }
        Calc calc = new Calc();

        // The pools' rounds, for everyone; a signed-in user sees their stake in each.
        s.get("mining/list/new", c -> calc.page(c, c.user, r -> true));
        s.get("mining/list", c -> calc.page(c, c.user, r -> true));
        // The rounds I joined ("Filter my hunt"), and those of them still open or running (My Harvest).
        s.get("mining/mine/new", c -> {
            User u = c.requireUser();
            return calc.page(c, u, r -> calc.stake(u, r) != null);
        });
        s.get("mining/mine", c -> {
            User u = c.requireUser();
            return calc.page(c, u, r -> calc.stake(u, r) != null && (calc.status(r).equals("Ongoing") || calc.status(r).equals("Upcoming")));
        });
        // Every round I joined, with its earnings so far.
        s.get("mining/history", c -> {
            User u = c.requireUser();
            return calc.page(c, u, r -> calc.stake(u, r) != null);
        });
        s.get("mining/overview", c -> {
            User u = c.requireUser();
            int invest = 0;
            BigDecimal yield = BigDecimal.ZERO;
            for (JsonObject r : rounds) {
                Stake st = calc.stake(u, r);
                if (st == null) continue;
                invest += st.investCb;
                yield = yield.add(calc.earned(r, st));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("avatar_url", u.avatar);
            m.put("network_logo_url", mining.get("network_logo_url").getAsString());
            m.put("invest_cb", invest);
            m.put("cumulative_yield", calc.amount(yield));
            return m;
        });
        // May the user join: a bound wallet and a minted avatar (the profile avatar) are needed.
        s.get("mining/join/check", c -> {
            User u = c.requireUser();
            calc.round(c);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("is_bind_wallet", u.walletAddress != null && !u.walletAddress.isEmpty());
            m.put("is_mint_avatar", u.avatar != null && !u.avatar.isEmpty());
            return m;
        });
        // What joining the round would give, from the user's balance and stake.
        s.get("mining/asset/overview", c -> {
            User u = c.requireUser();
            JsonObject r = calc.round(c);
            Stake st = calc.stake(u, r);
            int invest = st == null ? 0 : st.investCb;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("pool_id", r.get("pool_id").getAsInt());
            m.put("round_id", r.get("round_id").getAsInt());
            m.put("avatar_url", u.avatar);
            m.put("network_logo_url", mining.get("network_logo_url").getAsString());
            m.put("min_invest", r.get("min_invest").getAsInt());
            m.put("invest_cb", invest);
            m.put("balance", (int) Math.floor(u.balance));
            m.put("start_time", r.get("start").getAsLong());
            m.put("end_time", r.get("end").getAsLong());
            m.put("close_time", r.get("close").getAsLong());
            m.put("personal_power", calc.amount(calc.power(r, invest)));
            m.put("power_occupation", calc.occupation(r, invest));
            m.put("interest_hourly", calc.amount(calc.hourly(r, invest)));
            m.put("interest_hourly_symbol", r.get("reward_symbol").getAsString());
            m.put("minted_power", r.get("minted_power").getAsString());
            m.put("mining_cb", calc.miningCb(r));
            m.put("round_reward", r.get("hourly_reward").getAsString());
            m.put("total_power", calc.amount(calc.power(r, calc.miningCb(r))));
            return m;
        });
        // My stake in a joined round.
        s.get("mining/join/detail", c -> {
            User u = c.requireUser();
            JsonObject r = calc.round(c);
            Stake st = calc.stake(u, r);
            if (st == null) throw new StubServer.ApiError("NOT_JOINED", "You have not joined this round.");
            BigDecimal paid = r.get("hourly_reward").getAsBigDecimal()
                    .multiply(BigDecimal.valueOf(Math.max(0, Math.min(calc.now(), r.get("end").getAsLong()) - r.get("start").getAsLong())))
                    .divide(BigDecimal.valueOf(3600), 6, RoundingMode.DOWN);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("pool_id", r.get("pool_id").getAsInt());
            m.put("round_id", r.get("round_id").getAsInt());
            m.put("avatar_url", u.avatar);
            m.put("network_logo_url", mining.get("network_logo_url").getAsString());
            m.put("interest_hourly", calc.amount(calc.hourly(r, st.investCb)));
            m.put("interest_hourly_symbol", r.get("reward_symbol").getAsString());
            m.put("personal_power", calc.amount(calc.power(r, st.investCb)));
            m.put("power_occupation", calc.occupation(r, st.investCb));
            m.put("invest_cb", st.investCb);
            m.put("cumulative_yield", calc.amount(calc.earned(r, st)));
            m.put("reward_symbol", r.get("reward_symbol").getAsString());
            m.put("available_round", calc.amount(calc.reward(r).subtract(paid).max(BigDecimal.ZERO)));
            m.put("total_round", calc.amount(calc.reward(r)));
            m.put("total_power", calc.amount(calc.power(r, calc.miningCb(r))));
            m.put("joined_time", st.joinedTime);
            m.put("end_time", r.get("end").getAsLong());
            m.put("add_more_cb", (int) Math.floor(u.balance));
            m.put("upgrade", null);
            return m;
        });
        // Joins (or adds to) an ongoing round while it is open: burns the pool's min_invest from the balance.
        s.post("mining/join", c -> {
            User u = c.requireUser();
            JsonObject r = calc.round(c);
            String payload = c.required("invest_cb");
            if (!calc.status(r).equals("Ongoing") || calc.now() >= r.get("close").getAsLong()) {
                throw new StubServer.ApiError("ROUND_CLOSED", "This round is not open for joining.");
            }
            int cost = r.get("min_invest").getAsInt();
            if (u.balance < cost) {
                throw new StubServer.ApiError("INSUFFICIENT_BALANCE", "Insufficient CB balance: " + cost + " CB needed.");
            }
            Stake st = stakes.computeIfAbsent(u.id, id -> new HashMap<>()).get(r.get("round_id").getAsInt());
            if (st == null) {
                st = new Stake();
                st.joinedTime = calc.now();
                stakes.get(u.id).put(r.get("round_id").getAsInt(), st);
            }
            st.settled = calc.earned(r, st);
            st.settledAtMs = System.currentTimeMillis();
            st.investCb += cost;
            st.investPayloads.add(payload);
            u.balance -= cost;
            return null;
        });
    }
}
