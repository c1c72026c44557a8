package cassava.chain;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The replacement node's in-memory ledger, one Chain per chain id: native balances, token holdings,
 * listed tokens with their prices, NFTs and the transactions that moved value. Every answer of the
 * node is read off it. EVM addresses are kept lower-case; Solana addresses as given.
 */
public final class Ledger {
    /** Lamports a Solana signature costs; gas of a plain EVM transfer. */
    public static final BigInteger SOL_FEE = BigInteger.valueOf(5000);
    public static final BigInteger EVM_TRANSFER_GAS = BigInteger.valueOf(21000);
    /** Start of block time (seconds) and seconds per block. */
    static final long GENESIS_TIME = 1_700_000_000L;

    private final Map<Long, Chain> chains = new HashMap<>();

    public synchronized Chain chain(long id, boolean evm) {
        return chains.computeIfAbsent(id, k -> new Chain(id, evm));
    }

    synchronized Chain find(long id) {
        return chains.get(id);
    }

    /** A token a chain lists (its token list) and prices. */
    public static final class Token {
        public final String address, symbol, name, image;
        public final int decimals;
        public double usdPrice, change24h;

        Token(String address, String symbol, String name, int decimals, String image, double usdPrice) {
            this.address = address;
            this.symbol = symbol;
            this.name = name;
            this.decimals = decimals;
            this.image = image;
            this.usdPrice = usdPrice;
        }
    }

    public static final class Nft {
        public final String address, tokenId, name, symbol, image, description;

        Nft(String address, String tokenId, String name, String symbol, String image, String description) {
            this.address = address;
            this.tokenId = tokenId;
            this.name = name;
            this.symbol = symbol;
            this.image = image;
            this.description = description;
        }
    }

    /** A transaction: [token] null moves the native coin. [fee] is paid by [from]. */
    public static final class Tx {
        public final String id, from, to, token;
        public final BigInteger amount, fee, gasPrice, gasUsed;
        public final long block, nonce;

        Tx(String id, String from, String to, String token, BigInteger amount, BigInteger fee, BigInteger gasPrice,
           BigInteger gasUsed, long block, long nonce) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.token = token;
            this.amount = amount;
            this.fee = fee;
            this.gasPrice = gasPrice;
            this.gasUsed = gasUsed;
            this.block = block;
            this.nonce = nonce;
        }

        public long time() {
            return GENESIS_TIME + block;
        }
    }

    /** A refusal the node answers as a JSON-RPC error. */
    public static final class RpcError extends Exception {
        public final int code;

        public RpcError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static final class Chain {
        public final long id;
        public final boolean evm;
        /** Slot (Solana) or block number (EVM); each transaction makes a new one. */
        public long height = 1000;
        /** Base fee per gas in wei (EVM). */
        public BigInteger baseFee = BigInteger.valueOf(20_000_000_000L);
        public double nativeUsdPrice = 1.0;
        public int nativeDecimals;
        final Map<String, BigInteger> balances = new HashMap<>();
        final Map<String, Map<String, BigInteger>> holdings = new HashMap<>();
        final Map<String, Token> tokens = new LinkedHashMap<>();
        final Map<String, List<Nft>> nfts = new HashMap<>();
        final List<Tx> txs = new ArrayList<>();
        final Map<String, Long> nonces = new HashMap<>();

        Chain(long id, boolean evm) {
            this.id = id;
            this.evm = evm;
            this.nativeDecimals = evm ? 18 : 9;
        }

        String key(String address) {
            return address == null ? null : evm ? address.toLowerCase() : address;
        }

        public synchronized Token listToken(String address, String symbol, String name, int decimals, double usdPrice) {
            Token t = new Token(address, symbol, name, decimals, "https://tokens.chain.test/" + symbol.toLowerCase() + ".png", usdPrice);
            tokens.put(key(address), t);
            return t;
        }

        public synchronized Token token(String address) {
            return tokens.get(key(address));
        }

        public synchronized void fund(String owner, BigInteger amount) {
            balances.merge(key(owner), amount, BigInteger::add);
        }

        public synchronized void give(String owner, String token, BigInteger amount) {
            holdings.computeIfAbsent(key(owner), k -> new LinkedHashMap<>()).merge(key(token), amount, BigInteger::add);
        }

        public synchronized void mintNft(String owner, String address, String tokenId, String name, String symbol) {
            nfts.computeIfAbsent(key(owner), k -> new ArrayList<>()).add(new Nft(address, tokenId, name, symbol,
                    "https://nfts.chain.test/" + symbol.toLowerCase() + "/" + tokenId + ".png", name + " #" + tokenId));
        }

        public synchronized BigInteger balance(String owner) {
            return balances.getOrDefault(key(owner), BigInteger.ZERO);
        }

        public synchronized BigInteger holding(String owner, String token) {
            return holdings.getOrDefault(key(owner), Map.of()).getOrDefault(key(token), BigInteger.ZERO);
        }

        synchronized Map<String, BigInteger> holdings(String owner) {
            return new LinkedHashMap<>(holdings.getOrDefault(key(owner), Map.of()));
        }

        synchronized List<Nft> nfts(String owner) {
            return new ArrayList<>(nfts.getOrDefault(key(owner), List.of()));
        }

        /** Who holds an NFT (token [tokenId] of [address]), or null when no one does. */
        public synchronized String ownerOf(String address, String tokenId) {
            for (Map.Entry<String, List<Nft>> held : nfts.entrySet()) {
                for (Nft n : held.getValue()) if (key(n.address).equals(key(address)) && n.tokenId.equals(tokenId)) return held.getKey();
            }
            return null;
        }

        /** Hands an NFT its holder [from] has to another owner. */
        synchronized void moveNft(String from, String to, String address, String tokenId) {
            List<Nft> mine = nfts.getOrDefault(key(from), new ArrayList<>());
            for (Nft n : mine) {
                if (!key(n.address).equals(key(address)) || !n.tokenId.equals(tokenId)) continue;
                mine.remove(n);
                nfts.computeIfAbsent(key(to), k -> new ArrayList<>()).add(n);
                return;
            }
        }

        public synchronized long nonce(String owner) {
            return nonces.getOrDefault(key(owner), 0L);
        }

        /** Gas price of a transfer: the base fee and a 1.5 gwei tip. */
        public BigInteger gasPrice() {
            return baseFee.add(BigInteger.valueOf(1_500_000_000L));
        }

        /**
         * Moves [amount] of the native coin ([token] null) or a token from one owner to another; the
         * sender pays the fee. Refused when the sender has not enough.
         */
        public synchronized Tx transfer(String from, String to, String token, BigInteger amount) throws RpcError {
            return transfer(null, from, to, token, amount);
        }

        /** The same, under a signature the sender made ([txId] null: the ledger names it). */
        synchronized Tx transfer(String txId, String from, String to, String token, BigInteger amount) throws RpcError {
            return transfer(txId, from, to, token, amount, evm ? gasPrice() : BigInteger.ZERO, evm ? EVM_TRANSFER_GAS : BigInteger.ZERO);
        }

        /** The same at the gas price and gas of a signed EVM transaction. */
        synchronized Tx transfer(String txId, String from, String to, String token, BigInteger amount, BigInteger gasPrice,
                                 BigInteger gas) throws RpcError {
            BigInteger fee = evm ? gas.multiply(gasPrice) : SOL_FEE;
            BigInteger nativeOut = token == null ? amount.add(fee) : fee;
            if (balance(from).compareTo(nativeOut) < 0) throw new RpcError(-32000, "insufficient funds for transfer");
            if (token != null && holding(from, token).compareTo(amount) < 0) throw new RpcError(-32000, "insufficient token balance");
            balances.put(key(from), balance(from).subtract(nativeOut));
            if (token == null) fund(to, amount);
            else {
                give(from, token, amount.negate());
                give(to, token, amount);
            }
            long nonce = nonce(from);
            nonces.put(key(from), nonce + 1);
            height++;
            if (txId == null) txId = evm ? "0x" + hex(sha256(id + ":" + txs.size() + ":" + from))
                    : Base58.encode(concat(sha256("sig:" + txs.size() + from), sha256(to + height)));
            Tx tx = new Tx(txId, key(from), key(to), key(token), amount, fee, gasPrice, gas, height, nonce);
            txs.add(tx);
            return tx;
        }

        /** The owner's transactions, newest first. */
        public synchronized List<Tx> history(String owner) {
            List<Tx> list = new ArrayList<>();
            for (int i = txs.size() - 1; i >= 0; i--) {
                Tx tx = txs.get(i);
                if (key(owner).equals(tx.from) || key(owner).equals(tx.to)) list.add(tx);
            }
            return list;
        }

        synchronized Tx tx(String id) {
            for (Tx tx : txs) if (tx.id.equalsIgnoreCase(id)) return tx;
            return null;
        }

        /** The hash of a block (EVM hex) or a slot's blockhash (Solana base58). */
        public String blockHash(long block) {
            byte[] h = sha256("block:" + id + ":" + block);
            return evm ? "0x" + hex(h) : Base58.encode(h);
        }
    }

    static byte[] sha256(String s) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] concat(byte[] a, byte[] b) {
        byte[] out = new byte[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    /** Bitcoin-alphabet Base58, as Solana writes keys, signatures and blockhashes. */
    public static final class Base58 {
        private static final String ALPHABET = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";

        public static String encode(byte[] bytes) {
            BigInteger n = new BigInteger(1, bytes);
            StringBuilder sb = new StringBuilder();
            while (n.signum() > 0) {
                BigInteger[] qr = n.divideAndRemainder(BigInteger.valueOf(58));
                sb.append(ALPHABET.charAt(qr[1].intValue()));
                n = qr[0];
            }
            for (int i = 0; i < bytes.length && bytes[i] == 0; i++) sb.append('1');
            return sb.reverse().toString();
        }

        /** The bytes, or null when [s] is not Base58. */
        public static byte[] decode(String s) {
            BigInteger n = BigInteger.ZERO;
            int zeros = 0;
            for (int i = 0; i < s.length(); i++) {
                int d = ALPHABET.indexOf(s.charAt(i));
                if (d < 0) return null;
                if (n.signum() == 0 && d == 0) zeros++;
                n = n.multiply(BigInteger.valueOf(58)).add(BigInteger.valueOf(d));
            }
            byte[] raw = n.signum() == 0 ? new byte[0] : n.toByteArray();
            int skip = raw.length > 1 && raw[0] == 0 ? 1 : 0;
            byte[] out = new byte[zeros + raw.length - skip];
            System.arraycopy(raw, skip, out, zeros, raw.length - skip);
            return out;
        }
    }
}
