package com.almelor.cassava.module.twitter_task

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.almelor.cassava.R
import com.almelor.cassava.base.BaseActivity
import com.almelor.cassava.databinding.ActivityXTaskIndexLayoutBinding
import com.almelor.cassava.utils.UserUtils
import com.almelor.cassava.viewmodel.MiningTaskViewModel

/**
 * The /aiMining screen: registers the node and starts the X-task node, XTaskService, which queues
 * XTaskWorker every 70 seconds until the log-out in Settings stops it. Once registered it shows the
 * distributed tasks, the referral code and the earnings of a heart-beat; the switch authorizes X.
 */
class XTaskIndexActivity : BaseActivity() {
    private lateinit var binding: ActivityXTaskIndexLayoutBinding
    private lateinit var viewModel: MiningTaskViewModel

    override fun getContentLayout(): Int {
        return R.layout.activity_x_task_index_layout
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, contentLayout)
        binding.xTaskAuth.setOnClickListener {
            viewModel.authorization(this, "TWITTER", binding.xTaskAuth.isChecked, UserUtils.getUserId().toString())
        }
    }

    override fun initDate(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this).get(MiningTaskViewModel::class.java)
        viewModel.registerLiveData.observe(this) {
            if (it) {
                viewModel.getMiningTask(this)
                viewModel.getReferralInfo(this)
                viewModel.heartbeat(this)
            }
        }
        viewModel.miningTaskLiveData.observe(this) {
            binding.xTaskTitle.text = it?.tasks?.joinToString("\n") { task -> task.name }
        }
        viewModel.referralLiveData.observe(this) { binding.xTaskReferral.text = it?.referral_code }
        viewModel.heartBeatLiveData.observe(this) {
            binding.xTaskEarn.text = if (it == null) "" else "Basic ${it.basic} · Social mining ${it.social_mining}"
        }
        // A failed authorization puts the switch back.
        viewModel.authorizationLiveData.observe(this) { if (!it) binding.xTaskAuth.isChecked = !binding.xTaskAuth.isChecked }
        viewModel.register(this)
        ContextCompat.startForegroundService(this, Intent(this, XTaskService::class.java))
    }
}
