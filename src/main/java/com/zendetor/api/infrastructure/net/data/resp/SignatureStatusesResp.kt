package com.zendetor.api.infrastructure.net.data.resp

/**
 * Statuses in the order of the signatures asked; null for a signature the node does not know.
 */
data class SignatureStatusesResp(
    val context: SlotContext,
    val value: List<SignatureStatusesValue?>
)
