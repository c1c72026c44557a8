// Stand-in for the chain nodes the wallet screens reach (EVM JSON-RPC, and Solana's getBalance): not
// part of this project. An in-memory ledger of native and ERC-20 balances, lamports and ERC-721 owners,
// answering eth_chainId, eth_getBalance, eth_call (balanceOf, ownerOf), eth_sendRawTransaction
// (decoded and applied: value, ERC-20 transfer, ERC-721 transferFrom/safeTransferFrom) and getBalance.
package cassava.chain;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.web3j.crypto.Hash;
import org.web3j.crypto.SignedRawTransaction;
import org.web3j.crypto.TransactionDecoder;
import org.web3j.utils.Numeric;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class WalletChainNode {
    /** Token (lower-case contract, or "" for the native coin, or "sol") to holder (lower-case) to amount. */
    public final Map<String, Map<String, BigInteger>> balances = new HashMap<>();
    /** "contract:tokenId" (lower-case contract) to owner (lower-case). */
    public final Map<String, String> owners = new HashMap<>();
    /** Hashes of the transactions sent, in order. */
    public final List<String> transactions = new ArrayList<>();

    private final HttpServer http;

    private WalletChainNode(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
    }

    /** Starts a node on a port (0 picks a free one). */
    public static WalletChainNode start(int port) throws IOException {
        WalletChainNode node = new WalletChainNode(port);
        node.http.start();
        return node;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized void credit(String token, String holder, BigInteger amount) {
        balances.computeIfAbsent(token.toLowerCase(), k -> new HashMap<>()).merge(holder.toLowerCase(), amount, BigInteger::add);
    }

    public synchronized BigInteger balance(String token, String holder) {
        return balances.getOrDefault(token.toLowerCase(), Map.of()).getOrDefault(holder.toLowerCase(), BigInteger.ZERO);
    }

    public synchronized void mint(String contract, long tokenId, String owner) {
        owners.put(contract.toLowerCase() + ":" + tokenId, owner.toLowerCase());
    }

    public synchronized String ownerOf(String contract, long tokenId) {
        return owners.get(contract.toLowerCase() + ":" + tokenId);
    }

    private void serve(HttpExchange ex) throws IOException {
        JsonObject req = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("jsonrpc", "2.0");
        answer.put("id", req.get("id"));
        try {
            JsonArray params = req.has("params") ? req.getAsJsonArray("params") : new JsonArray();
            synchronized (this) {
                answer.put("result", call(req.get("method").getAsString(), params));
            }
        } catch (RuntimeException e) {
            answer.put("error", Map.of("code", -32000, "message", String.valueOf(e.getMessage())));
        }
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object call(String method, JsonArray params) {
        switch (method) {
            case "eth_chainId":
                return "0x61";
            case "eth_getBalance":
                return Numeric.toHexStringWithPrefix(balance("", params.get(0).getAsString()));
            case "eth_call": {
                JsonObject tx = params.get(0).getAsJsonObject();
                String data = tx.get("data") != null ? tx.get("data").getAsString() : tx.get("input").getAsString();
                String to = tx.get("to").getAsString();
                BigInteger arg = Numeric.toBigInt(data.substring(10, 74));
                if (data.startsWith("0x70a08231")) return word(balance(to, address(arg)));
                if (data.startsWith("0x6352211e")) {
                    String owner = ownerOf(to, arg.longValue());
                    if (owner == null) throw new IllegalStateException("execution reverted: nonexistent token");
                    return word(Numeric.toBigInt(owner));
                }
                throw new IllegalStateException("execution reverted");
            }
            case "eth_sendRawTransaction":
                return send(params.get(0).getAsString());
            case "getBalance":
                return Map.of("context", Map.of("slot", transactions.size()), "value", balance("sol", params.get(0).getAsString()).longValue());
            default:
                throw new IllegalStateException("Method not found: " + method);
        }
    }

    /** Applies a signed transaction from its sender: the value, then an ERC-20 or ERC-721 transfer in its data. */
    private String send(String raw) {
        SignedRawTransaction tx = (SignedRawTransaction) TransactionDecoder.decode(raw);
        String from;
        try {
            from = tx.getFrom().toLowerCase();
        } catch (Exception e) {
            throw new IllegalStateException("invalid signature");
        }
        String to = tx.getTo().toLowerCase();
        String data = tx.getData() == null ? "" : Numeric.cleanHexPrefix(tx.getData());
        move("", from, to, tx.getValue());
        if (data.startsWith("a9059cbb")) {
            move(to, from, address(Numeric.toBigInt(data.substring(8, 72))), Numeric.toBigInt(data.substring(72, 136)));
        } else if (data.startsWith("23b872dd") || data.startsWith("42842e0e")) {
            String owner = address(Numeric.toBigInt(data.substring(8, 72)));
            long id = Numeric.toBigInt(data.substring(136, 200)).longValue();
            if (!from.equals(ownerOf(to, id)) || !from.equals(owner)) throw new IllegalStateException("execution reverted: not the owner");
            mint(to, id, address(Numeric.toBigInt(data.substring(72, 136))));
        }
        String hash = Hash.sha3(raw);
        transactions.add(hash);
        return hash;
    }

    private void move(String token, String from, String to, BigInteger amount) {
        if (amount.signum() == 0) return;
        if (balance(token, from).compareTo(amount) < 0) throw new IllegalStateException("insufficient funds");
        credit(token, from, amount.negate());
        credit(token, to, amount);
    }

    private static String address(BigInteger word) {
        return "0x" + Numeric.toHexStringNoPrefixZeroPadded(word, 40);
    }

    private static String word(BigInteger value) {
        return "0x" + Numeric.toHexStringNoPrefixZeroPadded(value, 64);
    }
}
