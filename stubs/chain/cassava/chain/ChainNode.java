// Stand-in for the chain nodes the wallet SDK and the app's own wallet calls talk to (not part of this
// project): a replacement node on the JDK's HttpServer over an in-memory Ledger. POST /solana answers
// Solana JSON-RPC, POST /evm-chain EVM JSON-RPC (both with the SDK's own enhanced*/particle_* methods;
// a request without chainId reaches the chain its path names, /evm-chain/<id>, else 101 or 1), GET
// /token-list/<chain>.json a chain's token list.
// Every answer is computed from the ledger and the request (eth_sendRawTransaction applies the signed
// transaction to it); a method it does not know is answered with the JSON-RPC error -32601.
package cassava.chain;

import cassava.chain.Ledger.Base58;
import cassava.chain.Ledger.Chain;
import cassava.chain.Ledger.Nft;
import cassava.chain.Ledger.RpcError;
import cassava.chain.Ledger.Token;
import cassava.chain.Ledger.Tx;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SignatureException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.datatypes.AbiTypes;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.Bool;
import org.web3j.abi.datatypes.DynamicBytes;
import org.web3j.abi.datatypes.Function;
import org.web3j.abi.datatypes.Type;
import org.web3j.abi.datatypes.Utf8String;
import org.web3j.crypto.Hash;
import org.web3j.crypto.SignedRawTransaction;
import org.web3j.crypto.TransactionDecoder;
import org.web3j.crypto.transaction.type.Transaction1559;
import org.web3j.utils.Numeric;

public final class ChainNode {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final String SYSTEM_PROGRAM = "11111111111111111111111111111111";
    static final String TOKEN_PROGRAM = "TokenkegQfeZyiNwAJbNbGKPFXCWuBvf9Ss623VQ5DA";
    static final String WSOL = "So11111111111111111111111111111111111111112";
    static final String EVM_NATIVE = "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee";
    static final String FAUCET = "Faucet1111111111111111111111111111111111111";
    /** Fiat rates to the US dollar, for prices asked in another currency. */
    static final Map<String, Double> FIAT = Map.of("usd", 1.0, "eur", 0.92, "cny", 7.2, "jpy", 150.0);

    public final Ledger ledger = new Ledger();
    private final HttpServer http;
    /** Token accounts handed out (tokenAccount) to their {owner, mint}. */
    private final Map<String, String[]> tokenAccounts = new java.util.concurrent.ConcurrentHashMap<>();
    /** Chain names (lower-case, as the token-list URL has them) to chain ids. */
    private final Map<String, Long> names = new LinkedHashMap<>();

    private ChainNode(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/solana", ex -> rpc(ex, false));
        http.createContext("/evm-chain", ex -> rpc(ex, true));
        http.createContext("/token-list/", this::tokenList);
    }

    /** Starts a node on a port (0 picks a free one) with an empty ledger. */
    public static ChainNode start(int port) throws IOException {
        ChainNode node = new ChainNode(port);
        node.http.start();
        return node;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The chain of an id, named as its token list is ("solana", "ethereum"...). */
    public Chain chain(long id, String name, boolean evm) {
        synchronized (names) {
            names.put(name.toLowerCase(), id);
        }
        return ledger.chain(id, evm);
    }

    private void tokenList(HttpExchange ex) throws IOException {
        String file = ex.getRequestURI().getPath().substring("/token-list/".length());
        Long id;
        synchronized (names) {
            id = names.get(file.replace(".json", ""));
        }
        Chain c = id == null ? null : ledger.find(id);
        if (c == null) {
            send(ex, 404, "{\"message\":\"no token list " + file + "\"}");
            return;
        }
        List<Object> tokens = new ArrayList<>();
        synchronized (c) {
            for (Token t : c.tokens.values()) {
                tokens.add(map("chainId", c.id, "address", t.address, "name", t.name, "symbol", t.symbol,
                        "decimals", t.decimals, "logoURI", t.image));
            }
        }
        send(ex, 200, GSON.toJson(map("name", file.replace(".json", ""), "logoURI", "", "timestamp",
                String.valueOf(Ledger.GENESIS_TIME + c.height), "tokens", tokens)));
    }

    private void rpc(HttpExchange ex, boolean evm) throws IOException {
        JsonObject req;
        try (InputStream in = ex.getRequestBody()) {
            req = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            send(ex, 200, GSON.toJson(map("jsonrpc", "2.0", "id", null, "error", map("code", -32700, "message", "Parse error"))));
            return;
        }
        String path = ex.getRequestURI().getPath().replaceFirst("^/(solana|evm-chain)/?", "");
        long chainId = req.has("chainId") ? req.get("chainId").getAsLong() : !path.isEmpty() ? Long.parseLong(path) : evm ? 1 : 101;
        String method = req.get("method").getAsString();
        JsonArray params = req.has("params") && req.get("params").isJsonArray() ? req.getAsJsonArray("params") : new JsonArray();
        Map<String, Object> answer = map("jsonrpc", "2.0", "id", req.get("id"), "chainId", chainId);
        Chain c = ledger.chain(chainId, evm);
        try {
            Object result;
            synchronized (c) {
                result = evm ? evm(c, method, params) : solana(c, method, params);
            }
            answer.put("result", result);
        } catch (RpcError e) {
            answer.put("error", map("code", e.code, "message", e.getMessage()));
        } catch (RuntimeException e) {
            answer.put("error", map("code", -32602, "message", "Invalid params: " + e));
        }
        send(ex, 200, GSON.toJson(answer));
    }

    // ---- Solana --------------------------------------------------------------------------------

    private Object solana(Chain c, String method, JsonArray p) throws RpcError {
        switch (method) {
            case "getBalance":
                return ctx(c, c.balance(pubKey(p, 0)));
            case "getAccountInfo": {
                String key = pubKey(p, 0);
                BigInteger lamports = c.balance(key);
                // Any account with lamports is shown as owned by the System Program with empty
                // data, and an account without lamports as null. Solana reports an account's
                // actual owner program and data, such as the Token Program and token state for a
                // token account.
                return ctx(c, lamports.signum() == 0 ? null : map("lamports", lamports, "owner", SYSTEM_PROGRAM,
                        "data", List.of("", "base64"), "executable", false, "rentEpoch", 0));
            }
            case "getTokenAccountsByOwner": {
                String owner = pubKey(p, 0);
                List<Object> accounts = new ArrayList<>();
                for (Map.Entry<String, BigInteger> h : c.holdings(owner).entrySet()) {
                    Map<String, Object> info = map("mint", h.getKey(), "owner", owner, "tokenAmount", amount(h.getValue(), knownToken(c, h.getKey()).decimals));
                    accounts.add(map("pubkey", tokenAccount(owner, h.getKey()), "account", map("lamports", 2039280, "owner", TOKEN_PROGRAM,
                            "executable", false, "data", map("program", "spl-token", "parsed", map("type", "account", "info", info)))));
                }
                return ctx(c, accounts);
            }
            case "sendTransaction":
                return send(c, p);
            case "getSlot":
            case "getBlockHeight":
            case "getMaxRetransmitSlot":
            case "getMaxShredInsertSlot":
                return c.height;
            case "getTransactionCount":
                return c.txs.size();
            case "getFirstAvailableBlock":
            case "minimumLedgerSlot":
                return 0;
            case "getGenesisHash":
                return c.blockHash(0);
            case "getHealth": // the SDK reads this node's answer as a whole reply (HealthResp)
                return map("jsonrpc", "2.0", "id", 1, "result", "ok", "error", null);
            case "getVersion":
                // The version and feature set are fixed values whatever the ledger holds; a Solana
                // node reports those of its own build.
                return map("solana-core", "1.18.26", "feature-set", 3241752014L);
            case "getIdentity":
                return map("identity", identity(c));
            case "getClusterNodes": // this node alone, reached by its RPC address only
                return List.of(map("pubkey", identity(c), "gossip", null, "tpu", null, "rpc", "127.0.0.1:" + http.getAddress().getPort(),
                        "version", "1.18.26", "featureSet", 3241752014L, "shredVersion", 1));
            case "getVoteAccounts": { // this node is the one validator: it votes on every slot, all lamports staked to it
                String vote = Base58.encode(Ledger.sha256("vote:" + c.id));
                String only = str(opt(p, 0), "votePubkey");
                BigInteger staked = BigInteger.ZERO;
                for (BigInteger b : c.balances.values()) staked = staked.add(b);
                return map("current", only == null || vote.equals(only) ? List.of(map("votePubkey", vote, "nodePubkey", identity(c), "activatedStake", staked,
                        "epochVoteAccount", true, "commission", 0, "lastVote", c.height, "rootSlot", Math.max(0, c.height - 32),
                        "epochCredits", List.of(List.of(c.height / 432000, c.height, 0)))) : List.of(), "delinquent", List.of());
            }
            case "getInflationRate": { // 8% a year at genesis, 15% less each year (a year of 400 ms slots), down to 1.5%
                double total = Math.max(0.015, 0.08 * Math.pow(0.85, c.height / 78_840_000.0));
                return map("epoch", c.height / 432000, "foundation", 0.0, "total", total, "validator", total);
            }
            case "getEpochInfo":
                return map("absoluteSlot", c.height, "blockHeight", c.height, "epoch", c.height / 432000,
                        "slotIndex", c.height % 432000, "slotsInEpoch", 432000, "transactionCount", c.txs.size());
            case "getLatestBlockhash":
                return ctx(c, map("blockhash", c.blockHash(c.height), "lastValidBlockHeight", c.height + 150));
            case "getRecentBlockhash":
                return ctx(c, map("blockhash", c.blockHash(c.height), "feeCalculator", map("lamportsPerSignature", Ledger.SOL_FEE)));
            case "isBlockhashValid": {
                String hash = p.get(0).getAsString();
                boolean valid = false;
                for (long h = Math.max(0, c.height - 150); h <= c.height && !valid; h++) valid = c.blockHash(h).equals(hash);
                return ctx(c, valid);
            }
            case "getFeeForMessage":
                // The message parameter is never read, so every message is quoted the same
                // Ledger.SOL_FEE. Solana computes the fee from the message itself and answers null
                // when its blockhash has expired.
                return ctx(c, Ledger.SOL_FEE);
            case "getMinimumBalanceForRentExemption":
                return (128 + (p.size() > 0 ? p.get(0).getAsLong() : 0)) * 6960;
            case "getBlockTime": {
                long slot = p.get(0).getAsLong();
                return slot <= c.height ? Ledger.GENESIS_TIME + slot : null;
            }
            case "getBlocks": {
                long end = p.size() > 1 && !p.get(1).isJsonNull() ? Math.min(p.get(1).getAsLong(), c.height) : c.height;
                List<Long> slots = new ArrayList<>();
                for (long s = p.get(0).getAsLong(); s <= end; s++) slots.add(s);
                return slots;
            }
            case "getSupply": {
                BigInteger total = BigInteger.ZERO;
                for (BigInteger b : c.balances.values()) total = total.add(b);
                return ctx(c, map("total", total, "circulating", total, "nonCirculating", 0, "nonCirculatingAccounts", List.of()));
            }
            case "getSignaturesForAddress": {
                List<Object> out = new ArrayList<>();
                for (Tx tx : page(c.history(pubKey(p, 0)), opt(p, 1))) {
                    // Each signature is reported finalized with no error and no memo, and the
                    // commitment option is not read. Solana reports each transaction's own error,
                    // memo and status at the commitment asked for.
                    out.add(map("signature", tx.id, "slot", tx.block, "err", null, "memo", null, "blockTime", tx.time(),
                            "confirmationStatus", "finalized"));
                }
                return out;
            }
            case "getSignatureStatuses": {
                List<Object> out = new ArrayList<>();
                for (JsonElement sig : p.get(0).getAsJsonArray()) {
                    Tx tx = c.tx(sig.getAsString());
                    // confirmations is a block count even though the status says finalized; Solana
                    // gives null confirmations for a finalized transaction.
                    out.add(tx == null ? null : map("slot", tx.block, "confirmations", c.height - tx.block, "err", null,
                            "status", map("Ok", null), "confirmationStatus", "finalized"));
                }
                return ctx(c, out);
            }
            case "getTransaction": {
                Tx tx = c.tx(p.get(0).getAsString());
                if (tx == null) return null;
                // Only the slot, time, fee, signature and the two transfer parties are returned.
                // Solana's answer also carries the message header, instructions, recent blockhash
                // and pre- and post-balances.
                return map("slot", tx.block, "blockTime", tx.time(),
                        "meta", map("fee", tx.fee, "err", null, "status", map("Ok", null)),
                        "transaction", map("signatures", List.of(tx.id), "message", map("accountKeys", List.of(tx.from, tx.to))));
            }
            case "getTokenAccountBalance": {
                String[] owner = tokenAccounts.get(pubKey(p, 0));
                if (owner == null) throw new RpcError(-32602, "Invalid param: could not find account");
                return ctx(c, amount(c.holding(owner[0], owner[1]), c.token(owner[1]).decimals));
            }
            case "getTokenSupply": {
                Token t = knownToken(c, pubKey(p, 0));
                BigInteger supply = BigInteger.ZERO;
                for (Map<String, BigInteger> h : c.holdings.values()) supply = supply.add(h.getOrDefault(t.address, BigInteger.ZERO));
                return ctx(c, amount(supply, t.decimals));
            }
            case "getTokenLargestAccounts": {
                Token t = knownToken(c, pubKey(p, 0));
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map.Entry<String, Map<String, BigInteger>> h : c.holdings.entrySet()) {
                    BigInteger a = h.getValue().get(t.address);
                    if (a == null || a.signum() == 0) continue;
                    Map<String, Object> holder = amount(a, t.decimals);
                    holder.put("address", tokenAccount(h.getKey(), t.address));
                    out.add(holder);
                }
                out.sort((x, y) -> new BigInteger((String) y.get("amount")).compareTo(new BigInteger((String) x.get("amount"))));
                return ctx(c, out);
            }
            case "requestAirdrop": {
                BigInteger lamports = p.get(1).getAsBigInteger();
                c.fund(FAUCET, lamports.add(Ledger.SOL_FEE));
                return c.transfer(FAUCET, pubKey(p, 0), null, lamports).id;
            }
            case "enhancedGetTokensAndNFTs":
                return holdingsOf(c, pubKey(p, 0));
            case "enhancedGetTokensByTokenAddresses":
                return tokensByAddresses(c, pubKey(p, 0), p.get(1).getAsJsonArray());
            case "enhancedGetPrice":
                return prices(c, p);
            case "enhancedGetTransactionsByAddress": {
                String owner = pubKey(p, 0);
                return solanaHistory(c, owner, null, page(c.history(owner), opt(p, 1)));
            }
            case "enhancedGetTokenTransactionsByAddress": {
                // [{address, mint}, options], or [address] for every token of the address
                JsonElement first = p.get(0);
                String owner = first.isJsonObject() ? first.getAsJsonObject().get("address").getAsString() : first.getAsString();
                String mint = first.isJsonObject() ? first.getAsJsonObject().get("mint").getAsString() : null;
                List<Tx> list = new ArrayList<>();
                for (Tx tx : c.history(owner)) if (tx.token != null && (mint == null || mint.equals(tx.token))) list.add(tx);
                return solanaHistory(c, owner, mint, page(list, opt(p, 1)));
            }
            case "enhancedSerializeTransaction":
                return serialize(c, p.get(0).getAsString(), p.get(1).getAsJsonObject());
            case "swapGetQuote": {
                JsonObject q = p.get(1).getAsJsonObject();
                String in = q.get("inputMint").getAsString(), out = q.get("outputMint").getAsString();
                BigInteger amount = new BigInteger(q.get("amount").getAsString());
                BigInteger outAmount = convert(c, in, amount, c, out);
                return List.of(map("inputMint", in, "outputMint", out, "inAmount", amount.toString(),
                        "outAmount", outAmount.toString(), "otherAmountThreshold", outAmount.multiply(BigInteger.valueOf(995)).divide(BigInteger.valueOf(1000)).toString(),
                        "swapMode", "ExactIn", "slippageBps", 50, "priceImpactPct", "0.003"));
            }
            default:
                throw new RpcError(-32601, "Method not found");
        }
    }

    /**
     * sendTransaction [base64 transaction]: the first signature names it; a System Program transfer in
     * it moves lamports, a Token Program transfer between two token accounts of one mint moves that
     * token, anything else only charges the fee payer (the first account).
     */
    private Object send(Chain c, JsonArray p) throws RpcError {
        byte[] tx = java.util.Base64.getDecoder().decode(p.get(0).getAsString());
        int sigs = tx[0];
        byte[] msg = java.util.Arrays.copyOfRange(tx, 1 + 64 * sigs, tx.length);
        int header = (msg[0] & 0x80) != 0 ? 1 : 0;
        int keyCount = msg[header + 3];
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < keyCount; i++) keys.add(Base58.encode(java.util.Arrays.copyOfRange(msg, header + 4 + 32 * i, header + 36 + 32 * i)));
        // The signature bytes serve only as the transaction's id and are not verified. The recent
        // blockhash, which sits between the keys and the instructions, is skipped unread. A Solana
        // node rejects an invalid signature or an expired blockhash.
        String signature = Base58.encode(java.util.Arrays.copyOfRange(tx, 1, 65));
        if (c.tx(signature) != null) throw new RpcError(-32002, "Transaction simulation failed: This transaction has already been processed");
        int at = header + 4 + 32 * keyCount + 32;
        if (msg[at] == 1 && keys.get(msg[at + 1]).equals(SYSTEM_PROGRAM) && msg[at + 2] == 2 && msg[at + 5] == 12 && msg[at + 6] == 2) {
            long lamports = java.nio.ByteBuffer.wrap(msg, at + 10, 8).order(java.nio.ByteOrder.LITTLE_ENDIAN).getLong();
            return c.transfer(signature, keys.get(msg[at + 3]), keys.get(msg[at + 4]), null, BigInteger.valueOf(lamports)).id;
        }
        if (msg[at] == 1 && keys.get(msg[at + 1]).equals(TOKEN_PROGRAM) && msg[at + 2] == 3 && msg[at + 6] == 9 && msg[at + 7] == 3) {
            String[] from = tokenAccounts.get(keys.get(msg[at + 3])), to = tokenAccounts.get(keys.get(msg[at + 4]));
            String owner = keys.get(msg[at + 5]);
            if (from == null || to == null || !from[0].equals(owner) || !from[1].equals(to[1])) {
                throw new RpcError(-32002, "Transaction simulation failed: Error processing Instruction 0: invalid account data for instruction");
            }
            long amount = java.nio.ByteBuffer.wrap(msg, at + 8, 8).order(java.nio.ByteOrder.LITTLE_ENDIAN).getLong();
            return c.transfer(signature, owner, to[0], from[1], BigInteger.valueOf(amount)).id;
        }
        try {
            return c.transfer(signature, keys.get(0), keys.get(0), null, BigInteger.ZERO).id;
        } catch (RpcError e) {
            throw new RpcError(-32002, "Transaction simulation failed: Attempt to debit an account but found no record of a prior credit.");
        }
    }

    /** A Solana public key parameter: 32 bytes in Base58. */
    private static String pubKey(JsonArray p, int i) throws RpcError {
        String key = p.size() > i && p.get(i).isJsonPrimitive() ? p.get(i).getAsString() : "";
        byte[] bytes = Base58.decode(key);
        if (bytes == null || bytes.length != 32) throw new RpcError(-32602, "Invalid param: Invalid");
        return key;
    }

    /** The account that holds an owner's [mint] (the node's own address scheme, one per owner and mint), kept with its owner and mint. */
    String tokenAccount(String owner, String mint) {
        String account = Base58.encode(Ledger.sha256("account:" + owner + ":" + mint));
        tokenAccounts.put(account, new String[]{owner, mint});
        return account;
    }

    private static String identity(Chain c) {
        return Base58.encode(Ledger.sha256("identity:" + c.id));
    }

    private List<Object> solanaHistory(Chain c, String owner, String mint, List<Tx> txs) {
        List<Object> out = new ArrayList<>();
        for (Tx tx : txs) {
            boolean sent = tx.from.equals(owner);
            BigInteger change = tx.token != null ? (sent ? tx.fee.negate() : BigInteger.ZERO)
                    : sent ? tx.amount.add(tx.fee).negate() : tx.amount;
            out.add(map("type", tx.token == null ? "transfer-sol" : "transfer-token", "lamportsChange", change,
                    "lamportsFee", tx.fee, "signature", tx.id, "blockTime", tx.time(), "status", 1,
                    "data", map("sender", tx.from, "receiver", tx.to, "mint", tx.token,
                            "amountTransfered", tx.token == null ? null : tx.amount,
                            "lamportsTransfered", tx.token == null ? tx.amount : null)));
        }
        return out;
    }

    /** An unsigned legacy transaction (one zeroed signature slot) with one transfer, in Base58. */
    private Object serialize(Chain c, String kind, JsonObject req) throws RpcError {
        JsonArray keys = new JsonArray();
        keys.add(req.get("sender"));
        keys.add(req.get("receiver"));
        String sender = pubKey(keys, 0), receiver = pubKey(keys, 1);
        ByteArrayOutputStream msg = new ByteArrayOutputStream();
        byte[] data;
        List<String> accounts;
        int[] instructionAccounts;
        if ("transferSol".equals(kind)) {
            accounts = List.of(sender, receiver, SYSTEM_PROGRAM);
            instructionAccounts = new int[]{0, 1};
            data = concat(le(2, 4), le(req.get("lamports").getAsLong(), 8));
        } else if ("transferToken".equals(kind)) {
            String mint = knownToken(c, req.get("mint").getAsString()).address;
            accounts = List.of(sender, tokenAccount(sender, mint), tokenAccount(receiver, mint), TOKEN_PROGRAM);
            instructionAccounts = new int[]{1, 2, 0};
            data = concat(new byte[]{3}, le(req.get("amount").getAsLong(), 8));
        } else {
            throw new RpcError(-32602, "Invalid param: unknown transfer " + kind);
        }
        msg.write(1);
        msg.write(0);
        msg.write(1);
        msg.write(accounts.size());
        for (String a : accounts) msg.writeBytes(Base58.decode(a));
        String blockhash = c.blockHash(c.height);
        msg.writeBytes(Base58.decode(blockhash));
        msg.write(1);
        msg.write(accounts.size() - 1);
        msg.write(instructionAccounts.length);
        for (int a : instructionAccounts) msg.write(a);
        msg.write(data.length);
        msg.writeBytes(data);
        byte[] tx = concat(concat(new byte[]{1}, new byte[64]), msg.toByteArray());
        return map("transaction", map("serialized", Base58.encode(tx), "recentBlockhash", blockhash, "feePayer", sender), "fee", Ledger.SOL_FEE);
    }

    // ---- EVM -----------------------------------------------------------------------------------

    private Object evm(Chain c, String method, JsonArray p) throws RpcError {
        switch (method) {
            case "eth_blockNumber":
                return hex(c.height);
            case "eth_chainId":
                return hex(c.id);
            case "net_version":
                return String.valueOf(c.id);
            case "web3_clientVersion":
                return "CassavaChain/1.0";
            case "web3_sha3":
                return Hash.sha3(p.get(0).getAsString());
            case "eth_syncing":
            case "eth_mining":
                return false;
            case "eth_protocolVersion":
                return "0x41";
            case "eth_gasPrice":
                return hex(c.gasPrice());
            case "eth_getBalance":
                return hex(c.balance(evmAddress(p, 0)));
            case "eth_getTransactionCount":
                return hex(c.nonce(evmAddress(p, 0)));
            case "eth_getCode":
                // A listed token's address answers the same short fixed byte string and any other
                // address answers 0x. An Ethereum node returns the bytecode actually deployed at
                // the address.
                return c.token(evmAddress(p, 0)) != null ? "0x6080604052" : "0x";
            case "eth_estimateGas":
                return hex(estimateGas(c, p.get(0).getAsJsonObject()));
            case "eth_call":
                return call(c, p.get(0).getAsJsonObject());
            case "eth_sendRawTransaction":
                return sendRaw(c, p.get(0).getAsString());
            case "eth_getTransactionByHash": {
                Tx tx = c.tx(p.get(0).getAsString());
                return tx == null ? null : evmTx(c, tx);
            }
            case "eth_getTransactionReceipt": {
                Tx tx = c.tx(p.get(0).getAsString());
                // logs is always empty and status always 0x1, so a token transfer shows no
                // Transfer event. An Ethereum receipt lists the events the transaction emitted.
                return tx == null ? null : map("transactionHash", tx.id, "blockNumber", hex(tx.block),
                        "blockHash", c.blockHash(tx.block), "from", tx.from, "to", evmTo(tx), "gasUsed", hex(tx.gasUsed),
                        "effectiveGasPrice", hex(tx.gasPrice), "status", "0x1", "logs", List.of());
            }
            case "eth_getBlockByNumber":
            case "eth_getBlockByHash": {
                String ref = p.get(0).getAsString();
                long number = -1;
                if (method.equals("eth_getBlockByHash")) {
                    for (long b = 0; b <= c.height && number < 0; b++) if (c.blockHash(b).equalsIgnoreCase(ref)) number = b;
                } else {
                    // Any tag other than earliest, such as latest, pending, safe or finalized,
                    // gives the head block. An Ethereum node gives lagging blocks for safe and
                    // finalized.
                    number = ref.startsWith("0x") ? Numeric.toBigInt(ref).longValue() : ref.equals("earliest") ? 0 : c.height;
                }
                if (number < 0 || number > c.height) return null;
                boolean full = p.size() > 1 && p.get(1).getAsBoolean();
                List<Object> txs = new ArrayList<>();
                for (Tx tx : c.txs) if (tx.block == number) txs.add(full ? evmTx(c, tx) : tx.id);
                // The block carries only these fields, and block 0's parentHash is its own hash
                // because of Math.max. Ethereum blocks also carry fields such as gasUsed, gasLimit
                // and miner.
                return map("number", hex(number), "hash", c.blockHash(number), "parentHash", c.blockHash(Math.max(0, number - 1)),
                        "timestamp", hex(Ledger.GENESIS_TIME + number), "baseFeePerGas", hex(c.baseFee), "transactions", txs);
            }
            case "particle_getTokensAndNFTs":
                return holdingsOf(c, evmAddress(p, 0));
            case "particle_getTokensByTokenAddresses":
                return tokensByAddresses(c, evmAddress(p, 0), p.get(1).getAsJsonArray());
            case "particle_getPrice":
                return prices(c, p);
            case "particle_getTransactionsByAddress": {
                List<Object> out = new ArrayList<>();
                for (Tx tx : c.history(evmAddress(p, 0))) out.add(evmTx(c, tx));
                return out;
            }
            case "particle_suggestedGasFees":
                return map("baseFee", gwei(c.baseFee), "low", fee(c, 100, 1_000_000_000L),
                        "medium", fee(c, 125, 1_500_000_000L), "high", fee(c, 150, 2_000_000_000L));
            case "particle_abiEncodeFunctionCall":
                return encode(p);
            case "particle_swapGetQuote": {
                JsonObject q = p.get(1).getAsJsonObject();
                String from = q.get("fromTokenAddress").getAsString(), to = q.get("toTokenAddress").getAsString();
                BigInteger amount = new BigInteger(q.get("amount").getAsString());
                return map("fromToken", tokenInfo(c, from), "toToken", tokenInfo(c, to), "fromTokenAmount", amount.toString(),
                        "toTokenAmount", convert(c, from, amount, c, to).toString(), "estimatedGas", 150000);
            }
            case "particle_bridgeGetQuote": {
                JsonObject q = p.get(1).getAsJsonObject();
                Chain target = ledger.find(q.get("toChainId").getAsLong());
                if (target == null) throw new RpcError(-32602, "Invalid param: unsupported chain " + q.get("toChainId"));
                String from = q.get("fromTokenAddress").getAsString(), to = q.get("toTokenAddress").getAsString();
                BigInteger amount = new BigInteger(q.get("amount").getAsString());
                BigInteger toAmount = convert(c, from, amount, target, to);
                double slippage = q.has("slippage") ? q.get("slippage").getAsDouble() : 0;
                return map("fromChainId", c.id, "toChainId", target.id, "fromToken", tokenInfo(c, from), "toToken", tokenInfo(target, to),
                        "fromAmount", amount.toString(), "toAmount", toAmount.toString(),
                        "toAmountMin", new BigDecimal(toAmount).multiply(BigDecimal.valueOf(1 - slippage / 100)).toBigInteger().toString());
            }
            default:
                throw new RpcError(-32601, "Method not found");
        }
    }

    private static String evmAddress(JsonArray p, int i) throws RpcError {
        String a = p.size() > i && p.get(i).isJsonPrimitive() ? p.get(i).getAsString() : "";
        if (!a.matches("0x[0-9a-fA-F]{40}")) throw new RpcError(-32602, "invalid address: " + a);
        return a.toLowerCase();
    }

    private static boolean isNative(String address) {
        return address == null || address.equalsIgnoreCase("native") || address.equalsIgnoreCase(EVM_NATIVE) || address.equals(WSOL);
    }

    private Map<String, Object> fee(Chain c, int basePercent, long tip) {
        BigInteger priority = BigInteger.valueOf(tip);
        BigInteger max = c.baseFee.multiply(BigInteger.valueOf(basePercent)).divide(BigInteger.valueOf(100)).add(priority);
        return map("maxPriorityFeePerGas", gwei(priority), "maxFeePerGas", gwei(max));
    }

    private static BigInteger estimateGas(Chain c, JsonObject tx) throws RpcError {
        String from = str(tx, "from");
        BigInteger value = tx.has("value") && !tx.get("value").isJsonNull() ? Numeric.toBigInt(tx.get("value").getAsString()) : BigInteger.ZERO;
        // Gas is worked out from the calldata by gas() instead of by running the call as an
        // Ethereum node does. A balance below gas times price plus value is rejected.
        BigInteger gas = gas(str(tx, "to"), str(tx, "data"));
        BigInteger cost = gas.multiply(c.gasPrice()).add(value);
        if (from != null && c.balance(from).compareTo(cost) < 0) {
            throw new RpcError(-32000, "insufficient funds for gas * price + value: have " + c.balance(from) + " want " + cost);
        }
        return gas;
    }

    /** Gas of a call: 21000, the calldata's bytes (16 a non-zero, 4 a zero), 32000 more to create a contract, 30000 to run one. */
    private static BigInteger gas(String to, String data) {
        long gas = Ledger.EVM_TRANSFER_GAS.longValue();
        byte[] bytes = Numeric.hexStringToByteArray(data == null ? "0x" : data);
        for (byte b : bytes) gas += b == 0 ? 4 : 16;
        if (to == null || to.isEmpty()) gas += 32000;
        else if (bytes.length > 0) gas += 30000;
        return BigInteger.valueOf(gas);
    }

    /**
     * eth_sendRawTransaction [signed transaction]: decoded, its signer recovered, and applied from the
     * signer: an ERC-20 transfer or an ERC-721 transferFrom/safeTransferFrom in its data, else its value.
     * The signer pays the gas at the transaction's own price. The answer is its hash.
     */
    private static String sendRaw(Chain c, String raw) throws RpcError {
        SignedRawTransaction tx;
        String from;
        try {
            tx = (SignedRawTransaction) TransactionDecoder.decode(raw);
            from = tx.getFrom().toLowerCase();
        } catch (RuntimeException e) {
            throw new RpcError(-32000, "rlp: not a signed transaction");
        } catch (SignatureException e) {
            throw new RpcError(-32000, "invalid sender");
        }
        // The signed nonce, chain id and gas limit are never compared with anything here. An
        // Ethereum node rejects a transaction whose nonce is not the sender's next one, whose
        // chain id belongs to another chain, or whose gas limit is too low.
        String hash = Hash.sha3(raw);
        if (c.tx(hash) != null) throw new RpcError(-32000, "already known");
        String to = tx.getTo(), data = tx.getData() == null ? "" : Numeric.cleanHexPrefix(tx.getData()).toLowerCase();
        BigInteger gasPrice;
        if (tx.getTransaction() instanceof Transaction1559) {
            Transaction1559 fees = (Transaction1559) tx.getTransaction();
            gasPrice = fees.getMaxFeePerGas().min(c.baseFee.add(fees.getMaxPriorityFeePerGas()));
        } else {
            gasPrice = tx.getGasPrice();
        }
        BigInteger gas = gas(to, data);
        String selector = data.length() >= 8 ? data.substring(0, 8) : "";
        boolean transfer = selector.equals("a9059cbb") || selector.equals("23b872dd") || selector.equals("42842e0e");
        if (transfer && tx.getValue().signum() != 0) throw new RpcError(3, "execution reverted: not payable");
        // Calldata with any other selector sent to a contract only moves the value and runs no
        // code, whereas an Ethereum node executes the contract.
        switch (selector) {
            case "a9059cbb": // transfer(address,uint256) of the ERC-20 at [to]
                return c.transfer(hash, from, argAddress(data, 0), to, argNumber(data, 1), gasPrice, gas).id;
            case "23b872dd": // transferFrom(address,address,uint256) of the ERC-721 at [to]
            case "42842e0e": { // safeTransferFrom(address,address,uint256)
                String tokenId = argNumber(data, 2).toString();
                if (!from.equals(argAddress(data, 0)) || !from.equals(c.ownerOf(to, tokenId))) {
                    throw new RpcError(3, "execution reverted: ERC721: caller is not token owner");
                }
                Tx sent = c.transfer(hash, from, to, null, BigInteger.ZERO, gasPrice, gas);
                c.moveNft(from, argAddress(data, 1), to, tokenId);
                return sent.id;
            }
            default:
                return c.transfer(hash, from, to, null, tx.getValue(), gasPrice, gas).id;
        }
    }

    /** The [i]th 32-byte argument of calldata (no 0x) after its selector, as a number or an address. */
    private static BigInteger argNumber(String data, int i) throws RpcError {
        if (data.length() < 8 + 64 * (i + 1)) throw new RpcError(3, "execution reverted: short calldata");
        return new BigInteger(data.substring(8 + 64 * i, 8 + 64 * (i + 1)), 16);
    }

    private static String argAddress(String data, int i) throws RpcError {
        return "0x" + Numeric.toHexStringNoPrefixZeroPadded(argNumber(data, i), 40);
    }

    /** eth_call on the ledger's contracts: balanceOf and ERC-721 ownerOf of any, the other ERC-20 reads of a listed token. */
    private static String call(Chain c, JsonObject tx) throws RpcError {
        String to = str(tx, "to");
        String data = str(tx, "data") == null ? "0x" : str(tx, "data").toLowerCase();
        String selector = data.length() >= 10 ? data.substring(2, 10) : "";
        if (selector.equals("70a08231")) { // balanceOf(address): the tokens held, or the NFTs of this contract
            String owner = argAddress(data.substring(2), 0);
            long nfts = c.nfts(owner).stream().filter(n -> n.address.equalsIgnoreCase(to)).count();
            return word(c.holding(owner, to).add(BigInteger.valueOf(nfts)));
        }
        if (selector.equals("6352211e")) { // ownerOf(uint256)
            String owner = c.ownerOf(to, argNumber(data.substring(2), 0).toString());
            if (owner == null) throw new RpcError(3, "execution reverted: ERC721: invalid token ID");
            return word(Numeric.toBigInt(owner));
        }
        Token t = c.token(to);
        if (t == null) return "0x";
        switch (selector) {
            case "313ce567": // decimals()
                return word(BigInteger.valueOf(t.decimals));
            case "18160ddd": { // totalSupply()
                BigInteger supply = BigInteger.ZERO;
                for (Map<String, BigInteger> h : c.holdings.values()) supply = supply.add(h.getOrDefault(c.key(t.address), BigInteger.ZERO));
                return word(supply);
            }
            case "95d89b41": // symbol()
                return "0x" + FunctionEncoder.encodeConstructor(List.of(new Utf8String(t.symbol)));
            case "06fdde03": // name()
                return "0x" + FunctionEncoder.encodeConstructor(List.of(new Utf8String(t.name)));
            default:
                throw new RpcError(3, "execution reverted");
        }
    }

    /** particle_abiEncodeFunctionCall: [contract, method, params, abiJson?]. */
    private static String encode(JsonArray p) throws RpcError {
        String method = p.get(1).getAsString();
        JsonArray args = p.get(2).getAsJsonArray();
        List<String> types;
        String name;
        switch (method) {
            case "erc20Transfer": name = "transfer"; types = List.of("address", "uint256"); break;
            case "erc20Approve": name = "approve"; types = List.of("address", "uint256"); break;
            case "erc20TransferFrom": name = "transferFrom"; types = List.of("address", "address", "uint256"); break;
            case "erc721SafeTransferFrom": name = "safeTransferFrom"; types = List.of("address", "address", "uint256"); break;
            case "erc1155SafeTransferFrom": name = "safeTransferFrom"; types = List.of("address", "address", "uint256", "uint256", "bytes"); break;
            default: {
                if (!method.startsWith("custom_") || p.size() < 4) throw new RpcError(-32602, "Invalid params: unknown method " + method);
                name = method.substring("custom_".length());
                types = null;
                for (JsonElement e : JsonParser.parseString(p.get(3).getAsString()).getAsJsonArray()) {
                    JsonObject f = e.getAsJsonObject();
                    if (!name.equals(str(f, "name")) || f.getAsJsonArray("inputs").size() != args.size()) continue;
                    types = new ArrayList<>();
                    for (JsonElement in : f.getAsJsonArray("inputs")) types.add(in.getAsJsonObject().get("type").getAsString());
                }
                if (types == null) throw new RpcError(-32602, "Invalid params: no function " + name + " in the ABI");
            }
        }
        if (types.size() != args.size()) throw new RpcError(-32602, "Invalid params: " + name + " takes " + types.size());
        List<Type> values = new ArrayList<>();
        for (int i = 0; i < types.size(); i++) values.add(abiValue(types.get(i), args.get(i).getAsString()));
        return FunctionEncoder.encode(new Function(name, values, List.of()));
    }

    @SuppressWarnings("unchecked")
    private static Type abiValue(String type, String v) throws RpcError {
        switch (type) {
            case "address": return new Address(v);
            case "bool": return new Bool(Boolean.parseBoolean(v));
            case "string": return new Utf8String(v);
            case "bytes": return new DynamicBytes(Numeric.hexStringToByteArray(v));
        }
        if (!type.matches("u?int\\d*")) throw new RpcError(-32602, "Invalid params: type " + type);
        try {
            return AbiTypes.getType(type).getConstructor(BigInteger.class).newInstance(number(v));
        } catch (ReflectiveOperationException e) {
            throw new RpcError(-32602, "Invalid params: " + type + " " + v);
        }
    }

    private static String evmTo(Tx tx) {
        return tx.token == null ? tx.to : tx.token;
    }

    /** An EVM transaction as history and eth_getTransactionByHash give it; a token transfer calls the token's transfer(). */
    private static Map<String, Object> evmTx(Chain c, Tx tx) {
        // The input is rebuilt from the ledger record rather than kept from the signed
        // transaction. A token transfer shows fresh transfer(to, amount) calldata and everything
        // else shows 0x, so an ERC-721 transferFrom appears with empty input. Ethereum returns the
        // input as it was signed.
        String input = tx.token == null ? "0x" : "0xa9059cbb" + word(Numeric.toBigInt(tx.to)).substring(2) + word(tx.amount).substring(2);
        Object decoded = tx.token == null ? null : map("type", "erc20_transfer", "fromAddress", tx.from, "toAddress", tx.to,
                "amount", tx.amount.toString(), "tokenAddress", tx.token);
        // type is always 0x2 and maxPriorityFeePerGas a fixed 1.5 gwei, whatever the sent
        // transaction carried, and gasLimit repeats the gas used. An Ethereum node reports the
        // transaction's own type, fees and gas limit.
        return map("from", tx.from, "to", evmTo(tx), "hash", tx.id, "value", hex(tx.token == null ? tx.amount : BigInteger.ZERO),
                "data", input, "input", input, "gasLimit", hex(tx.gasUsed), "gasSpent", hex(tx.gasUsed), "gasPrice", hex(tx.gasPrice),
                "fees", hex(tx.fee), "type", "0x2", "nonce", hex(tx.nonce), "maxPriorityFeePerGas", hex(1_500_000_000L),
                "maxFeePerGas", hex(tx.gasPrice), "timestamp", tx.time(), "status", 1, "blockNumber", hex(tx.block),
                "deserializedData", decoded);
    }

    // ---- both ----------------------------------------------------------------------------------

    /** What an owner holds: native balance, tokens and NFTs (enhancedGetTokensAndNFTs / particle_getTokensAndNFTs). */
    private static Map<String, Object> holdingsOf(Chain c, String owner) {
        List<Object> tokens = new ArrayList<>();
        for (Map.Entry<String, BigInteger> h : c.holdings(owner).entrySet()) {
            Token t = c.token(h.getKey());
            if (t == null || h.getValue().signum() == 0) continue;
            tokens.add(map("address", t.address, "mint", t.address,
                    "symbol", t.symbol, "name", t.name, "image", t.image, "decimals", t.decimals, "amount", h.getValue()));
        }
        List<Object> nfts = new ArrayList<>();
        for (Nft n : c.nfts(owner)) {
            Map<String, Object> offChain = map("name", n.name, "description", n.description, "image", n.image,
                    "animation_url", null, "external_url", "https://nfts.chain.test/" + n.address + "/" + n.tokenId);
            nfts.add(c.evm
                    ? map("address", n.address, "mint", null, "image", n.image, "symbol", n.symbol, "name", n.name,
                    "tokenId", n.tokenId, "isSemiFungible", false, "tokenBalance", 1, "isScam", false,
                    "data", offChain, "metadata", null)
                    : map("address", null, "mint", n.address, "image", n.image, "symbol", n.symbol, "name", n.name,
                    "tokenId", null, "isSemiFungible", false, "tokenBalance", 1, "isScam", false, "data", null,
                    "metadata", map("mint", n.address, "updateAuthority", owner, "data", map("name", n.name, "symbol", n.symbol,
                            "uri", offChain.get("external_url"), "uriData", with(offChain, "seller_fee_basis_points", 500)))));
        }
        return map("native", c.balance(owner), "tokens", tokens, "nfts", nfts);
    }

    private static List<Object> tokensByAddresses(Chain c, String owner, JsonArray addresses) {
        List<Object> out = new ArrayList<>();
        for (JsonElement a : addresses) {
            Token t = c.token(a.getAsString());
            if (t == null) continue;
            out.add(map("address", t.address, "symbol", t.symbol, "decimals", t.decimals, "name", t.name, "image", t.image,
                    "amount", c.holding(owner, t.address).toString()));
        }
        return out;
    }

    /** [addresses, currencies]: the price of each known token ("native" for the chain's coin) in each known fiat. */
    private static List<Object> prices(Chain c, JsonArray p) {
        List<Object> out = new ArrayList<>();
        for (JsonElement a : p.get(0).getAsJsonArray()) {
            String address = a.getAsString();
            Token t = isNative(address) ? null : c.token(address);
            if (t == null && !isNative(address)) continue;
            double usd = t == null ? c.nativeUsdPrice : t.usdPrice;
            double change = t == null ? 0 : t.change24h;
            List<Object> currencies = new ArrayList<>();
            for (JsonElement cur : p.get(1).getAsJsonArray()) {
                Double fx = FIAT.get(cur.getAsString().toLowerCase());
                if (fx == null) continue;
                currencies.add(map("type", cur.getAsString(), "price", usd * fx, "marketCap", 0.0, "24hChange", change,
                        "24hVol", 0.0, "lastUpdatedAt", Ledger.GENESIS_TIME + c.height));
            }
            out.add(map("address", address, "currencies", currencies));
        }
        return out;
    }

    private static Map<String, Object> tokenInfo(Chain c, String address) throws RpcError {
        if (isNative(address)) return map("address", address, "symbol", "native", "decimals", c.nativeDecimals);
        Token t = knownToken(c, address);
        return map("address", t.address, "symbol", t.symbol, "decimals", t.decimals);
    }

    private static Token knownToken(Chain c, String address) throws RpcError {
        Token t = c.token(address);
        if (t == null) throw new RpcError(-32602, "Invalid param: unknown token " + address);
        return t;
    }

    /** [amount] of one token (or native) worth in another, at the ledger's prices, less a 0.3% fee. */
    private static BigInteger convert(Chain fromChain, String from, BigInteger amount, Chain toChain, String to) throws RpcError {
        Token a = isNative(from) ? null : knownToken(fromChain, from);
        Token b = isNative(to) ? null : knownToken(toChain, to);
        BigDecimal usd = new BigDecimal(amount).movePointLeft(a == null ? fromChain.nativeDecimals : a.decimals)
                .multiply(BigDecimal.valueOf(a == null ? fromChain.nativeUsdPrice : a.usdPrice));
        BigDecimal out = usd.divide(BigDecimal.valueOf(b == null ? toChain.nativeUsdPrice : b.usdPrice), 30, RoundingMode.DOWN)
                .movePointRight(b == null ? toChain.nativeDecimals : b.decimals).multiply(BigDecimal.valueOf(0.997));
        return out.setScale(0, RoundingMode.DOWN).toBigInteger();
    }

    /** Applies {limit, before, until} (signatures) to a newest-first list. */
    private static List<Tx> page(List<Tx> list, JsonObject opts) {
        int from = 0, to = list.size();
        String before = str(opts, "before"), until = str(opts, "until");
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).id.equals(before)) from = i + 1;
            if (list.get(i).id.equals(until)) to = i;
        }
        List<Tx> out = new ArrayList<>(list.subList(Math.min(from, to), to));
        Integer limit = opts.has("limit") && !opts.get("limit").isJsonNull() ? opts.get("limit").getAsInt() : null;
        return limit != null && limit < out.size() ? out.subList(0, limit) : out;
    }

    private static JsonObject opt(JsonArray p, int i) {
        return p.size() > i && p.get(i).isJsonObject() ? p.get(i).getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static Map<String, Object> ctx(Chain c, Object value) {
        return map("context", map("slot", c.height), "value", value);
    }

    private static Map<String, Object> amount(BigInteger raw, int decimals) {
        String ui = new BigDecimal(raw).movePointLeft(decimals).stripTrailingZeros().toPlainString();
        return map("amount", raw.toString(), "decimals", decimals, "uiAmountString", ui);
    }

    private static BigInteger number(String v) {
        return v.startsWith("0x") ? Numeric.toBigInt(v) : new BigInteger(v);
    }

    private static String hex(long v) {
        return hex(BigInteger.valueOf(v));
    }

    private static String hex(BigInteger v) {
        return Numeric.toHexStringWithPrefix(v);
    }

    private static String word(BigInteger v) {
        return Numeric.toHexStringWithPrefixZeroPadded(v, 64);
    }

    private static String gwei(BigInteger wei) {
        return new BigDecimal(wei).movePointLeft(9).stripTrailingZeros().toPlainString();
    }

    private static byte[] le(long v, int size) {
        byte[] out = new byte[size];
        for (int i = 0; i < size; i++) out[i] = (byte) (v >>> (8 * i));
        return out;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        return Ledger.concat(a, b);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> with(Map<String, Object> m, String key, Object value) {
        Map<String, Object> copy = new LinkedHashMap<>(m);
        copy.put(key, value);
        return copy;
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Starts the node alone: java cassava.chain.ChainNode [port]. */
    public static void main(String[] args) throws IOException {
        ChainNode node = start(args.length > 0 ? Integer.parseInt(args[0]) : 8899);
        System.out.println("Chain node at " + node.baseUrl());
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            node.stop();
        }
    }
}
