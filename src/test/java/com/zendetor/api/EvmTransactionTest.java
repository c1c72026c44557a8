/*
 * Builds EVM transactions through the SDK, taking nonce, gas limit and fees from the node, and
 * checks each field in hex. Type "0x2" gives an EIP-1559 transaction and "0x0" a legacy one. A
 * contract write and a contract read are both used on an ERC-20 listed on the ledger. The second
 * test shows that a value above the balance is refused by the node and surfaces as
 * ServerException.
 */
package com.zendetor.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import cassava.chain.Ledger;

import com.zendetor.api.infrastructure.net.data.ServerException;
import com.zendetor.api.service.data.ContractParams;
import com.zendetor.api.service.data.TransGasFeeMode;
import com.zendetor.base.model.FeeMarketEIP1559TxData;
import com.zendetor.base.model.ITxData;
import com.zendetor.base.model.TxData;

import org.junit.Test;

import java.math.BigInteger;
import java.util.List;

import network.particle.chains.ChainInfo;

/** W5: EVM transactions built from the node's gas fees, gas estimate and nonce; contract calls. */
public class EvmTransactionTest extends ChainTestBase {
    private static final BigInteger ETHER = BigInteger.TEN.pow(18);
    private static final String FRIEND = "0x1111111111111111111111111111111111111111";
    /**
     * ABI JSON for balanceOf(address) returning uint256, which readContract uses to encode the
     * call.
     */
    private static final String BALANCE_OF_ABI = "[{\"type\":\"function\",\"name\":\"balanceOf\","
            + "\"inputs\":[{\"name\":\"owner\",\"type\":\"address\"}],\"outputs\":[{\"name\":\"\",\"type\":\"uint256\"}]}]";

    @Test
    public void transfersAndContractCallsTakeGasAndNonceFromTheNode() throws Exception {
        Ledger.Chain eth = use(ChainInfo.Companion.getEthereum());
        String me = evmAddress(), usdc = evmAddress();
        eth.listToken(usdc, "USDC", "USD Coin", 6, 1);
        eth.fund(me, ETHER);
        eth.give(me, usdc, BigInteger.valueOf(10_000_000));
        // One earlier transfer moves the account's nonce from 0 to 1.
        eth.transfer(me, FRIEND, null, BigInteger.ONE);

        String nonce = await(c -> evm().ethGetTransactionCount(me, "latest", c));
        // 0x2386f26fc10000 is 10^16 wei, which is 0.01 ether. The explicit ITxData type argument
        // lets the result be cast to the EIP-1559 class.
        FeeMarketEIP1559TxData transfer = (FeeMarketEIP1559TxData) ChainTestBase.<ITxData>await(c -> evm().createTransaction(me, FRIEND, "0x2386f26fc10000", null,
                "0x2", nonce, TransGasFeeMode.medium, "normal", null, c));
        assertEquals("0x1", transfer.getNonce());
        // 0x5208 is 21000, the gas of a plain value transfer.
        assertEquals("0x5208", transfer.getGasLimit());
        // medium: 1.25 x the 20 gwei base fee plus a 1.5 gwei tip
        assertEquals("0x62b85e900", transfer.getMaxFeePerGas());
        // 0x59682f00 is 1.5 gwei.
        assertEquals("0x59682f00", transfer.getMaxPriorityFeePerGas());
        assertEquals("0x1", transfer.getChainId());

        // An ERC-20 transfer: the node encodes the call and charges its calldata.
        FeeMarketEIP1559TxData write = (FeeMarketEIP1559TxData) ChainTestBase.<ITxData>await(c -> evm().writeContract(me, ContractParams.Companion.erc20Transfer(usdc, FRIEND, "1000"), c));
        // The transfer selector, then the address left-padded to 32 bytes (24 zeros and 40
        // digits), then 1000 as 0x3e8 padded to 64 digits.
        assertEquals("0xa9059cbb" + "0".repeat(24) + FRIEND.substring(2) + "0".repeat(61) + "3e8", write.getInput());
        // 0xc980 is 51584, more than the 21000 of a plain transfer.
        assertEquals("0xc980", write.getGasLimit());
        // The transaction goes to the token contract, not to the friend.
        assertEquals(usdc, write.getTo());

        TxData legacy = (TxData) ChainTestBase.<ITxData>await(c -> evm().createTransaction(me, FRIEND, null, null, "0x0", nonce, TransGasFeeMode.low, "normal", null, c));
        // Type 0x0 gives a single gas price: 0x4e3b29200 is 21 gwei, or 1.05 times the 20 gwei
        // base fee.
        assertEquals("0x4e3b29200", legacy.getGasPrice());

        String balance = await(c -> evm().readContract(usdc, "balanceOf", List.of(me), BALANCE_OF_ABI, c));
        // The result is a 0x-prefixed hex uint256, so the prefix is cut before parsing in base 16.
        assertEquals(BigInteger.valueOf(10_000_000), new BigInteger(balance.substring(2), 16));
    }

    @Test
    public void aValueBeyondTheBalanceIsRefusedByTheNodeAsServerException() {
        Ledger.Chain eth = use(ChainInfo.Companion.getEthereum());
        String me = evmAddress();
        eth.fund(me, ETHER);
        // 0x8ac7230489e80000 is 10^19 wei, ten ether, against the one ether funded.
        ServerException e = assertThrows(ServerException.class, () -> await(c -> evm().createTransaction(me, FRIEND,
                "0x8ac7230489e80000", null, "0x2", "0x0", TransGasFeeMode.medium, "normal", null, c)));
        // The node answers with code -32000 and an "insufficient funds" message.
        assertEquals(-32000, e.getError().getCode());
        assertTrue(e.getMessage(), e.getError().getMessage().startsWith("insufficient funds"));
    }
}
