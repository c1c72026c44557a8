package com.almelor.cassava.module.twitter_task

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.almelor.cassava.R
import com.almelor.cassava.base.BaseActivity
import com.almelor.cassava.databinding.ActivityXTaskIndexLayoutBinding

/**
 * The /aiMining screen: starts the X-task node, XTaskService, which queues XTaskWorker every 70
 * seconds until the log-out in Settings stops it.
 */
class XTaskIndexActivity : BaseActivity() {
    private lateinit var binding: ActivityXTaskIndexLayoutBinding

    override fun getContentLayout(): Int {
        return R.layout.activity_x_task_index_layout
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, contentLayout)
    }

    override fun initDate(savedInstanceState: Bundle?) {
        ContextCompat.startForegroundService(this, Intent(this, XTaskService::class.java))
    }
}
