/*
 * Callers put value into ReqBody.method, so each constant's spelling is exactly what the node
 * receives; renaming a constant changes the call, e.g. getBalance sends "getBalance".
 */
package com.zendetor.api.infrastructure.net.data

/**
 * Solana JSON-RPC method names: the standard ones and the node's enhanced ones. The wire name is
 * the constant's name, so value and toString() agree.
 */
@Suppress("EnumEntryName")
enum class ReqBodyMethod {
    getAccountInfo,
    getBalance,
    getBlockCommitment,
    getBlockHeight,
    getBlockProduction,
    getBlockTime,
    getBlocks,
    getBlocksWithLimit,
    getClusterNodes,
    getEpochInfo,
    getEpochSchedule,
    getFeeForMessage,
    getFirstAvailableBlock,
    getGenesisHash,
    getHealth,
    getHighestSnapshotSlot,
    getIdentity,
    getInflationGovernor,
    getInflationRate,
    getInflationReward,
    getLargestAccounts,
    getLatestBlockhash,
    getLeaderSchedule,
    getMaxRetransmitSlot,
    getMaxShredInsertSlot,
    /**
     * Pairs with SolanaRpcApi.getMinimumBalanceForRentExemption, which decodes the lamport amount
     * as a Long.
     */
    getMinimumBalanceForRentExemption,
    getRecentPerformanceSamples,
    getSignatureStatuses,
    getSignaturesForAddress,
    getSlot,
    getSlotLeader,
    getSlotLeaders,
    getStakeActivation,
    getStakeMinimumDelegation,
    getSupply,
    getTokenAccountBalance,
    getTokenAccountsByDelegate,
    getTokenLargestAccounts,
    getTokenSupply,
    getTransaction,
    getTransactionCount,
    getVersion,
    getVoteAccounts,
    isBlockhashValid,
    minimumLedgerSlot,
    requestAirdrop,
    /**
     * SolanaRpcApi sends this method through sendTransactions, whose name differs by a trailing s.
     */
    sendTransaction,
    /**
     * From here on the methods are the node's own rather than standard Solana RPC; most have a
     * same-named function in SolanaRpcApi.
     */
    enhancedGetTransactionsByAddress,
    enhancedGetTokenTransactionsByAddress,
    enhancedGetTokensAndNFTs,
    enhancedGetTokensByTokenAddresses,
    enhancedGetPrice,
    enhancedSerializeTransaction,
    swapGetQuote,
    swapGetTransactions;

    val value: String
        get() = name
}
