/*
 * Checks the Solana service's history reads against the in-memory ledger node. Three transfers
 * made on the ledger come back newest first, with their lamport changes and direction flags. The
 * per-token read keeps only the token transfer. The database reads return the same entries without
 * picking up a later transfer.
 */
package com.zendetor.api;

import static org.junit.Assert.assertEquals;

import cassava.chain.Ledger;

import com.zendetor.api.infrastructure.db.table.TransInfo;
import com.zendetor.api.infrastructure.net.data.TransOptBody;

import org.junit.Test;

import java.math.BigInteger;
import java.util.List;

import network.particle.chains.ChainInfo;

/** W2: a Solana wallet's history by address and by token, stored in Room and read back. */
public class SolanaTransactionsTest extends ChainTestBase {

    @Test
    public void historyByAddressAndByTokenIsStoredAndReadBack() throws Exception {
        Ledger.Chain sol = use(ChainInfo.Companion.getSolana());
        String me = solanaKey(), friend = solanaKey(), mint = solanaKey();
        sol.listToken(mint, "CSV", "Cassava", 6, 1);
        sol.fund(me, BigInteger.valueOf(1_000_000_000));
        sol.give(me, mint, BigInteger.valueOf(1000));
        Ledger.Tx sent = sol.transfer(me, friend, null, BigInteger.valueOf(200_000_000));
        Ledger.Tx tokens = sol.transfer(me, friend, mint, BigInteger.valueOf(250));
        Ledger.Tx received = sol.transfer(friend, me, null, BigInteger.valueOf(50_000_000));
        TransOptBody options = new TransOptBody(20, null, null);

        List<TransInfo> all = await(c -> solana().getTransactionsByAddress(me, options, c));
        // Newest first: the last transfer made is the first entry.
        assertEquals(List.of(received.id, tokens.id, sent.id), List.of(all.get(0).getSignature(), all.get(1).getSignature(), all.get(2).getSignature()));
        // The SOL sent plus the fee, -(200_000_000 + 5_000) lamports, so the fee is 5_000.
        assertEquals(-200_005_000L, all.get(2).getLamportsChange());
        // isToOrFrom is 1 for the outgoing transfer and, below, 0 for the incoming one.
        assertEquals(1, all.get(2).isToOrFrom());
        assertEquals(50_000_000L, (long) all.get(0).getLamportsTransfered());
        assertEquals(0, all.get(0).isToOrFrom());

        List<TransInfo> ofToken = await(c -> solana().getTokenTransactionsByAddress(me, mint, options, c));
        assertEquals(1, ofToken.size());
        assertEquals(BigInteger.valueOf(250), ofToken.get(0).getAmountTransfered());
        assertEquals(friend, ofToken.get(0).getReceiver());

        // The ...FromDB reads ask nothing of the node.
        sol.transfer(me, friend, mint, BigInteger.ONE);
        all = await(c -> solana().getTransactionsByAddressFromDB(me, c));
        ofToken = await(c -> solana().getTokenTransactionsByAddressFromDB(me, mint, c));
        // Three, not four: the token transfer made just above exists only on the ledger.
        assertEquals(3, all.size());
        assertEquals(1, ofToken.size());
    }
}
