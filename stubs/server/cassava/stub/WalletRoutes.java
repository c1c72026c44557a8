package cassava.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.web3j.utils.Numeric;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The wallet area's endpoints: off-chain assets with their histories and transfers, the wallets a
 * user binds, and the on-chain lists. Seed content is under "wallet" in seed.json. With the system
 * property cassava.evm.rpc set (the chain node stand-in), each network's rpc_url is its chain there,
 * <cassava.evm.rpc>/<chain_id>, and the on-chain balances, NFTs, OATs and transfers are read from it.
 */
final class WalletRoutes {
    private static final int PAGE = 20;

    private final StubServer s;
    private final JsonObject seed;
    /** Per user: asset id to balance (CB is the account's own balance). */
    private final Map<Long, Map<Integer, BigDecimal>> balances = new HashMap<>();
    /** Per user: history entries, newest first; "withdrawal" marks the transfer requests. */
    private final Map<Long, List<Map<String, Object>>> history = new HashMap<>();
    /** Per user: bound wallets, one per chain. */
    private final Map<Long, List<Map<String, String>>> wallets = new HashMap<>();
    /** Transfer tokens from the password check: token to {user id, expiry in seconds}. */
    private final Map<String, long[]> transferTokens = new HashMap<>();
    private int nextId = 1;

    private WalletRoutes(StubServer s) {
        this.s = s;
        this.seed = s.state.seed.getAsJsonObject("wallet");
    }

    static void register(StubServer s) {
        WalletRoutes w = new WalletRoutes(s);
        OF.put(s, w);
        s.get("wallet/assets/items", c -> {
            User u = c.requireUser();
            List<Object> items = new ArrayList<>();
            for (JsonElement a : w.seed.getAsJsonArray("assets")) items.add(w.asset(u, a.getAsJsonObject()));
            return Map.of("items", page(items, c.intParam("offset", 0)));
        });
        s.get("wallet/assets/item", c -> w.asset(c.requireUser(), w.seedAsset(c.intParam("asset_item_id", 0))));
        s.get("wallet/assets/item/transactions", c -> w.history(c, false));
        s.get("wallet/assets/item/withdrawals", c -> w.history(c, true));
        s.get("wallet/assets/item/transfer_info", c -> w.transferInfo(c.requireUser(), c.intParam("asset_item_id", 0)));
        s.get("network/list", c -> Map.of("items", w.networks()));
        s.post("wallet/assets/item/transfer/check", c -> {
            User u = c.requireUser();
            String msg = w.refusal(u, c);
            Map<String, Object> m = new LinkedHashMap<>();
            JsonObject a = w.seedAsset(c.intParam("asset_item_id", 0));
            m.put("estimate_fee", a.has("fee") ? a.get("fee").getAsString() : "0");
            m.put("msg", msg);
            m.put("valid", msg == null);
            return m;
        });
        s.post("wallet/password/check", c -> w.checkPassword(c.requireUser(), c));
        s.post("wallet/assets/item/transfer", c -> w.transfer(c.requireUser(), c));
        s.get("app/wallet_list/new", c -> w.walletList(c.requireUser()));
        s.post("account/wallet/bind", c -> w.bind(c.requireUser(), c));
        s.post("account/wallet/bind/unipass", c -> w.bindUniPass(c.requireUser(), c));
        s.post("account/wallet/unbind", c -> w.unbind(c.requireUser(), c.required("address"), null));
        s.post("account/wallet/unbind/solana", c -> w.unbind(c.requireUser(), c.required("address"), c.required("chain")));
        s.get("wallet/chain/avatars", c -> Map.of("items", page(w.owned(c.requireUser(), false, c.param("tx_name")), c.intParam("offset", 0))));
        s.get("wallet/chain/oats", c -> Map.of("items", page(w.owned(c.requireUser(), true, c.param("tx_name")), c.intParam("offset", 0))));
        s.get("wallet/chain/polygon/tokens", c -> w.chainTokens(c.requireUser(), "polygon"));
        s.get("wallet/chain/polygon/txns", c -> w.chainTransfers(c.requireUser(), "polygon", c.required("token_addr")));
        s.get("wallet/chain/polygon/txns/item/receidp", c -> w.transferStatus("polygon", c.required("txn_hash")));
        s.get("oats", c -> w.oats(c.requireUser(), c.intParam("offset", 0), c.intParam("limit", PAGE)));
        // The older credits page: all assets, and every asset's history paged by id.
        s.get("wallet/assets", c -> {
            User u = c.requireUser();
            List<Object> items = new ArrayList<>();
            for (JsonElement a : w.seed.getAsJsonArray("assets")) items.add(w.asset(u, a.getAsJsonObject()));
            return Map.of("items", items);
        });
        s.get("wallet/transactions", c -> w.transactions(c.requireUser(), c.intParam("start_id", 0)));
    }

    // ---- off-chain assets ----

    private JsonObject seedAsset(int id) throws StubServer.ApiError {
        for (JsonElement a : seed.getAsJsonArray("assets")) {
            if (a.getAsJsonObject().get("asset_item_id").getAsInt() == id) return a.getAsJsonObject();
        }
        throw new StubServer.ApiError("NOT_FOUND", "Asset not found");
    }

    private BigDecimal balance(User u, JsonObject asset) {
        int id = asset.get("asset_item_id").getAsInt();
        if ("CB".equals(asset.get("symbol").getAsString())) return BigDecimal.valueOf(u.balance);
        Map<Integer, BigDecimal> mine = balances.computeIfAbsent(u.id, k -> new HashMap<>());
        if (!mine.containsKey(id)) {
            // A new account's seeded balance arrives as a welcome bonus in its history.
            BigDecimal start = new BigDecimal(asset.get("balance").getAsString());
            mine.put(id, start);
            if (start.signum() > 0) record(u, asset, "Welcome bonus", start, false);
        }
        return mine.get(id);
    }

    private void add(User u, JsonObject asset, BigDecimal delta) {
        if ("CB".equals(asset.get("symbol").getAsString())) u.balance += delta.doubleValue();
        else balances.get(u.id).put(asset.get("asset_item_id").getAsInt(), balance(u, asset).add(delta));
    }

    private Map<String, Object> asset(User u, JsonObject a) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"asset_item_id", "symbol", "icon", "description", "allow_transfer"}) m.put(k, a.get(k));
        m.put("available_balance", balance(u, a).stripTrailingZeros().toPlainString());
        return m;
    }

    private Object history(StubServer.Call c, boolean withdrawals) throws StubServer.ApiError {
        User u = c.requireUser();
        int asset = seedAsset(c.intParam("asset_item_id", 0)).get("asset_item_id").getAsInt();
        List<Object> items = new ArrayList<>();
        balance(u, seedAsset(asset));
        for (Map<String, Object> e : history.getOrDefault(u.id, List.of())) {
            if (e.get("asset_item_id").equals(asset) && (!withdrawals || (boolean) e.get("withdrawal"))) items.add(e);
        }
        int offset = c.intParam("offset", 0);
        List<Object> p = page(items, offset);
        return Map.of("has_more", offset + p.size() < items.size(), "items", p);
    }

    private Object transactions(User u, int startId) throws StubServer.ApiError {
        List<Object> items = new ArrayList<>();
        int next = -1;
        for (Map<String, Object> e : history.getOrDefault(u.id, List.of())) {
            if (startId > 0 && (int) e.get("id") >= startId) continue;
            if (items.size() == PAGE) {
                next = (int) e.get("id");
                break;
            }
            long time = (int) e.get("unix_time");
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("id", e.get("id"));
            t.put("name", e.get("name"));
            t.put("icon_url", e.get("image_url"));
            t.put("description", seedAsset((int) e.get("asset_item_id")).get("symbol").getAsString());
            t.put("status", e.get("status"));
            t.put("time_rfc3339", java.time.Instant.ofEpochSecond(time).toString());
            t.put("time", time);
            t.put("amount_change", e.get("amount_change"));
            items.add(t);
        }
        return Map.of("start_id", startId, "count", items.size(), "next_start_id", next, "transactions", items);
    }

    private void record(User u, JsonObject asset, String name, BigDecimal change, boolean withdrawal) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("id", nextId++);
        e.put("image_url", asset.get("icon").getAsString());
        e.put("name", name);
        e.put("amount_change", (change.signum() > 0 ? "+" : "") + change.stripTrailingZeros().toPlainString());
        e.put("status", withdrawal ? "PENDING" : "COMPLETED");
        e.put("tx_scan_url", "");
        e.put("unix_time", (int) (System.currentTimeMillis() / 1000));
        e.put("asset_item_id", asset.get("asset_item_id").getAsInt());
        e.put("withdrawal", withdrawal);
        history.computeIfAbsent(u.id, k -> new ArrayList<>()).add(0, e);
    }

    // ---- transfers ----

    /** The wallet a transfer goes to: the user's bound EVM wallet. */
    private Map<String, String> destination(User u) {
        for (Map<String, String> w : wallets.getOrDefault(u.id, List.of())) {
            if ("EVM_COMPATIBLE".equals(w.get("chain"))) return w;
        }
        return null;
    }

    private Object transferInfo(User u, int assetId) throws StubServer.ApiError {
        JsonObject a = seedAsset(assetId);
        if (!a.get("allow_transfer").getAsBoolean()) throw new StubServer.ApiError("NOT_ALLOWED", "This asset can't be transferred");
        Map<String, String> dest = destination(u);
        JsonObject network = networks().get(0);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("address_network_image_url", network.get("icon_url").getAsString());
        m.put("address_network", network.get("name").getAsString());
        m.put("asset_image_url", a.get("icon").getAsString());
        m.put("asset_symbol", a.get("symbol").getAsString());
        m.put("address", dest == null ? "" : dest.get("address"));
        m.put("dest_name", dest == null ? "On-chain wallet" : dest.get("provider_name"));
        m.put("min_transfer_amount", a.get("min_transfer_amount").getAsString());
        m.put("available_balance", balance(u, a).stripTrailingZeros().toPlainString());
        m.put("tips", a.get("tips").getAsString());
        m.put("notification", null);
        m.put("require_sharing", false);
        m.put("transfer_networks", a.get("transfer_networks"));
        return m;
    }

    /** Why the transfer in the request can't be made, or null. */
    private String refusal(User u, StubServer.Call c) throws StubServer.ApiError {
        JsonObject a = seedAsset(c.intParam("asset_item_id", 0));
        if (!a.get("allow_transfer").getAsBoolean()) return "This asset can't be transferred";
        Map<String, String> dest = destination(u);
        if (dest == null || !dest.get("address").equalsIgnoreCase(c.required("to_address"))) return "Please connect an on-chain wallet";
        boolean known = false;
        for (JsonObject n : networks()) known |= n.get("txn_name").getAsString().equals(c.param("address_network"));
        if (!known) return "Network not supported";
        BigDecimal amount;
        try {
            amount = new BigDecimal(c.required("amount"));
        } catch (NumberFormatException e) {
            return "Invalid amount";
        }
        if (amount.compareTo(new BigDecimal(a.get("min_transfer_amount").getAsString())) < 0) {
            return "The amount is less than " + a.get("min_transfer_amount").getAsString();
        }
        if (amount.compareTo(balance(u, a)) > 0) return "Insufficient balance";
        return null;
    }

    /**
     * The login password arrives RSA-encrypted (MD5 + seconds) with a key whose private half is not in
     * the project, so only its form is checked: one 2048-bit RSA block, sent with a fresh nonce.
     */
    private Object checkPassword(User u, StubServer.Call c) throws StubServer.ApiError {
        if (u.password == null) throw new StubServer.ApiError("PASSWORD_NOT_SET", "Please set a login password first");
        byte[] block;
        try {
            block = Base64.getMimeDecoder().decode(c.required("login_password"));
        } catch (IllegalArgumentException e) {
            block = new byte[0];
        }
        long now = System.currentTimeMillis() / 1000;
        if (block.length != 256) throw new StubServer.ApiError("PASSWORD_ERROR", "Incorrect password");
        if (Math.abs(now - c.intParam("nonce", 0)) > 300) throw new StubServer.ApiError("NONCE_EXPIRED", "Request expired, please try again");
        String token = UUID.randomUUID().toString();
        transferTokens.put(token, new long[]{u.id, now + 300});
        return Map.of("token", token, "expire_at", now + 300);
    }

    /** Moves the amount to the account whose wallet is the destination; both histories show it. */
    private Object transfer(User u, StubServer.Call c) throws StubServer.ApiError {
        long[] t = transferTokens.remove(c.required("token"));
        if (t == null || t[0] != u.id || t[1] < System.currentTimeMillis() / 1000) {
            throw new StubServer.ApiError("TOKEN_INVALID", "Password verification expired, please try again");
        }
        String msg = refusal(u, c);
        if (msg != null) throw new StubServer.ApiError("TRANSFER_REFUSED", msg);
        JsonObject a = seedAsset(c.intParam("asset_item_id", 0));
        BigDecimal amount = new BigDecimal(c.param("amount"));
        String to = c.param("to_address");
        add(u, a, amount.negate());
        record(u, a, "Transfer to " + to, amount.negate(), true);
        for (User r : s.state.users) {
            if (r != u && to.equalsIgnoreCase(r.walletAddress)) {
                BigDecimal received = amount.subtract(new BigDecimal(a.get("fee").getAsString()));
                balance(r, a);
                add(r, a, received);
                record(r, a, "Received from " + u.nickName, received, false);
                break;
            }
        }
        return Map.of("accepted", true);
    }

    // ---- bound wallets ----

    /** Each server's wallet routes, for the other areas that read a user's bound wallets. */
    private static final Map<StubServer, WalletRoutes> OF = new java.util.WeakHashMap<>();

    /** The wallet a user bound on a chain ({chain, address, provider_name}), or null. */
    static Map<String, String> bound(StubServer s, User u, String chain) {
        for (Map<String, String> w : OF.get(s).wallets.getOrDefault(u.id, List.of())) if (w.get("chain").equals(chain)) return w;
        return null;
    }

    private Object walletList(User u) {
        JsonArray groups = seed.getAsJsonArray("wallet_groups").deepCopy();
        for (JsonElement g : groups) {
            JsonObject group = g.getAsJsonObject();
            for (Map<String, String> w : wallets.getOrDefault(u.id, List.of())) {
                if (w.get("chain").equals(group.get("chain").getAsString())) {
                    JsonObject info = new JsonObject();
                    info.addProperty("account_wallet_address", w.get("address"));
                    info.addProperty("name", w.get("provider_name"));
                    info.addProperty("provider_name", w.get("provider_name"));
                    group.add("bind_info", info);
                }
            }
        }
        JsonObject m = new JsonObject();
        m.add("items", groups);
        return m;
    }

    /**
     * Solana wallets prove the address with an Ed25519 signature of the sign-in message, the others
     * (the web connect page's EVM wallets) with an EIP-712 signature of the Login typed data.
     */
    private Object bind(User u, StubServer.Call c) throws StubServer.ApiError {
        String address = c.required("address");
        String signature = c.required("signature");
        String chain = c.required("chain");
        boolean signed = "SOLANA".equals(chain)
                ? AccountRoutes.verifyEd25519(AccountRoutes.solanaMessage(c.param("nonce"), address, c.param("timestamp")), signature, address)
                : AccountRoutes.verifyLoginTypedData(address, c.param("nonce"), c.param("timestamp"), signature);
        if (!signed) throw new StubServer.ApiError("SIGNATURE_ERROR", "Signature verification failed");
        return Map.of("ok", addWallet(u, chain, address, c.param("provider_name")));
    }

    /** UniPass proves the address with an EIP-191 signature of its log-in message. */
    private Object bindUniPass(User u, StubServer.Call c) throws StubServer.ApiError {
        String address = c.required("address");
        if (!AccountRoutes.verifyPersonalSign(c.required("message"), c.required("signature"), address)) {
            throw new StubServer.ApiError("SIGNATURE_ERROR", "Signature verification failed");
        }
        addWallet(u, "EVM_COMPATIBLE", address, "UniPass");
        return Map.of("exist", true);
    }

    private boolean addWallet(User u, String chain, String address, String provider) throws StubServer.ApiError {
        for (Map.Entry<Long, List<Map<String, String>>> e : wallets.entrySet()) {
            for (Map<String, String> w : e.getValue()) {
                if (e.getKey() != u.id && w.get("address").equalsIgnoreCase(address)) {
                    throw new StubServer.ApiError("WALLET_BOUND", "This wallet is bound to another account");
                }
            }
        }
        List<Map<String, String>> mine = wallets.computeIfAbsent(u.id, k -> new ArrayList<>());
        mine.removeIf(w -> w.get("chain").equals(chain));
        mine.add(new HashMap<>(Map.of("chain", chain, "address", address, "provider_name", provider == null ? chain : provider)));
        u.walletAddress = address;
        return true;
    }

    private Object unbind(User u, String address, String chain) throws StubServer.ApiError {
        List<Map<String, String>> mine = wallets.getOrDefault(u.id, new ArrayList<>());
        if (!mine.removeIf(w -> w.get("address").equalsIgnoreCase(address) && (chain == null || chain.equals(w.get("chain"))))) {
            throw new StubServer.ApiError("NOT_FOUND", "Wallet not bound");
        }
        if (address.equalsIgnoreCase(u.walletAddress)) u.walletAddress = mine.isEmpty() ? "" : mine.get(mine.size() - 1).get("address");
        return Map.of("ok", true);
    }

    // ---- on-chain ----

    private List<JsonObject> networks() {
        List<JsonObject> list = new ArrayList<>();
        String rpc = System.getProperty("cassava.evm.rpc");
        for (JsonElement n : seed.getAsJsonArray("networks")) {
            JsonObject o = n.getAsJsonObject().deepCopy();
            if (rpc != null) o.addProperty("rpc_url", rpc + "/" + o.get("chain_id").getAsLong());
            list.add(o);
        }
        return list;
    }

    private JsonObject network(String txnName) {
        for (JsonObject n : networks()) if (n.get("txn_name").getAsString().equals(txnName)) return n;
        return null;
    }

    /** The user's wallet when it is an EVM address (the on-chain pages read the networks with it), else null. */
    private static String evmWallet(User u) {
        return u.walletAddress != null && u.walletAddress.startsWith("0x") ? u.walletAddress : null;
    }

    /** The NFTs the user's wallet holds on a network's chain: the OATs (of the network's OAT contract) or the others. */
    private List<Object> owned(User u, boolean oats, String network) throws StubServer.ApiError {
        List<Object> items = new ArrayList<>();
        JsonObject n = network(network);
        if (n == null || evmWallet(u) == null) return items;
        String oat = n.getAsJsonObject("oat").get("contract_addr").getAsString();
        for (JsonElement e : rpc(n, "particle_getTokensAndNFTs", evmWallet(u)).getAsJsonObject().getAsJsonArray("nfts")) {
            JsonObject nft = e.getAsJsonObject();
            if (oats != oat.equalsIgnoreCase(nft.get("address").getAsString())) continue;
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("title", nft.get("name").getAsString());
            o.put("image_url", nft.get("image").getAsString());
            o.put("token_standard", "ERC721");
            o.put("contract_address", nft.get("address").getAsString());
            o.put("network", network);
            o.put("token_id", nft.get("tokenId").getAsLong());
            items.add(o);
        }
        return items;
    }

    /** The older credits page's OATs: those the user's wallet holds on every network, a page of [limit]. */
    private Object oats(User u, int offset, int limit) throws StubServer.ApiError {
        List<Object> items = new ArrayList<>();
        for (JsonObject n : networks()) {
            for (Object o : owned(u, true, n.get("txn_name").getAsString())) {
                @SuppressWarnings("unchecked") Map<String, Object> oat = (Map<String, Object>) o;
                items.add(Map.of("network_icon_url", n.get("icon_url").getAsString(), "image_url", oat.get("image_url"),
                        "nft_txn_url", n.get("scan_url").getAsString() + "/token/" + oat.get("contract_address") + "?a=" + oat.get("token_id"),
                        "nft_txn_status", "SUCCESS", "nft_opensea_url", n.getAsJsonObject("oat").get("opensea_url").getAsString(),
                        "display_name", oat.get("title")));
            }
        }
        List<Object> p = new ArrayList<>(items.subList(Math.min(Math.max(offset, 0), items.size()), Math.min(Math.max(offset, 0) + limit, items.size())));
        return Map.of("has_more", offset + p.size() < items.size(), "items", p);
    }

    /** The transfers of one of the network's tokens ("native" for its coin) that the chain holds for the user's wallet, newest first. */
    private Object chainTransfers(User u, String network, String tokenAddr) throws StubServer.ApiError {
        JsonObject n = network(network), t = null;
        for (JsonObject token : tokens(u, n)) if (token.get("token_addr").getAsString().equalsIgnoreCase(tokenAddr)) t = token;
        if (t == null) throw new StubServer.ApiError("NOT_FOUND", "Token not found");
        List<Object> items = new ArrayList<>();
        String me = evmWallet(u);
        if (me != null) {
            for (JsonElement e : rpc(n, "particle_getTransactionsByAddress", me).getAsJsonArray()) {
                JsonObject tx = e.getAsJsonObject();
                JsonObject erc20 = tx.get("deserializedData").isJsonNull() ? null : tx.getAsJsonObject("deserializedData");
                BigInteger raw = erc20 != null ? new BigInteger(erc20.get("amount").getAsString()) : Numeric.toBigInt(tx.get("value").getAsString());
                if (erc20 == null ? !tokenAddr.equals("native") || raw.signum() == 0 : !erc20.get("tokenAddress").getAsString().equalsIgnoreCase(tokenAddr)) continue;
                String to = erc20 != null ? erc20.get("toAddress").getAsString() : tx.get("to").getAsString();
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("amount", new BigDecimal(raw, t.get("decimals").getAsInt()).stripTrailingZeros().toPlainString());
                item.put("from_addr", tx.get("from").getAsString());
                item.put("logo_url", t.get("logo_url").getAsString());
                item.put("symbol", t.get("symbol").getAsString());
                item.put("to_addr", to);
                item.put("txn_hash", tx.get("hash").getAsString());
                item.put("txn_url", n.get("scan_url").getAsString() + "/tx/" + tx.get("hash").getAsString());
                item.put("type", to.equalsIgnoreCase(me) ? "Receive" : "Send");
                item.put("unix_time", tx.get("timestamp").getAsLong());
                items.add(item);
            }
        }
        return Map.of("items", items, "my_address", me == null ? "" : me, "token_balance", t,
                "txn_url", me == null ? "" : n.get("scan_url").getAsString() + "/address/" + me);
    }

    /** A transfer's status and fee (gas used at its price, in the network's coin) as the chain's receipt has them. */
    private Object transferStatus(String network, String hash) throws StubServer.ApiError {
        JsonObject n = network(network);
        JsonElement receipt = rpc(n, "eth_getTransactionReceipt", hash);
        String coin = n.getAsJsonArray("token").get(0).getAsJsonObject().get("symbol").getAsString();
        if (receipt.isJsonNull()) return Map.of("fee_amount", "0", "fee_symbol", coin, "status", "Pending");
        JsonObject r = receipt.getAsJsonObject();
        BigInteger fee = Numeric.toBigInt(r.get("gasUsed").getAsString()).multiply(Numeric.toBigInt(r.get("effectiveGasPrice").getAsString()));
        return Map.of("fee_amount", new BigDecimal(fee, 18).stripTrailingZeros().toPlainString(), "fee_symbol", coin,
                "status", "0x1".equals(r.get("status").getAsString()) ? "Success" : "Failed");
    }

    /** The network's tokens with the balances the chain node holds for the user's wallet, and their total value. */
    private Object chainTokens(User u, String network) throws StubServer.ApiError {
        List<JsonObject> items = tokens(u, network(network));
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject t : items) total = total.add(t.get("value_amount").getAsBigDecimal());
        return Map.of("items", items, "value_balance", Map.of("value_amount", total.stripTrailingZeros().toPlainString(), "value_symbol", "$"));
    }

    private List<JsonObject> tokens(User u, JsonObject n) throws StubServer.ApiError {
        List<JsonObject> items = new ArrayList<>();
        if (n == null) return items;
        for (JsonElement e : n.getAsJsonArray("token")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            BigInteger raw = BigInteger.ZERO;
            if (evmWallet(u) != null) {
                String hex = t.get("is_native_token").getAsBoolean()
                        ? rpc(n, "eth_getBalance", u.walletAddress, "latest").getAsString()
                        : rpc(n, "eth_call", Map.of("to", t.get("contract_addr").getAsString(), "data",
                        "0x70a08231" + Numeric.toHexStringNoPrefixZeroPadded(Numeric.toBigInt(u.walletAddress), 64)), "latest").getAsString();
                raw = Numeric.toBigInt(hex);
            }
            BigDecimal amount = new BigDecimal(raw, t.get("decimals").getAsInt());
            BigDecimal value = amount.multiply(t.get("exchange_rate").getAsBigDecimal());
            t.addProperty("amount", amount.stripTrailingZeros().toPlainString());
            t.addProperty("value_amount", value.stripTrailingZeros().toPlainString());
            t.addProperty("value_symbol", "$");
            // SendTokensActivity sends the coin itself as a value transfer when token_addr is "native".
            t.addProperty("token_addr", t.get("is_native_token").getAsBoolean() ? "native" : t.get("contract_addr").getAsString());
            t.addProperty("logo_url", t.get("icon_url").getAsString());
            items.add(t);
        }
        return items;
    }

    /** A call to the network's chain node; its result. */
    private static JsonElement rpc(JsonObject network, String method, Object... params) throws StubServer.ApiError {
        Map<String, Object> body = Map.of("jsonrpc", "2.0", "id", 1, "method", method, "params", List.of(params));
        try {
            HttpResponse<String> r = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(network.get("rpc_url").getAsString()))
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

    private static List<Object> page(List<Object> items, int offset) {
        return new ArrayList<>(items.subList(Math.min(Math.max(offset, 0), items.size()), Math.min(Math.max(offset, 0) + PAGE, items.size())));
    }
}
