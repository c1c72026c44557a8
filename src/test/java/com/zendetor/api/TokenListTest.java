package com.zendetor.api;

import static org.junit.Assert.assertEquals;

import cassava.chain.Ledger;

import com.zendetor.api.infrastructure.db.table.SplToken;

import org.junit.Test;

import java.util.List;

import network.particle.chains.ChainInfo;

/** W3: a chain's token list downloaded into spl_token, by the Solana and the EVM service. */
public class TokenListTest extends ChainTestBase {

    @Test
    public void bothServicesStoreTheChainsTokenListAndAFailedDownloadServesWhatIsStored() throws Exception {
        Ledger.Chain sol = use(ChainInfo.Companion.getSolana());
        String csv = solanaKey();
        sol.listToken(csv, "CSV", "Cassava", 6, 1);
        List<SplToken> list = await(c -> solana().getTokenList(null, c));
        SplToken token = list.stream().filter(t -> t.getAddress().equals(csv)).findFirst().get();
        assertEquals("Cassava", token.getName());
        assertEquals(6, token.getDecimals());

        Ledger.Chain eth = use(ChainInfo.Companion.getEthereum());
        String usdc = evmAddress(), dai = evmAddress();
        eth.listToken(usdc, "USDC", "USD Coin", 6, 1);
        eth.listToken(dai, "DAI", "Dai", 18, 1);
        List<SplToken> evmList = await(c -> evm().getTokenList(null, c));
        assertEquals(List.of("USDC", "DAI"), evmList.stream().filter(t -> t.getAddress().equals(usdc) || t.getAddress().equals(dai))
                .map(SplToken::getSymbol).toList());

        // A chain the node has no list for (HTTP 404): what is stored for it, nothing here.
        List<SplToken> polygon = await(c -> evm().getTokenList(ChainInfo.Companion.getPolygon(), c));
        assertEquals(List.of(), polygon);
    }
}
