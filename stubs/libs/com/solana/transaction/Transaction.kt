// Stand-in for the web3-solana library (not served here): legacy Solana messages and transactions in their wire format.
package com.solana.transaction

import com.solana.publickey.SolanaPublicKey
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

data class AccountMeta(val publicKey: SolanaPublicKey, val isSigner: Boolean, val isWritable: Boolean)

class TransactionInstruction(val programId: SolanaPublicKey, val accounts: List<AccountMeta>, val data: ByteArray)

/** An instruction as the message stores it: indices into the message's account list. */
class CompiledInstruction(val programIdIndex: Int, val accountIndices: ByteArray, val data: ByteArray)

class Message(
    val signatureCount: Int,
    val readOnlySigners: Int,
    val readOnlyNonSigners: Int,
    val accounts: List<SolanaPublicKey>,
    val blockhash: ByteArray,
    val instructions: List<CompiledInstruction>,
) {
    fun serialize(): ByteArray {
        val out = ByteArrayOutputStream()
        out.write(signatureCount)
        out.write(readOnlySigners)
        out.write(readOnlyNonSigners)
        writeCompact(out, accounts.size)
        accounts.forEach { out.write(it.bytes) }
        out.write(blockhash)
        writeCompact(out, instructions.size)
        for (i in instructions) {
            out.write(i.programIdIndex)
            writeCompact(out, i.accountIndices.size)
            out.write(i.accountIndices)
            writeCompact(out, i.data.size)
            out.write(i.data)
        }
        return out.toByteArray()
    }

    class Builder {
        private val instructions = mutableListOf<TransactionInstruction>()

        fun addInstruction(instruction: TransactionInstruction) = apply { instructions += instruction }

        fun build(): Message {
            // One entry per key with its flags merged; program ids are read-only non-signers.
            val metas = LinkedHashMap<SolanaPublicKey, AccountMeta>()
            fun add(m: AccountMeta) {
                val old = metas[m.publicKey]
                metas[m.publicKey] = if (old == null) m
                else AccountMeta(m.publicKey, old.isSigner || m.isSigner, old.isWritable || m.isWritable)
            }
            for (i in instructions) {
                i.accounts.forEach(::add)
                add(AccountMeta(i.programId, isSigner = false, isWritable = false))
            }
            // No blockhash is set here (all zeros). Wire order: writable signers, read-only signers, writable others, read-only others.
            val ordered = metas.values.sortedBy { (if (it.isSigner) 0 else 2) + (if (it.isWritable) 0 else 1) }
            val keys = ordered.map { it.publicKey }
            val compiled = instructions.map { i ->
                CompiledInstruction(keys.indexOf(i.programId),
                    ByteArray(i.accounts.size) { keys.indexOf(i.accounts[it].publicKey).toByte() }, i.data)
            }
            return Message(ordered.count { it.isSigner }, ordered.count { it.isSigner && !it.isWritable },
                ordered.count { !it.isSigner && !it.isWritable }, keys, ByteArray(32), compiled)
        }
    }

    companion object {
        internal fun read(buf: ByteBuffer): Message {
            val header = buf.get().toInt() and 0xff
            require(header and 0x80 == 0) { "Versioned messages are not supported" }
            val readOnlySigners = buf.get().toInt() and 0xff
            val readOnlyNonSigners = buf.get().toInt() and 0xff
            val accounts = List(readCompact(buf)) { SolanaPublicKey(bytes(buf, 32)) }
            val blockhash = bytes(buf, 32)
            val instructions = List(readCompact(buf)) {
                val program = buf.get().toInt() and 0xff
                val indices = bytes(buf, readCompact(buf))
                CompiledInstruction(program, indices, bytes(buf, readCompact(buf)))
            }
            return Message(header, readOnlySigners, readOnlyNonSigners, accounts, blockhash, instructions)
        }
    }
}

class Transaction(val signatures: List<ByteArray>, val message: Message) {

    /** An unsigned transaction: one empty (all-zero) signature per required signer. */
    constructor(message: Message) : this(List(message.signatureCount) { ByteArray(64) }, message)

    fun serialize(): ByteArray {
        val out = ByteArrayOutputStream()
        writeCompact(out, signatures.size)
        signatures.forEach { out.write(it) }
        out.write(message.serialize())
        return out.toByteArray()
    }

    companion object {
        fun from(bytes: ByteArray): Transaction {
            val buf = ByteBuffer.wrap(bytes)
            val signatures = List(readCompact(buf)) { bytes(buf, 64) }
            return Transaction(signatures, Message.read(buf))
        }
    }
}

// Solana's compact-u16: 7 bits a byte, high bit set while more follow.
private fun writeCompact(out: ByteArrayOutputStream, value: Int) {
    var v = value
    do {
        var b = v and 0x7f
        v = v ushr 7
        if (v != 0) b = b or 0x80
        out.write(b)
    } while (v != 0)
}

private fun readCompact(buf: ByteBuffer): Int {
    var value = 0
    var shift = 0
    while (true) {
        val b = buf.get().toInt() and 0xff
        value = value or ((b and 0x7f) shl shift)
        if (b and 0x80 == 0) return value
        shift += 7
    }
}

private fun bytes(buf: ByteBuffer, n: Int) = ByteArray(n).also { buf.get(it) }
