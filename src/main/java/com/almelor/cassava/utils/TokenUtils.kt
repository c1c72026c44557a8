/*
 * Builds `SendTransactionInput` values for three kinds of transfer: a native-coin payment, a
 * `transfer` call and a `safeTransferFrom` call on a contract. The sender is the stored wallet
 * address, or the UniPass SDK address when that is null or empty.
 */
package com.almelor.cassava.utils

import com.unipass.core.types.SendTransactionInput
import java.math.BigInteger
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.utils.Convert

class TokenUtils {
    /**
     * `amount` is a decimal in whole ether units, converted to wei and sent as lowercase hex. For
     * example, "1" gives 0xde0b6b3a7640000, and more than 18 decimal places makes
     * `toBigIntegerExact` throw.
     */
    fun getSendTransactionInput(toAddress: String, amount: String): SendTransactionInput {
        val fromAddress = UserUtils.getUserAddress().takeUnless { it.isNullOrEmpty() }
            ?: UniPassInstance.getInstance().uniPassSDK.address
        val valueInWei =
            Convert.toWei(amount, Convert.Unit.ETHER).toBigIntegerExact().toString(16)
        return SendTransactionInput(from = fromAddress, to = toAddress, value = "0x$valueInWei")
    }

    /**
     * The value is "0x", and the data is the `transfer(address,uint256)` selector followed by
     * ABI-encoded arguments, with `amount` passed unscaled.
     */
    fun getTransactionData(toAddress: String, amount: BigInteger, contractAddress: String): SendTransactionInput {
        val function = Function(
            "transfer",
            listOf(Address(toAddress), Uint256(amount)),
            emptyList()
        )
        val fromAddress = UserUtils.getUserAddress().takeUnless { it.isNullOrEmpty() }
            ?: UniPassInstance.getInstance().uniPassSDK.address
        return SendTransactionInput(
            from = fromAddress,
            to = contractAddress,
            value = "0x",
            data = FunctionEncoder.encode(function))
    }

    /**
     * Calls three-argument `safeTransferFrom`, with the sender as the first argument and `amount`
     * in the uint256 slot.
     */
    fun getNFTTransferInput(toAddress: String, amount: BigInteger, contractAddress: String): SendTransactionInput {
        val fromAddress = UserUtils.getUserAddress().takeUnless { it.isNullOrEmpty() }
            ?: UniPassInstance.getInstance().uniPassSDK.address
        val function = Function(
            "safeTransferFrom",
            listOf(Address(fromAddress),Address(toAddress),Uint256(amount)),
            emptyList()
        )
        return SendTransactionInput(
            from = fromAddress,
            to = contractAddress,
            value = "0x",
            data = FunctionEncoder.encode(function))
    }
}
