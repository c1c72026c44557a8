/*
 * Builds one instruction for the token metadata program's CreateMetadataAccountV3 call. The
 * accounts go in a fixed order with their signer and writable flags, and the rent account is
 * appended only when one is given. The instruction data is the bytes of the argument object's
 * string form. Nothing here signs or sends the instruction.
 */
package com.almelor.cassava.module.solana

import com.solana.publickey.SolanaPublicKey
import com.solana.transaction.AccountMeta
import com.solana.transaction.TransactionInstruction

/**
 * 构造 Token Metadata 程序的 CreateMetadataAccountV3 指令
 */
object TokenMetadataInstructions {
    /**
     * metadata：待创建的元数据账户（可写）
     * mint：Token 的 mint 账户
     * mintAuthority：mint 权限账户（签名）
     * payer：付费账户（签名、可写）
     * updateAuthority：更新权限账户
     * systemProgram：系统程序
     * rent：可为空，为空时不加入账户列表
     * createMetadataAccountArgsV3：指令数据，取其 toString() 的字节
     */
    fun CreateMetadataAccountV3(
        metadata: SolanaPublicKey,
        mint: SolanaPublicKey,
        mintAuthority: SolanaPublicKey,
        payer: SolanaPublicKey,
        updateAuthority: SolanaPublicKey,
        systemProgram: SolanaPublicKey,
        rent: SolanaPublicKey?,
        createMetadataAccountArgsV3: Metadata
    ): TransactionInstruction {
        // The program takes accounts by position, so this order decides which role each key fills.
        val keys: MutableList<AccountMeta> = ArrayList()
        keys.add(AccountMeta(metadata, isSigner = false, isWritable = true))
        keys.add(AccountMeta(mint, isSigner = false, isWritable = false))
        keys.add(AccountMeta(mintAuthority, isSigner = true, isWritable = false))
        // payer is the one account that must both sign and be written.
        keys.add(AccountMeta(payer, isSigner = true, isWritable = true))
        keys.add(AccountMeta(updateAuthority, isSigner = false, isWritable = false))
        keys.add(AccountMeta(systemProgram, isSigner = false, isWritable = false))
        // A null rent leaves six accounts instead of seven.
        rent?.let {
            keys.add(AccountMeta(it, isSigner = false, isWritable = false))
        }
        // 程序 ID 由该字符串经 base58 解码后构造
        return TransactionInstruction(SolanaPublicKey.from("metaqbxxUerdq28cj1RbAWkYQm3ybzjb6a8bt518x1s"),
            keys,
            createMetadataAccountArgsV3.toString().toByteArray()
        )
    }

}
