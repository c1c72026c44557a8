/*
 * Builds a Transaction that carries a text memo for a given wallet address. Invoking the object
 * switches to Dispatchers.IO, parses the program-id constant into a key, and attaches the address
 * as account metadata. It then UTF-8 encodes the message as instruction data and wraps that single
 * instruction in a Message and then a Transaction.
 */
package com.almelor.cassava.module.solana

import com.solana.publickey.SolanaPublicKey
import com.solana.transaction.AccountMeta
import com.solana.transaction.Message
import com.solana.transaction.Transaction
import com.solana.transaction.TransactionInstruction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object MemoTransactionUseCase {

    private val TAG = MemoTransactionUseCase::class.simpleName

    private const val memoProgramId = "AHKQL2jNekU1VfCH23Zjjc799GJdL3qHEtimBen1LEv"

    suspend operator fun invoke(address: SolanaPublicKey, message: String) =
        withContext(Dispatchers.IO) {
            val program = SolanaPublicKey.from(memoProgramId)
            // The same address is listed five times, and the entries differ only in the two
            // boolean flags passed to AccountMeta.
            val keys = arrayListOf(AccountMeta(address, false, false),
                AccountMeta(address, true, false),
                    AccountMeta(address, true, true),
                    AccountMeta(address, false, false),
                    AccountMeta(address, false, false),
            )
            val instruction =
                TransactionInstruction(program, keys, message.encodeToByteArray())
            val txMessage =
                Message.Builder().addInstruction(instruction).build()
            return@withContext Transaction(txMessage)
        }

}
