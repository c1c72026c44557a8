package com.zendetor.api.infrastructure.net.data.resp

/**
 * One node of the cluster; the network addresses are null when the node does not offer them.
 */
data class ClusterNodesResp(
    val pubkey: String,
    val gossip: String?,
    val tpu: String?,
    val rpc: String?,
    val version: String?,
    val featureSet: Long?,
    val shredVersion: Int?
)
