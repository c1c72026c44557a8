/*
 * Checks the Solana service's token and NFT reads against the in-memory ledger node. The network
 * read returns native, SPL token and NFT holdings with their rates. The database read then repeats
 * those values and does not reflect later ledger changes. Adding custom tokens keeps only
 * addresses the node lists.
 */
package com.zendetor.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cassava.chain.Ledger;

import com.zendetor.api.infrastructure.db.result.TokenInfoJoinSplTokenRates;
import com.zendetor.api.service.data.TokenNFTResult;

import org.junit.Test;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.particle.chains.ChainInfo;

/** W1: a Solana wallet's tokens and NFTs, from the node into Room and back; custom tokens. */
public class SolanaTokensTest extends ChainTestBase {

    @Test
    public void tokensAndNftsAreReadBackFromTheDatabaseWithTheirRates() throws Exception {
        Ledger.Chain sol = use(ChainInfo.Companion.getSolana());
        // The dollar price the node reports for SOL, expected back below as the native rate.
        sol.nativeUsdPrice = 150;
        String owner = solanaKey(), mint = solanaKey(), nft = solanaKey(), custom = solanaKey();
        // Lists the mint with 6 decimals; its 2.5 comes back as the token's rate.
        sol.listToken(mint, "CSV", "Cassava", 6, 2.5);
        sol.fund(owner, BigInteger.valueOf(3_000_000_000L));
        // 1_500_000 raw units, which is 1.5 CSV at 6 decimals.
        sol.give(owner, mint, BigInteger.valueOf(1_500_000));
        sol.mintNft(owner, nft, "7", "Harvest", "HRV");

        TokenNFTResult result = await(c -> solana().getTokensAndNFTs(owner, c));
        Map<String, TokenInfoJoinSplTokenRates> tokens = byAddress(result.getTokens());
        // The native coin is keyed under the address "native" rather than a mint.
        assertEquals(BigInteger.valueOf(3_000_000_000L), tokens.get("native").getTokenInfo().getAmount());
        assertEquals(150.0, tokens.get("native").getRate(), 0);
        assertEquals(BigInteger.valueOf(1_500_000), tokens.get(mint).getTokenInfo().getAmount());
        assertEquals("CSV", tokens.get(mint).getSymbol());
        assertEquals(2.5, tokens.get(mint).getRate(), 0);
        assertEquals(nft, result.getNfts().get(0).getAddress());
        assertEquals("Harvest", result.getNfts().get(0).getName());

        // The database answers alone; a token added by address joins the list with the node's amount.
        sol.give(owner, mint, BigInteger.ONE);
        TokenNFTResult cached = await(c -> solana().getTokensAndNFTsFromDB(owner, c));
        // Still 1_500_000, not 1_500_001: the unit given on the ledger after the first read is not
        // seen.
        assertEquals(BigInteger.valueOf(1_500_000), byAddress(cached.getTokens()).get(mint).getTokenInfo().getAmount());
        sol.listToken(custom, "YAM", "Yam", 9, 0.1);
        sol.give(owner, custom, BigInteger.valueOf(42));
        // The second address is a fresh key that was never listed, so only the custom token comes
        // back.
        assertEquals(List.of(custom), await(c -> solana().addCustomTokens(owner, List.of(custom, solanaKey()), c)));
        cached = await(c -> solana().getTokensAndNFTsFromDB(owner, c));
        TokenInfoJoinSplTokenRates added = byAddress(cached.getTokens()).get(custom);
        assertEquals(BigInteger.valueOf(42), added.getTokenInfo().getAmount());
        assertEquals("YAM", added.getSymbol());
        // The ledger prices YAM at 0.1, yet the database read carries no rate for it.
        assertNull(added.getRate());
    }

    /**
     * Indexes tokens by their TokenInfo address; for a duplicate address the later entry wins.
     */
    private static Map<String, TokenInfoJoinSplTokenRates> byAddress(List<TokenInfoJoinSplTokenRates> tokens) {
        Map<String, TokenInfoJoinSplTokenRates> map = new HashMap<>();
        for (TokenInfoJoinSplTokenRates t : tokens) map.put(t.getTokenInfo().getAddress(), t);
        return map;
    }
}
