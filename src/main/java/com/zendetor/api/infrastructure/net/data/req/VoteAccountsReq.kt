package com.zendetor.api.infrastructure.net.data.req

import java.math.BigInteger

/**
 * Config of getVoteAccounts; [votePubkey] limits it to one validator.
 * A null field means the node's default.
 */
data class VoteAccountsReq(
    val commitment: String? = null,
    val votePubkey: String? = null,
    val keepUnstakedDelinquents: Boolean? = null,
    val delinquentSlotDistance: BigInteger? = null
)
