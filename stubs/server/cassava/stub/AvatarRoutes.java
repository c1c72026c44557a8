/*
 * Serves the avatar and mystery-box endpoints from static in-memory lists and maps, so avatars,
 * backpacks and sales counts are lost when the process ends. Only the Solana mint routes reach a
 * real node, through rpc(). Every other chain result is made up locally.
 */
package cassava.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The avatar area's endpoints: avatars built from a category's parts (seed "avatars"), each unique,
 * paid in CB, kept off chain until minted to the user's bound Solana wallet (the server prepares a
 * memo transaction, the wallet signs and sends it to the Solana node of the system property
 * cassava.solana.rpc, and the server finds the signature there), then set as profile picture. Also
 * the mystery boxes (seed "mystery_boxes"): bought with CB, opened into a prize, clothing equipped.
 */
final class AvatarRoutes {
    private AvatarRoutes() {
    }

    /** One built avatar. */
    private static final class Avatar {
        int id;
        long accountId;
        int categoryId;
        /** Component type to image id, in type order. */
        Map<String, Integer> components;
        /** built, minting, minted or in_use (AvatarStatusType). */
        String status = "built";
        /** CASSAVA (off chain), SOLANA or POLYGON. */
        String chain = "CASSAVA";
        String wallet = "";
        int tokenId;
        String txHash = "";
        boolean isDefault;
    }

    /** One entry of a user's backpack. */
    private static final class Item {
        int id;
        long accountId;
        /** mysterybox, clothing or credit. */
        String type;
        String name;
        String displayName;
        String description;
        /** Closed/Opened (box), NotEquip/Equipped (clothing), Received (credit). */
        String status;
        int variantId;
        String created = Instant.now().toString();
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String MEMO_PROGRAM = "MemoSq4gqABAXKb96qnH8TysNcWxMyWCqXgDLGmfcHr";
    private static final int PAGE = 20;
    /** Every avatar built, in order. */
    private static final List<Avatar> AVATARS = new ArrayList<>();
    /** user id -> backpack, oldest first. */
    private static final Map<Long, List<Item>> BACKPACK = new HashMap<>();
    /** variant id -> boxes sold. */
    private static final Map<Integer, Integer> SOLD = new HashMap<>();
    private static int nextItem = 1;
    private static int nextToken = 1;

    static void register(StubServer s) {
        JsonObject seed = s.state.seed.getAsJsonObject("avatars");
        s.get("avatars/meta", c -> {
            JsonObject m = new JsonObject();
            for (String k : new String[]{"base_url", "image_ext", "categories"}) m.add(k, seed.get(k));
            return m;
        });
        s.post("avatars/check", c -> {
            c.requireUser();
            return Map.of("available", taken(category(seed, c.intParam("category_id", 0)), components(seed, c)) == null);
        });
        s.post("account/avatar/default", c -> avatar(s, c.requireUser(), build(s, c.requireUser(), c, "build_fee")));
        s.post("avatars/build_and_mint", c -> {
            User u = c.requireUser();
            Map<String, String> evm = WalletRoutes.bound(s, u, "EVM_COMPATIBLE");
            if (evm == null) throw new StubServer.ApiError("NO_WALLET", "Please connect wallet.");
            Avatar a = build(s, u, c, "build_and_mint_fee");
            // The server mints it on Polygon to the user's EVM wallet itself.
            a.chain = "POLYGON";
            a.wallet = evm.get("address");
            a.status = "minted";
            a.tokenId = nextToken++;
            a.txHash = "0x" + hex(random(32));
            return avatar(s, u, a);
        });
        s.get("account/avatar/default", c -> {
            User u = c.requireUser();
            Avatar a = null;
            for (Avatar x : mine(u)) if (x.isDefault) a = x;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("avatar", a == null ? null : avatar(s, u, a));
            m.put("equipments", equipments(u));
            m.put("base_url", seed.get("base_url").getAsString());
            m.put("image_ext", seed.get("image_ext").getAsString());
            return m;
        });
        s.get("account/avatar/placeholder", c -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("avatar", seed.get("placeholder"));
            m.put("equipments", equipments(c.requireUser()));
            m.put("base_url", seed.get("base_url").getAsString());
            m.put("image_ext", seed.get("image_ext").getAsString());
            return m;
        });
        s.get("account/avatar", c -> Map.of("avatars", List.of(avatar(s, c.requireUser(), owned(c.requireUser(), c.intParam("avatar_id", 0))))));
        s.get("avatars/build_info", c -> {
            User u = c.requireUser();
            Map<String, String> evm = WalletRoutes.bound(s, u, "EVM_COMPATIBLE");
            Map<String, Object> m = walletInfo(u, evm);
            m.put("build_info", fee(u, seed.get("build_fee").getAsInt(), true));
            m.put("build_and_mint_info", fee(u, seed.get("build_and_mint_fee").getAsInt(), evm != null));
            return m;
        });
        s.get("avatars/mint_info", c -> {
            User u = c.requireUser();
            Map<String, String> sol = WalletRoutes.bound(s, u, "SOLANA");
            Map<String, Object> m = walletInfo(u, sol);
            // The Solana mint is always quoted at zero CB, and neither Solana mint route takes any
            // balance.
            m.put("mint_info", Map.of("can_use", sol != null, "fee_amount", "0", "fee_symbol", "CB",
                    "reason", sol != null ? "" : "Please connect wallet."));
            return m;
        });
        s.get("avatars2", c -> avatarList(s, c.requireUser()));
        // A new mint (avatar_id) or a migration from Polygon (token_id): the transaction the wallet signs.
        s.post("avatars/solana/mint", c -> {
            User u = c.requireUser();
            Avatar a = c.intParam("avatar_id", 0) != 0 ? owned(u, c.intParam("avatar_id", 0)) : byToken(u, c.intParam("token_id", 0));
            Map<String, String> sol = WalletRoutes.bound(s, u, "SOLANA");
            String address = c.required("wallet_address");
            if (sol == null || !sol.get("address").equals(address)) throw new StubServer.ApiError("WALLET_NOT_BOUND", "Please connect wallet.");
            if ("SOLANA".equals(a.chain)) throw new StubServer.ApiError("ALREADY_MINTED", "This avatar is already minted");
            if (!a.chain.equals("POLYGON") && !a.status.equals("built")) throw new StubServer.ApiError("AVATAR_BUSY", "This avatar cannot be minted now");
            JsonObject latest = rpc("getLatestBlockhash").getAsJsonObject().getAsJsonObject("value");
            String blockhash = latest.get("blockhash").getAsString();
            byte[] tx = memoTransaction(address, blockhash, "Mint avatar #" + a.id);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("block_hash", blockhash);
            m.put("data", Base64.getEncoder().encodeToString(tx));
            m.put("last_valid_block_height", latest.get("lastValidBlockHeight").getAsInt());
            return m;
        });
        // The signed transaction's signature: once the node has it, the avatar is minted on Solana.
        s.post("avatars/solana/mint/status", c -> {
            User u = c.requireUser();
            Avatar a = c.intParam("avatar_id", 0) != 0 ? owned(u, c.intParam("avatar_id", 0)) : byToken(u, c.intParam("token_id", 0));
            String hash = c.required("tx_hash");
            JsonElement status = rpc("getSignatureStatuses", List.of(hash)).getAsJsonObject().getAsJsonArray("value").get(0);
            // Only the presence of a status is checked. Its error field, its confirmation level
            // and the transaction's content are not read, so any signature the node knows marks
            // this avatar minted to the given wallet_address.
            if (status.isJsonNull()) throw new StubServer.ApiError("TX_NOT_FOUND", "The mint transaction was not found on chain");
            a.chain = "SOLANA";
            a.wallet = c.required("wallet_address");
            a.status = "minted";
            a.txHash = hash;
            if (a.tokenId == 0) a.tokenId = nextToken++;
            return Map.of("ok", true);
        });
        s.post("avatars/mint", c -> {
            User u = c.requireUser();
            Avatar a = owned(u, c.intParam("avatar_id", 0));
            if (!a.status.equals("built")) throw new StubServer.ApiError("AVATAR_BUSY", "This avatar cannot be minted now");
            a.status = "minting";
            return share(u, a);
        });
        s.post("avatars/set_profile", c -> {
            User u = c.requireUser();
            Avatar a = owned(u, c.intParam("avatar_id", 0));
            if (!a.status.equals("minted") && !a.status.equals("in_use")) throw new StubServer.ApiError("NOT_MINTED", "Only a minted avatar can be the profile picture");
            for (Avatar x : mine(u)) {
                if (x.status.equals("in_use")) x.status = "minted";
                x.isDefault = x == a;
            }
            a.status = "in_use";
            u.avatar = imageUrl(seed, a);
            return Map.of("ok", true, "avatar", u.avatar);
        });

        JsonArray variants = s.state.seed.getAsJsonObject("mystery_boxes").getAsJsonArray("variants");
        s.get("mystery_boxes", c -> {
            int offset = Math.max(0, c.intParam("offset", 0));
            int end = Math.min(variants.size(), offset + c.intParam("limit", PAGE));
            List<Object> out = new ArrayList<>();
            for (int i = offset; i < end; i++) {
                JsonObject v = variants.get(i).getAsJsonObject().deepCopy();
                v.remove("prizes");
                v.addProperty("supply", v.get("supply").getAsInt() - SOLD.getOrDefault(v.get("id").getAsInt(), 0));
                out.add(v);
            }
            return Map.of("count", out.size(), "next_start_id", end < variants.size() ? end : -1, "variants", out);
        });
        s.get("mystery_boxes/backpack", c -> backpack(c.requireUser(), c.intParam("start_id", 0)));
        s.post("mystery_boxes/buy", c -> {
            User u = c.requireUser();
            JsonObject v = null;
            for (JsonElement e : variants) if (e.getAsJsonObject().get("id").getAsInt() == c.intParam("id", 0)) v = e.getAsJsonObject();
            if (v == null) throw new StubServer.ApiError("NOT_FOUND", "Mystery box not found");
            int id = v.get("id").getAsInt();
            if (v.get("disabled").getAsBoolean()) throw new StubServer.ApiError("BOX_EXPIRED", "This mystery box has expired");
            if (SOLD.getOrDefault(id, 0) >= v.get("supply").getAsInt()) throw new StubServer.ApiError("SOLD_OUT", "This mystery box is sold out");
            int price = v.get("cb_price").getAsInt();
            if (u.balance < price) throw new StubServer.ApiError("NOT_ENOUGH_BALANCE", "Not enough CB balance");
            u.balance -= price;
            SOLD.merge(id, 1, Integer::sum);
            Item box = add(u, "mysterybox", v.get("name").getAsString(), v.get("display_name").getAsString(),
                    v.get("description").getAsString(), "Closed");
            box.variantId = id;
            return Map.of("mystery_box", Map.of("id", box.id));
        });
        s.post("mystery_boxes/open", c -> {
            User u = c.requireUser();
            Item box = item(u, c.intParam("id", 0), "mysterybox");
            if (!box.status.equals("Closed")) throw new StubServer.ApiError("ALREADY_OPENED", "This mystery box is already opened");
            JsonArray prizes = null;
            for (JsonElement e : variants) if (e.getAsJsonObject().get("id").getAsInt() == box.variantId) prizes = e.getAsJsonObject().getAsJsonArray("prizes");
            JsonObject p = prizes.get(RANDOM.nextInt(prizes.size())).getAsJsonObject();
            box.status = "Opened";
            String type = p.get("asset_type").getAsString();
            Item prize = add(u, type, p.get("name").getAsString(), p.get("display_name").getAsString(),
                    "From " + box.displayName, type.equals("credit") ? "Received" : "NotEquip");
            if (type.equals("credit")) u.balance += p.get("amount").getAsDouble();
            return Map.of("items", List.of(item(prize)));
        });
        s.post("equipments/equip", c -> {
            User u = c.requireUser();
            Item cloth = item(u, c.intParam("account_equipment_id", 0), "clothing");
            boolean on = !"unequipped".equals(c.param("equip_status"));
            for (Item i : BACKPACK.get(u.id)) if (i.type.equals("clothing")) i.status = i == cloth && on ? "Equipped" : "NotEquip";
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("account_equipment_id", cloth.id);
            m.put("AccountID", u.id);
            m.put("equip_status", on ? "equipped" : "unequipped");
            return m;
        });
    }

    // ---- avatars ----

    private static JsonObject category(JsonObject seed, int id) throws StubServer.ApiError {
        for (JsonElement e : seed.getAsJsonArray("categories")) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        throw new StubServer.ApiError("PARAM_ERROR", "Unknown avatar category");
    }

    /** The chosen image id of every component type of the category, each within the type's count. */
    private static Map<String, Integer> components(JsonObject seed, StubServer.Call c) throws StubServer.ApiError {
        JsonObject category = category(seed, c.intParam("category_id", 0));
        JsonObject chosen = c.body.has("components") && c.body.get("components").isJsonObject() ? c.body.getAsJsonObject("components") : new JsonObject();
        Map<String, Integer> out = new TreeMap<>();
        for (JsonElement e : category.getAsJsonArray("components")) {
            String type = e.getAsJsonObject().get("type").getAsString();
            JsonElement pick = chosen.has(type) && chosen.get(type).isJsonObject() ? chosen.getAsJsonObject(type).get("image_id") : null;
            int image = pick == null ? 0 : pick.getAsInt();
            if (image < 1 || image > e.getAsJsonObject().get("count").getAsInt()) throw new StubServer.ApiError("PARAM_ERROR", "Please choose every part of the avatar");
            out.put(type, image);
        }
        return out;
    }

    /** The avatar already built from these parts, or null. */
    private static Avatar taken(JsonObject category, Map<String, Integer> components) {
        for (Avatar a : AVATARS) if (a.categoryId == category.get("id").getAsInt() && a.components.equals(components)) return a;
        return null;
    }

    /** Builds a unique avatar from the request's parts and charges the fee of [feeKey]. */
    private static Avatar build(StubServer s, User u, StubServer.Call c, String feeKey) throws StubServer.ApiError {
        JsonObject seed = s.state.seed.getAsJsonObject("avatars");
        JsonObject category = category(seed, c.intParam("category_id", 0));
        Map<String, Integer> parts = components(seed, c);
        if (taken(category, parts) != null) throw new StubServer.ApiError("AVATAR_EXISTS", "The current avatar has been built out");
        int fee = seed.get(feeKey).getAsInt();
        if (u.balance < fee) throw new StubServer.ApiError("NOT_ENOUGH_BALANCE", "Not enough CB balance");
        u.balance -= fee;
        Avatar a = new Avatar();
        a.id = AVATARS.size() + 1;
        a.accountId = u.id;
        a.categoryId = category.get("id").getAsInt();
        a.components = parts;
        a.isDefault = mine(u).stream().noneMatch(x -> x.isDefault);
        AVATARS.add(a);
        return a;
    }

    private static List<Avatar> mine(User u) {
        List<Avatar> out = new ArrayList<>();
        for (Avatar a : AVATARS) if (a.accountId == u.id) out.add(a);
        return out;
    }

    private static Avatar owned(User u, int id) throws StubServer.ApiError {
        for (Avatar a : mine(u)) if (a.id == id) return a;
        throw new StubServer.ApiError("NOT_FOUND", "Avatar not found");
    }

    private static Avatar byToken(User u, int tokenId) throws StubServer.ApiError {
        for (Avatar a : mine(u)) if (a.tokenId == tokenId && tokenId != 0) return a;
        throw new StubServer.ApiError("NOT_FOUND", "Avatar not found");
    }

    private static String imageUrl(JsonObject seed, Avatar a) {
        return seed.get("base_url").getAsString() + "/avatars/" + a.id + "." + seed.get("image_ext").getAsString();
    }

    private static Map<String, Object> share(User u, Avatar a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("referral_url", "https://app.mintly.example/#/invite?code=" + u.referralCode);
        m.put("share_doc", "Meet my avatar #" + a.id + " on Cassava: https://app.mintly.example/#/invite?code=" + u.referralCode);
        return m;
    }

    /** The avatar as the app's Avatar bean reads it. */
    private static Map<String, Object> avatar(StubServer s, User u, Avatar a) throws StubServer.ApiError {
        JsonObject seed = s.state.seed.getAsJsonObject("avatars");
        JsonObject category = category(seed, a.categoryId).deepCopy();
        for (String k : new String[]{"components", "placeholders"}) category.remove(k);
        Map<String, Object> parts = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> e : a.components.entrySet()) parts.put(e.getKey(), Map.of("id", e.getValue(), "image_id", e.getValue()));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.id);
        m.put("uid", "A" + a.id);
        m.put("account_id", a.accountId);
        m.put("name", category.get("display_name").getAsString() + " #" + a.id);
        m.put("category", category);
        m.put("components", parts);
        m.put("image_url", imageUrl(seed, a));
        // image_ready is always true. No image is rendered, and the URL only follows base_url,
        // /avatars/, the id and image_ext.
        m.put("image_ready", true);
        m.put("default", a.isDefault);
        m.putAll(share(u, a));
        return m;
    }

    private static Map<String, Object> walletInfo(User u, Map<String, String> wallet) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("balance", Map.of("amount", String.valueOf((long) u.balance), "symbol", "CB"));
        m.put("wallet_address", wallet == null ? "" : wallet.get("address"));
        m.put("wallet_network", wallet == null ? "" : wallet.get("chain"));
        return m;
    }

    private static Map<String, Object> fee(User u, int amount, boolean wallet) {
        String reason = !wallet ? "Please connect wallet." : u.balance < amount ? "Not enough CB balance" : "";
        return Map.of("can_use", reason.isEmpty(), "fee_amount", String.valueOf(amount), "fee_symbol", "CB", "reason", reason);
    }

    /** The user's avatars grouped by chain: SOLANA and POLYGON with the bound wallets, CASSAVA off chain. */
    private static Object avatarList(StubServer s, User u) {
        JsonObject seed = s.state.seed.getAsJsonObject("avatars");
        List<Object> groups = new ArrayList<>();
        for (String[] g : new String[][]{{"SOLANA", "SOLANA"}, {"POLYGON", "EVM_COMPATIBLE"}, {"CASSAVA", null}}) {
            Map<String, String> wallet = g[1] == null ? null : WalletRoutes.bound(s, u, g[1]);
            List<Object> items = new ArrayList<>();
            for (Avatar a : mine(u)) {
                if (!a.chain.equals(g[0])) continue;
                Map<String, Object> i = new LinkedHashMap<>();
                i.put("avatar_id", a.id);
                i.put("token_id", a.tokenId);
                i.put("txn_hash", a.txHash);
                i.put("avatar_image_url", imageUrl(seed, a));
                i.put("status", a.status);
                items.add(i);
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("chain", g[0]);
            group.put("wallet_address", wallet == null ? "" : wallet.get("address"));
            group.put("provider_name", wallet == null ? "" : wallet.get("provider_name"));
            group.put("items", items);
            groups.add(group);
        }
        return Map.of("items", groups);
    }

    /** A legacy transaction with one empty signature slot: [address] signs and pays for a memo. */
    private static byte[] memoTransaction(String address, String blockhash, String memo) throws StubServer.ApiError {
        byte[] payer = cassava.chain.Ledger.Base58.decode(address);
        if (payer == null || payer.length != 32) throw new StubServer.ApiError("PARAM_ERROR", "Invalid wallet address");
        byte[] data = memo.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream tx = new ByteArrayOutputStream();
        tx.write(1);
        tx.writeBytes(new byte[64]);
        tx.writeBytes(new byte[]{1, 0, 1, 2});
        tx.writeBytes(payer);
        tx.writeBytes(cassava.chain.Ledger.Base58.decode(MEMO_PROGRAM));
        tx.writeBytes(cassava.chain.Ledger.Base58.decode(blockhash));
        tx.writeBytes(new byte[]{1, 1, 1, 0, (byte) data.length});
        tx.writeBytes(data);
        return tx.toByteArray();
    }

    /** A call to the Solana node of cassava.solana.rpc; its result. */
    private static JsonElement rpc(String method, Object... params) throws StubServer.ApiError {
        String url = System.getProperty("cassava.solana.rpc", "https://api.mainnet-beta.solana.com");
        Map<String, Object> body = Map.of("jsonrpc", "2.0", "id", 1, "method", method, "params", List.of(params));
        try {
            HttpResponse<String> r = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url))
                    .header("Content-Type", "application/json")
                    .POST(HttpRequest.BodyPublishers.ofString(StubServer.GSON.toJson(body))).build(), HttpResponse.BodyHandlers.ofString());
            JsonObject answer = JsonParser.parseString(r.body()).getAsJsonObject();
            if (answer.has("error")) throw new StubServer.ApiError("CHAIN_ERROR", answer.getAsJsonObject("error").get("message").getAsString());
            return answer.get("result");
        } catch (StubServer.ApiError e) {
            throw e;
        } catch (Exception e) {
            throw new StubServer.ApiError("CHAIN_ERROR", "Chain node unavailable");
        }
    }

    private static byte[] random(int n) {
        byte[] b = new byte[n];
        RANDOM.nextBytes(b);
        return b;
    }

    private static String hex(byte[] b) {
        return String.format("%0" + b.length * 2 + "x", new BigInteger(1, b));
    }

    // ---- mystery boxes ----

    private static Item add(User u, String type, String name, String displayName, String description, String status) {
        Item i = new Item();
        i.id = nextItem++;
        i.accountId = u.id;
        i.type = type;
        i.name = name;
        i.displayName = displayName;
        i.description = description;
        i.status = status;
        BACKPACK.computeIfAbsent(u.id, k -> new ArrayList<>()).add(i);
        return i;
    }

    private static Item item(User u, int id, String type) throws StubServer.ApiError {
        for (Item i : BACKPACK.getOrDefault(u.id, List.of())) if (i.id == id && i.type.equals(type)) return i;
        throw new StubServer.ApiError("NOT_FOUND", "Item not found");
    }

    /** The entry as the app's BackPackMysteryBoxItem reads it; asset_id is the id the open and equip calls take. */
    private static Map<String, Object> item(Item i) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", i.id);
        m.put("created_at", i.created);
        m.put("updated_at", i.created);
        m.put("account_id", i.accountId);
        m.put("asset_id", i.id);
        m.put("asset_type", i.type);
        m.put("description", i.description);
        m.put("name", i.name);
        m.put("display_name", i.displayName);
        m.put("status", i.status);
        m.put("page_detail_url", "https://app.mintly.example/#/app/backpack/" + i.id);
        return m;
    }

    /** Newest first, a page from start_id (0: the newest); next_start_id is -1 after the last page. */
    private static Object backpack(User u, int startId) {
        List<Item> all = new ArrayList<>(BACKPACK.getOrDefault(u.id, List.of()));
        java.util.Collections.reverse(all);
        List<Object> page = new ArrayList<>();
        int next = -1;
        for (Item i : all) {
            if (startId > 0 && i.id > startId) continue;
            if (page.size() == PAGE) {
                next = i.id;
                break;
            }
            page.add(item(i));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("start_id", startId);
        m.put("next_start_id", next);
        m.put("count", page.size());
        m.put("total", all.size());
        m.put("items", page);
        return m;
    }

    /** The clothing the user wears. */
    private static Map<String, Object> equipments(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        String clothing = null;
        for (Item i : BACKPACK.getOrDefault(u.id, List.of())) if (i.type.equals("clothing") && i.status.equals("Equipped")) clothing = i.name;
        m.put("clothing", clothing);
        m.put("eye", null);
        return m;
    }
}
