package com.almelor.cassava.module.solana

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.almelor.cassava.R
import com.almelor.cassava.base.BaseActivity
import com.almelor.cassava.databinding.ActivityMintNftLayoutBinding
import com.almelor.cassava.utils.jm.Base58
import com.solana.mobilewalletadapter.clientlib.ActivityResultSender
import com.solana.mobilewalletadapter.clientlib.TransactionResult
import com.solana.publickey.SolanaPublicKey
import kotlinx.coroutines.launch

/**
 * The /mintNft screen: the connected Solana wallet signs and sends a memo transaction, and the
 * screen shows its signature.
 */
class SolanaActivity : BaseActivity() {
    private lateinit var binding: ActivityMintNftLayoutBinding
    private lateinit var sender: ActivityResultSender

    override fun getContentLayout(): Int {
        return R.layout.activity_mint_nft_layout
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, contentLayout)
        // Registers its result launcher on construction, so it is made before the screen starts.
        sender = ActivityResultSender(this)
        binding.mintNft.setOnClickListener { mint() }
    }

    override fun initDate(savedInstanceState: Bundle?) {
    }

    private fun mint() {
        lifecycleScope.launch {
            val result = SolanaUtils.walletAdapter?.transact(sender) { authResult ->
                val transaction = MemoTransactionUseCase(SolanaPublicKey(authResult.publicKey), "Mint NFT")
                Base58.encode(signAndSendTransactions(arrayOf(transaction.serialize())).signatures.first())
            }
            binding.mintResult.text = when (result) {
                is TransactionResult.Success -> result.payload
                is TransactionResult.NoWalletFound -> result.message
                is TransactionResult.Failure -> result.message
                null -> ""
            }
        }
    }
}
