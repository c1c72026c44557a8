/*
 * Builds an unsigned EVM transaction for the current chain. It first settles the calldata:
 * non-empty `abiEncodeData` is used as is, otherwise `contractParams` are ABI-encoded, and with
 * neither the calldata is "0x". It then fetches suggested gas fees and keeps one tier, and
 * estimates the gas limit over RPC with the same calldata. Last, it wraps the results in a legacy,
 * access-list or fee-market data class chosen by the `type` string. Each step awaits a network
 * call in turn, so one transaction costs up to three requests.
 */
package com.zendetor.api.logic

import android.text.TextUtils
import com.zendetor.api.getEvm
import com.zendetor.api.infrastructure.net.data.EvmReqBodyMethod
import com.zendetor.api.infrastructure.net.data.resp.EvmGasInfo
import com.zendetor.api.service.data.ContractParams
import com.zendetor.api.service.data.TransGasFeeMode
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.model.AccessListEIP2930TxData
import com.zendetor.base.model.FeeMarketEIP1559TxData
import com.zendetor.base.model.ITxData
import com.zendetor.base.model.TxAction
import com.zendetor.base.model.TxData
import com.zendetor.base.utils.gweiToHexStr
import com.zendetor.base.utils.toDecimalInt
import com.zendetor.base.utils.toHexStr
import org.json.JSONObject

internal object TransactionCreator {


    // Estimates the gas limit through eth_estimateGas
    private suspend fun getGasLimit(from: String, to: String?, value: String?, data: String?): Int {
        val reqBody = HashMap<String, String?>().apply {
            this["from"] = from
            // With a null or empty `to`, the key is left out of the request, which asks the node
            // to estimate a contract creation.
            if (!TextUtils.isEmpty(to)) {
                this["to"] = to
            }
            // A null or empty value is sent as zero wei.
            this["value"] = if (TextUtils.isEmpty(value)) "0x0" else value
            this["data"] = data
        }
        val reqBodyArray = arrayListOf<HashMap<String, String?>>()
        reqBodyArray.add(reqBody)
        val resp = ParticleNetwork.getEvm().rpc(EvmReqBodyMethod.ethEstimateGas.value, reqBodyArray)
        // The node answers with a hex quantity under "result". `getString` throws when that key is
        // absent, such as on an error reply, so the failure reaches the caller.
        val resultStr = JSONObject(resp.string()).getString("result")
        return resultStr.toDecimalInt()
    }

    suspend fun createTrans(
        from: String,
        to: String?,
        value: String?,
        contractParams: ContractParams?,
        type: String = "0x2",
        nonce: String? = "0x0",
        gasFeeLevel: TransGasFeeMode = TransGasFeeMode.medium,
        action: String? = TxAction.normal.toString(),
        abiEncodeData: String? = null
    ): ITxData? {
        val txValue = value ?: "0x0"
        // Pre-encoded data takes precedence, so `contractParams` is ignored whenever
        // `abiEncodeData` is non-empty.
        val encodeData: String = if (!abiEncodeData.isNullOrEmpty()) {
            abiEncodeData
        } else {
            if (contractParams == null) {
                "0x"
            } else {
                ParticleNetwork.getEvm().abiEncodeFunctionCall(
                    contractParams.contractAddress,
                    contractParams.method,
                    contractParams.params,
                    contractParams.abiJsonString ?: ""
                )
            }
        }
        val resp = ParticleNetwork.getEvm().suggestedGasFees()
        val gasFee = resp.result
        // Any mode other than low or medium falls through to the high tier.
        val gasInfo: EvmGasInfo = when (gasFeeLevel) {
            TransGasFeeMode.low -> gasFee.low
            TransGasFeeMode.medium -> gasFee.medium
            else -> gasFee.high
        }
        val gasLimit = getGasLimit(from, to, txValue, encodeData)
        // Only "0x0", "0x1" and "0x2" build a transaction. Any other type returns null after the
        // fee and estimate requests have already run. The two non-1559 types put the tier's
        // `maxFeePerGas` into their single `gasPrice` field.
        return when (type) {
            "0x0" -> TxData(
                gasPrice = gasInfo.maxFeePerGas.gweiToHexStr(),
                nonce = nonce,
                gasLimit = gasLimit.toString().toHexStr(),
                from = from,
                to = to ?: "",
                value = value,
                input = encodeData,
                chainId = ParticleNetwork.chainId.toString().toHexStr(),
                action = action
            )

            "0x1" -> AccessListEIP2930TxData(
                gasPrice = gasInfo.maxFeePerGas.gweiToHexStr(),
                accessList = null,
                nonce = nonce,
                gasLimit = gasLimit.toString().toHexStr(),
                from = from,
                to = to ?: "",
                value = value ?: "0x0",
                input = encodeData,
                chainId = ParticleNetwork.chainId.toString().toHexStr(),
                action = action
            )

            "0x2" -> FeeMarketEIP1559TxData(
                maxPriorityFeePerGas = gasInfo.maxPriorityFeePerGas.gweiToHexStr(),
                maxFeePerGas = gasInfo.maxFeePerGas.gweiToHexStr(),
                nonce = nonce,
                gasLimit = gasLimit.toString().toHexStr(),
                from = from,
                to = to ?: "",
                value = value ?: "0x0",
                input = encodeData,
                chainId = ParticleNetwork.chainId.toString().toHexStr(),
                action = action
            )

            else -> null
        }
    }

}
