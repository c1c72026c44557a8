/*
 * Calls each JSON-RPC wrapper of the SDK's Solana and EVM services against the test chain node,
 * and checks the results against that node's ledger. Ledger entries are set up first through the
 * Ledger.Chain returned by use, then read back through the SDK with await. Switching chains needs
 * another call to use, because it re-initializes the SDK for the new chain. One call deliberately
 * fails, to show that node errors come back as ServerException with the node's JSON-RPC code.
 */
package com.zendetor.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import cassava.chain.Ledger;

import com.google.gson.JsonParser;
import com.zendetor.api.infrastructure.net.data.RpcOutput;
import com.zendetor.api.infrastructure.net.data.ServerException;
import com.zendetor.api.infrastructure.net.data.resp.BlockhashResp;
import com.zendetor.api.infrastructure.net.data.resp.ClusterNodesResp;
import com.zendetor.api.infrastructure.net.data.resp.InflationRateResp;
import com.zendetor.api.infrastructure.net.data.resp.LatestBlockhashResp;
import com.zendetor.api.infrastructure.net.data.resp.SOLBalanceInfo;
import com.zendetor.api.infrastructure.net.data.resp.SignatureStatusesResp;
import com.zendetor.api.infrastructure.net.data.resp.SignaturesForAddressResp;
import com.zendetor.api.infrastructure.net.data.resp.VoteAccountsResp;

import org.junit.Test;
import org.p2p.solanaj.model.types.AccountInfo;
import org.p2p.solanaj.model.types.TokenAccounts;

import java.math.BigInteger;
import java.util.List;

import network.particle.chains.ChainInfo;
import okhttp3.ResponseBody;

/** W6: the JSON-RPC wrapper calls of SolanaService and EvmService, and the raw rpc(method, params). */
public class ChainQueriesTest extends ChainTestBase {

    @Test
    public void solanaAndEvmQueriesAnswerFromTheNodesLedger() throws Exception {
        Ledger.Chain sol = use(ChainInfo.Companion.getSolana());
        String me = solanaKey();
        // 2,000,000,000 lamports is 2 SOL. The call returns the airdrop's transaction signature.
        String airdrop = await(c -> solana().requestAirdrop(me, BigInteger.valueOf(2_000_000_000), null, c));
        SOLBalanceInfo balance = await(c -> solana().getBalance(me, c));
        assertEquals(BigInteger.valueOf(2_000_000_000), balance.getValue());
        List<SignaturesForAddressResp> signatures = await(c -> solana().getSignaturesForAddress(me, null, c));
        // The airdrop is the address's only transaction, so it is the first signature listed.
        assertEquals(airdrop, signatures.get(0).getSignature());
        // The second entry is a random key that was never a signature, so its status comes back
        // null in the same position.
        SignatureStatusesResp statuses = await(c -> solana().getSignatureStatuses(List.of(airdrop, solanaKey()), null, c));
        assertEquals("finalized", statuses.getValue().get(0).getConfirmationStatus());
        assertNull(statuses.getValue().get(1));
        LatestBlockhashResp latest = await(c -> solana().getLatestBlockhash(null, c));
        BlockhashResp valid = await(c -> solana().isBlockhashValid(latest.getValue().getBlockhash(), null, c));
        assertTrue(valid.getValue());
        // The account and its token accounts, with the fields of the node's answer.
        String mint = solanaKey();
        sol.listToken(mint, "CSV", "Cassava", 6, 1);
        // 5,000,000 base units of a 6-decimal token shows as "5".
        sol.give(me, mint, BigInteger.valueOf(5_000_000));
        AccountInfo account = await(c -> solana().getAccountInfo(me, c));
        // Giving the token leaves the account's lamports at the airdropped 2,000,000,000.
        assertEquals(2_000_000_000L, account.value.lamports);
        RpcOutput<TokenAccounts> tokens = await(c -> solana().getTokenAccountsByOwner(me, c));
        TokenAccounts.Info held = tokens.getResult().value.get(0).account.data.parsed.info;
        assertEquals(mint, held.mint);
        assertEquals("5", held.tokenAmount.uiAmountString);
        // The cluster is this node alone, the one validator, inflating at its genesis rate.
        List<ClusterNodesResp> nodes = await(c -> solana().getClusterNodes(c));
        assertEquals(node.baseUrl().substring("http://".length()), nodes.get(0).getRpc());
        VoteAccountsResp votes = await(c -> solana().getVoteAccounts(null, c));
        assertEquals(nodes.get(0).getPubkey(), votes.getCurrent().get(0).get("nodePubkey"));
        InflationRateResp inflation = await(c -> solana().getInflationRate(c));
        assertEquals(0.08, inflation.getTotal(), 0.001);
        ResponseBody slot = await(c -> solana().rpc("getSlot", null, c));
        // The raw rpc call returns the unparsed body, so the slot is read from its result field
        // and must equal the ledger height.
        assertEquals(sol.height, JsonParser.parseString(slot.string()).getAsJsonObject().get("result").getAsLong());
        // A key that is not 32 bytes of Base58: the node's error, thrown as the SDK's exception.
        ServerException e = assertThrows(ServerException.class, () -> await(c -> solana().getBalance("not-a-key", c)));
        // -32602 is JSON-RPC's invalid-params code.
        assertEquals(-32602, e.getError().getCode());

        Ledger.Chain eth = use(ChainInfo.Companion.getEthereum());
        String address = evmAddress();
        eth.fund(address, BigInteger.TEN.pow(18));
        // 10^18 wei written in hex is 0xde0b6b3a7640000, which is the amount just funded.
        assertEquals("0xde0b6b3a7640000", await(c -> evm().ethGetBalance(address, "latest", c)));
        assertEquals("0x" + Long.toHexString(eth.height), await(c -> evm().ethBlockNumber(c)));
        ResponseBody chainId = await(c -> evm().rpc("eth_chainId", List.of(), c));
        // Ethereum's chain id is 1, so eth_chainId answers 0x1.
        assertEquals("0x1", JsonParser.parseString(chainId.string()).getAsJsonObject().get("result").getAsString());
    }
}
