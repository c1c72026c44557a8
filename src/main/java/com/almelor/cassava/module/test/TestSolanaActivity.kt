package com.almelor.cassava.module.test

import android.os.Bundle
import com.almelor.cassava.R
import com.almelor.cassava.base.BaseActivity
import com.solana.mobilewalletadapter.clientlib.ActivityResultSender

/**
 * Test screen for Solana wallet connection; its layout comes from activity_solana_layout.
 */
class TestSolanaActivity : BaseActivity() {

    override fun getContentLayout(): Int {
        return R.layout.activity_solana_layout
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The sender registers its result launcher on construction, so it must be created early
        ActivityResultSender(this)
    }

    override fun initDate(savedInstanceState: Bundle?) {
        TODO("Not yet implemented")
    }





}
