package com.zendetor.api.infrastructure.net.data.req

/**
 * Commitment level of a Solana read (processed, confirmed or finalized).
 * A null field means the node's default.
 */
data class CommitmentInfo(
    val commitment: String? = null
)
