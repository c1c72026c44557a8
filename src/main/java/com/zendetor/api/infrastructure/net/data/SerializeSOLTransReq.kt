package com.zendetor.api.infrastructure.net.data

import java.math.BigInteger

/**
 * A SOL transfer for the node to build: [lamports] from [sender] to [receiver].
 */
data class SerializeSOLTransReq(
    val sender: String,
    val receiver: String,
    val lamports: BigInteger
)
