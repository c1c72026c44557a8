/*
 * Declares a task-detail screen that only supplies its layout to BaseActivity; its view and data
 * setup hooks are empty.
 */
package com.almelor.cassava.activity

import android.os.Bundle
import com.almelor.cassava.R
import com.almelor.cassava.base.BaseActivity

class TaskDetailActivity:BaseActivity() {
    override fun initDate(savedInstanceState: Bundle?) {

    }

    override fun getContentLayout(): Int {
        return R.layout.activity_task_detail
    }

    override fun initView(savedInstanceState: Bundle?) {

    }
}
