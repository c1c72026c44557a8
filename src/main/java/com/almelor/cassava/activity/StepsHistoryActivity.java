/*
 * Shows the user's step history in a RecyclerView, switching to an empty placeholder when there is
 * nothing to show. initView creates the adapter around mList, a list this activity owns and
 * refills in place, so each update only needs notifyDataSetChanged. initDate subscribes to
 * StepViewModel's history LiveData and then asks for the data with getStepsHistory. A null result,
 * or one with no items, shows empty_container and hides the list.
 */
package com.almelor.cassava.activity;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almelor.cassava.R;
import com.almelor.cassava.adapter.ItemStepsHistoryAdapter;
import com.almelor.cassava.base.BaseActivity;
import com.almelor.cassava.bean.RecentRecord;
import com.almelor.cassava.bean.StepsHistoryBean;
import com.almelor.cassava.viewmodel.StepViewModel;

import java.util.ArrayList;
import java.util.List;

public class StepsHistoryActivity extends BaseActivity {


    private RecyclerView recyclerView;
    private ItemStepsHistoryAdapter itemStepsHistoryAdapter;
    /**
     * The adapter holds this same list instance, so it must be cleared and refilled rather than
     * reassigned, or the adapter would keep drawing the old list.
     */
    private List<RecentRecord> mList = new ArrayList<>();
    private StepViewModel viewModel;
    private View empty_container;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_steps_history_layout;
    }

    @Override
    protected String getScreenName() {
        return "movepage_history_view";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        recyclerView = findViewById(R.id.recycler_view);
        empty_container = findViewById(R.id.empty_container);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        itemStepsHistoryAdapter = new ItemStepsHistoryAdapter(mList);
        recyclerView.setAdapter(itemStepsHistoryAdapter);


        findViewById(R.id.left_arror).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // The ViewModel is scoped to this activity, and the observer is tied to the activity's
        // lifecycle.
        viewModel = new ViewModelProvider(this).get(StepViewModel.class);
        viewModel.getStepsHistoryModel().observe(this, new Observer<StepsHistoryBean>() {
            @Override
            public void onChanged(StepsHistoryBean stepsHistoryBean) {
                // A null result shows the empty state but leaves mList and the adapter as they
                // were.
                if (stepsHistoryBean == null) {
                    empty_container.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    return;
                }
                // The whole list is replaced by each result; nothing accumulates across calls.
                mList.clear();
                mList.addAll(stepsHistoryBean.getItems());
                itemStepsHistoryAdapter.notifyDataSetChanged();
                if (mList == null || mList.isEmpty()) {
                    empty_container.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    empty_container.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
        viewModel.getStepsHistory(this);
    }
}
