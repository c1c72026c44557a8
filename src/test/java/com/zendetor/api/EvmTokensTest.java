/*
 * Puts an EVM wallet's native coin, an ERC-20 token and an NFT on the node's Ethereum ledger, then
 * reads them through the SDK call that stores them in Room and returns them joined with their
 * rates. Two transfers are then made and the address history is read back newest first. A final
 * read from the database alone shows the stored balance from the first call, not the one after the
 * transfers.
 */
package com.zendetor.api;

import static org.junit.Assert.assertEquals;

import cassava.chain.Ledger;

import com.zendetor.api.infrastructure.db.result.TokenInfoJoinSplTokenRates;
import com.zendetor.api.infrastructure.db.table.TransInfoEvm;
import com.zendetor.api.service.data.TokenNFTResult;

import org.junit.Test;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.particle.chains.ChainInfo;

/** W4: an EVM wallet's tokens, NFTs, prices and history, into Room and read back joined. */
public class EvmTokensTest extends ChainTestBase {
    /**
     * One ether in wei.
     */
    private static final BigInteger ETHER = BigInteger.TEN.pow(18);

    @Test
    public void tokensNftsPricesAndHistoryAreReadBackFromTheDatabase() throws Exception {
        Ledger.Chain eth = use(ChainInfo.Companion.getEthereum());
        // The node prices the native coin at 3000, which comes back as the native entry's rate.
        eth.nativeUsdPrice = 3000;
        String me = evmAddress(), friend = evmAddress(), usdc = evmAddress(), nft = evmAddress();
        eth.listToken(usdc, "USDC", "USD Coin", 6, 0.99);
        eth.fund(me, ETHER.multiply(BigInteger.TWO));
        eth.give(me, usdc, BigInteger.valueOf(5_000_000));
        // Token id "12" is reported back as the NFT's sftMint.
        eth.mintNft(me, nft, "12", "Sprout", "SPR");

        TokenNFTResult result = await(c -> evm().getTokensAndNFTs(me, c));
        Map<String, TokenInfoJoinSplTokenRates> tokens = new HashMap<>();
        // Entries are keyed by token address. The native coin uses the key "native".
        for (TokenInfoJoinSplTokenRates t : result.getTokens()) tokens.put(t.getTokenInfo().getAddress(), t);
        assertEquals(ETHER.multiply(BigInteger.TWO), tokens.get("native").getTokenInfo().getAmount());
        assertEquals(3000.0, tokens.get("native").getRate(), 0);
        assertEquals(BigInteger.valueOf(5_000_000), tokens.get(usdc).getTokenInfo().getAmount());
        assertEquals("USDC", tokens.get(usdc).getSymbol());
        assertEquals(0.99, tokens.get(usdc).getRate(), 0);
        assertEquals(nft, result.getNfts().get(0).getAddress());
        assertEquals("12", result.getNfts().get(0).getSftMint());

        Ledger.Tx paid = eth.transfer(me, friend, usdc, BigInteger.valueOf(1_000_000));
        Ledger.Tx sent = eth.transfer(me, friend, null, ETHER.divide(BigInteger.TEN));
        List<TransInfoEvm> history = await(c -> evm().getTransactionsByAddress(me, c));
        // History is newest first, and stored hashes are uppercase, so the ledger ids are
        // uppercased to compare.
        assertEquals(List.of(sent.id.toUpperCase(), paid.id.toUpperCase()), List.of(history.get(0).getHash(), history.get(1).getHash()));
        // 0x16345785d8a0000 is 10^17 wei, the tenth of an ether just sent.
        assertEquals("0x16345785d8a0000", history.get(0).getValue());
        // For the token transfer, "to" is the token contract, not the friend.
        assertEquals(usdc, history.get(1).getTo());
        assertEquals("erc20_transfer", history.get(1).getDeserializedData().getAsJsonObject().get("type").getAsString());

        // The database alone still holds the balance read before the transfers.
        result = await(c -> evm().getTokensAndNFTsFromDB(me, c));
        for (TokenInfoJoinSplTokenRates t : result.getTokens()) tokens.put(t.getTokenInfo().getAddress(), t);
        // Still 5,000,000, not the 4,000,000 left after paying 1,000,000, because this read skips
        // the node.
        assertEquals(BigInteger.valueOf(5_000_000), tokens.get(usdc).getTokenInfo().getAmount());
    }
}
