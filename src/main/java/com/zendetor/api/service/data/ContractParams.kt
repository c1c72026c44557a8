/*
 * Describes a contract call as a target address, a method key and positional parameters, plus an
 * optional ABI JSON for custom calls. The companion factories fill these fields for standard
 * ERC-20, ERC-721 and ERC-1155 calls, taking the method key from AbiEncodeFunction and fixing the
 * parameter order. Only the custom factory sets abiJsonString; the others leave it at its
 * empty-string default.
 */
package com.zendetor.api.service.data

import com.zendetor.api.infrastructure.net.data.AbiEncodeFunction

class ContractParams {
    var contractAddress: String = ""
    var method: String = ""
    /**
     * Positional arguments in the order each factory sets them, for example from, to, amount for
     * erc20TransferFrom.
     */
    var params: List<Any> = mutableListOf()

    /**
     * Nullable, yet it defaults to an empty string, and the custom factory may pass null through.
     */
    var abiJsonString: String? = ""
    companion object {
        fun customAbiEncodeFunctionCall(contractAddress: String, methodName: String, params: List<Any>, abiJsonString: String? = ""): ContractParams {
            return ContractParams().apply {
                this.contractAddress = contractAddress
                // The name is prefixed, so methodName mint becomes custom_mint.
                this.method = "custom_$methodName"
                this.params = params
                this.abiJsonString = abiJsonString
            }
        }

        fun erc1155SafeTransferFrom(contractAddress: String, from: String, to: String, id: String, amount: String, data: String): ContractParams {
            return ContractParams().apply {
                this.contractAddress = contractAddress
                this.method = AbiEncodeFunction.erc1155SafeTransferFrom.value
                this.params = mutableListOf(from, to, id, amount, data)
            }
        }

        /**
         * Follows the ERC-20 approve argument order, spender then amount.
         */
        fun erc20Approve(contractAddress: String, spender: String, amount: String): ContractParams {
            return ContractParams().apply {
                this.contractAddress = contractAddress
                this.method = AbiEncodeFunction.erc20Approve.value
                this.params = mutableListOf(spender, amount)
            }
        }

        fun erc20Transfer(contractAddress: String, to: String, amount: String): ContractParams {
            return ContractParams().apply {
                this.contractAddress = contractAddress
                this.method = AbiEncodeFunction.erc20Transfer.value
                this.params = mutableListOf(to, amount)
            }
        }

        fun erc20TransferFrom(contractAddress: String, from: String, to: String, amount: String): ContractParams {
            return ContractParams().apply {
                this.contractAddress = contractAddress
                this.method = AbiEncodeFunction.erc20TransferFrom.value
                this.params = mutableListOf(from, to, amount)
            }
        }

        fun erc721SafeTransferFrom(contractAddress: String, from: String, to: String, tokenId: String): ContractParams {
            return ContractParams().apply {
                this.contractAddress = contractAddress
                this.method = AbiEncodeFunction.erc721SafeTransferFrom.value
                this.params = mutableListOf(from, to, tokenId)
            }
        }
    }
}
