/*
 * Checks quotes that the node computes from its USD prices, and transfers that the node serializes
 * and the SDK then sends. A second test checks the SDK's EIP-4361 sign-in signature verifier.
 * Solana comes first and Ethereum second; between them use re-initializes the SDK, while the BNB
 * chain ledger is only created on the node as the bridge target. Transfer bytes are read by
 * position in the Solana wire format to check the sender and the amount.
 */
package com.zendetor.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cassava.chain.Ledger;

import com.alvalix.common.eip4361.Web3jSignatureVerifier;
import com.zendetor.api.infrastructure.net.data.RpcOutput;
import com.zendetor.api.infrastructure.net.data.SerializeSOLTransReq;
import com.zendetor.api.infrastructure.net.data.SerializeTokenTransReq;
import com.zendetor.api.infrastructure.net.data.resp.BridgeGetQuoteResp;
import com.zendetor.api.infrastructure.net.data.resp.QuoteInfoEVM;
import com.zendetor.api.infrastructure.net.data.resp.QuoteInfoSOL;
import com.zendetor.api.infrastructure.net.data.resp.SerializeTransResult;

import org.junit.Test;
import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.Keys;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import network.particle.chains.ChainInfo;

/** W7: swap and bridge quotes at the node's prices, serialized transfers sent, the EIP-4361 signature check. */
public class QuotesAndHelpersTest extends ChainTestBase {
    /**
     * The wrapped-SOL mint, used as SOL's side of the quote.
     */
    private static final String WSOL = "So11111111111111111111111111111111111111112";

    @Test
    public void quotesFollowTheNodesPricesAndTheTransferIsBuiltForTheSender() throws Exception {
        Ledger.Chain sol = use(ChainInfo.Companion.getSolana());
        sol.nativeUsdPrice = 150;
        String me = solanaKey(), friend = solanaKey(), csv = solanaKey();
        sol.listToken(csv, "CSV", "Cassava", 6, 2.5);
        // 1 SOL = $150 = 60 CSV, less the 0.3% fee
        RpcOutput<List<QuoteInfoSOL>> quote = await(c -> solana().getQuote(me, WSOL, csv, BigInteger.TEN.pow(9), c));
        // 60 CSV times 0.997 is 59.82 CSV, which is 59,820,000 base units at 6 decimals.
        assertEquals("59820000", quote.getResult().get(0).get("outAmount"));

        RpcOutput<SerializeTransResult> built = await(c -> solana().serializeTransaction(new SerializeSOLTransReq(me, friend, BigInteger.valueOf(1234)), c));
        byte[] tx = Ledger.Base58.decode((String) ((Map<?, ?>) built.getResult().get("transaction")).get("serialized"));
        // After the one-byte signature count, the 64 signature bytes and the 3-byte message
        // header, and the key count at byte 68, the first account key, the sender, fills bytes 69
        // to 100.
        assertArrayEquals(Ledger.Base58.decode(me), Arrays.copyOfRange(tx, 69, 101));
        // The lamports are a little-endian u64 in the transaction's last 8 bytes. Its two low
        // bytes are enough for 1234.
        assertEquals(1234, tx[tx.length - 8] & 0xff | (tx[tx.length - 7] & 0xff) << 8);
        // Funding happens only now, since building the transfer needed no balance.
        sol.fund(me, BigInteger.TEN.pow(9));
        String sent = await(c -> solana().sendTransaction(Base64.getEncoder().encodeToString(tx), "base64", "confirmed", c));
        assertEquals(BigInteger.valueOf(1234), sol.balance(friend));
        assertEquals(sent, sol.history(me).get(0).id);
        // A token transfer, built by the node for the sender, moves the token between the two token accounts.
        sol.give(me, csv, BigInteger.valueOf(1000));
        RpcOutput<SerializeTransResult> tokens = await(c -> solana().serializeTransaction(new SerializeTokenTransReq(me, friend, csv, BigInteger.valueOf(700)), c));
        byte[] tokenTx = Ledger.Base58.decode((String) ((Map<?, ?>) tokens.getResult().get("transaction")).get("serialized"));
        // Overwrites the 64 signature bytes after the count, so this transaction has a signature,
        // and therefore an id, of its own.
        Arrays.fill(tokenTx, 1, 65, (byte) 7); // its own signature: the node names transactions by it
        await(c -> solana().sendTransaction(Base64.getEncoder().encodeToString(tokenTx), "base64", "confirmed", c));
        assertEquals(BigInteger.valueOf(700), sol.holding(friend, csv));
        // 1000 given minus 700 sent leaves 300.
        assertEquals(BigInteger.valueOf(300), sol.holding(me, csv));

        Ledger.Chain eth = use(ChainInfo.Companion.getEthereum());
        // Created on the node only, as the bridge's target chain. The SDK stays on Ethereum.
        Ledger.Chain bsc = node.chain(56, "bsc", true);
        eth.nativeUsdPrice = 3000;
        bsc.nativeUsdPrice = 600;
        String usdc = evmAddress(), address = evmAddress();
        eth.listToken(usdc, "USDC", "USD Coin", 6, 1);
        RpcOutput<QuoteInfoEVM> swap = await(c -> evm().getQuote(address, "native", usdc, BigInteger.TEN.pow(18), "1inch", c));
        // 1 ETH at $3000 is 3000 USDC, and less 0.3% that is 2991, or 2,991,000,000 at 6 decimals.
        assertEquals("2991000000", swap.getResult().get("toTokenAmount"));
        RpcOutput<BridgeGetQuoteResp> bridge = await(c -> evm().particleBridgeGetQuote(address, 1, "native", 56, "native", BigInteger.TEN.pow(18), 1f, c));
        // $3000 buys 5 BNB at $600. Less 0.3% that is 4.985, given in 18-decimal units.
        assertEquals("4985000000000000000", bridge.getResult().get("toAmount"));
    }

    @Test
    public void theSignInSignatureCheckAcceptsTheSignerAndRefusesAChangedMessage() throws Exception {
        ECKeyPair key = Keys.createEcKeyPair();
        String address = "0x" + Keys.getAddress(key);
        String message = "cassava.test wants you to sign in with your Ethereum account:\n" + address + "\n\nSign in to Cassava.\n\n"
                + "URI: https://cassava.test\nVersion: 1\nChain ID: 1\nNonce: 32891756\nIssued At: 2024-01-01T00:00:00Z";
        Sign.SignatureData s = Sign.signPrefixedMessage(message.getBytes(StandardCharsets.UTF_8), key);
        // The signature is r, s and v in hex, with the single 0x prefix coming from r.
        String signature = Numeric.toHexString(s.getR()) + Numeric.toHexStringNoPrefix(s.getS()) + Numeric.toHexStringNoPrefix(s.getV());

        assertTrue(Web3jSignatureVerifier.INSTANCE.verifySignature(address, signature, message));
        // Changing one nonce digit changes the signed message, so the recovered address no longer
        // matches and verification fails.
        assertFalse(Web3jSignatureVerifier.INSTANCE.verifySignature(address, signature, message.replace("Nonce: 32891756", "Nonce: 32891757")));
    }
}
