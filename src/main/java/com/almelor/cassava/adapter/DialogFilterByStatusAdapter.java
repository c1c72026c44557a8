/*
 * Drives a single-choice filter list for either status or reward method; resultBean's code decides
 * which saved and preset fields it reads and writes. Items are sorted ascending by order, and each
 * FilterItem's is_default flag is the selection that sets the checkbox image. A click selects
 * matching codes, clears the rest and redraws. If the clicked item has a child, its child items
 * are posted on "sort_by_data_change". Bus keys clear to the preset ("filter_clear_all"), save the
 * selection on the task-item or community-detail done keys, and restore it on the matching close
 * keys.
 */
package com.almelor.cassava.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.almelor.cassava.R;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.bean.BuildAvatarBottomVPItemBean;
import com.almelor.cassava.bean.Filter;
import com.almelor.cassava.bean.FilterItem;
import com.almelor.cassava.utils.CasLogUtils;
import com.almelor.cassava.utils.CommunityDetailDoneFilterDataUtils;
import com.almelor.cassava.utils.PreFilterDataUtils;
import com.almelor.cassava.utils.TaskItemDoneFilterDataUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DialogFilterByStatusAdapter extends RecyclerView.Adapter<DialogFilterByStatusAdapter.FilterByTypesRecyclerViewHolder> {
    private OnViewItemClickListener onViewItemClickListener;

    /**
     * A new list holding the caller's FilterItem objects, so flag changes here are visible through
     * those same objects.
     */
    private List<FilterItem> data = new ArrayList<>();
    private Context context;
    /**
     * Its code selects the slot: "status" means status and "reward_method" means method, compared
     * ignoring case.
     */
    private Filter resultBean;

    public DialogFilterByStatusAdapter(LifecycleOwner owner, Context context, List<FilterItem> datas, Filter resultBean) {
        this.context = context;
        this.resultBean = resultBean;
        this.data.addAll(datas);
        // Ascending by order via subtraction; orders 2, 0, 1 come out as 0, 1, 2.
        Collections.sort(data, new Comparator<FilterItem>() {
            @Override
            public int compare(FilterItem o1, FilterItem o2) {
                return o1.getOrder() - o2.getOrder();
            }
        });

        XZEventBus.INSTANCE.observe(owner, "filter_clear_all", false, false, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                clearAll();
            }
        });
        XZEventBus.INSTANCE.observe(owner, "community_detail_filter_done", false, false, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The done handlers call methods on the filter code directly, so resultBean and
                // its code must be non-null when these events fire.
                Log.e("select",resultBean.getCode());
                for (int i = 0; i < data.size(); i++) {
                    FilterItem filterItem = data.get(i);
                    if (filterItem.isIs_default()){
                        String itemCode = filterItem.getCode();
                        // "STATUS" also matches because case is ignored. A code that is neither
                        // status nor reward_method stores nothing, so the saved values stay as
                        // they were.
                        if(resultBean.getCode().equalsIgnoreCase("status")){
                            CommunityDetailDoneFilterDataUtils.status = itemCode;
                            CasLogUtils.Companion.logI("status -> " + itemCode);
                        }else if(resultBean.getCode().equalsIgnoreCase("reward_method")){
                            CommunityDetailDoneFilterDataUtils.method = itemCode;
                            CasLogUtils.Companion.logI("reward_method -> " + itemCode);
                        }
                    }
                }
            }
        });
        XZEventBus.INSTANCE.observe(owner, "task_item_filter_done", false, false, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                Log.e("select",resultBean.getCode());
                for (int i = 0; i < data.size(); i++) {
                    FilterItem filterItem = data.get(i);
                    // Every selected item overwrites the chosen task-item slot in turn; with
                    // nothing selected, the slot keeps its earlier value.
                    if (filterItem.isIs_default()){
                        String itemCode = filterItem.getCode();
                        if(resultBean.getCode().equalsIgnoreCase("status")){
                            TaskItemDoneFilterDataUtils.status = itemCode;
                            CasLogUtils.Companion.logI("status -> " + itemCode);
                        }else if(resultBean.getCode().equalsIgnoreCase("reward_method")){
                            TaskItemDoneFilterDataUtils.method = itemCode;
                            CasLogUtils.Companion.logI("reward_method -> " + itemCode);
                        }
                    }
                }
            }
        });
        // 获取上一次选中的情况
        XZEventBus.INSTANCE.observe(owner, "task_item_filter_close", false, false, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                resetLastDoneState(false);
            }
        });
        XZEventBus.INSTANCE.observe(owner, "community_detail_filter_close", false, false, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                resetLastDoneState(true);
            }
        });
    }

    /**
     * Restores the saved status or method, per resultBean's code, when the dialog closes without
     * confirming; the saved value must be
     * non-null. An empty value falls back to the preset through clearAll, leaving no codes for the
     * loop below.
     */
    private void resetLastDoneState(boolean isCommunity){
        // Any code other than reward_method, including null, reads the status slot, because the
        // literal is compared against the code rather than the reverse.
        boolean isMethod = "reward_method".equalsIgnoreCase(resultBean.getCode());
        String last = isMethod ? TaskItemDoneFilterDataUtils.method : TaskItemDoneFilterDataUtils.status;
        if(isCommunity){
            last = isMethod ? CommunityDetailDoneFilterDataUtils.method : CommunityDetailDoneFilterDataUtils.status;
        }
        List<String> codes = new ArrayList<>();
        if(last.equalsIgnoreCase("")){
            clearAll();
        }else{
            // A comma list is split into codes, for example "open,closed" becomes ["open",
            // "closed"]; a single value is kept whole.
            if(last.contains(",")){
                Collections.addAll(codes, last.split(",") );
            }else{
                codes.add(last);
            }
        }
        // 再次遍历
        for(FilterItem item:data){
            // Each code pass rewrites every item's flag. With saved "open", codes is ["open"], so
            // that item is selected and every other item is cleared.
            for(String code:codes){
                if(item.getCode().equalsIgnoreCase(code)){
                    item.setIs_default(true);
                }else{
                    item.setIs_default(false);
                }
            }
        }
    }
    /**
     * Selects only items whose code equals the preset status or method, per resultBean's code,
     * ignoring case.
     */
    private void clearAll() {
        // If no item's code matches the preset, every item ends up unselected before the redraw.
        String preset = "reward_method".equalsIgnoreCase(resultBean.getCode()) ? PreFilterDataUtils.method : PreFilterDataUtils.status;
        for(FilterItem item: data){
            String code = item.getCode();
            if(code.equalsIgnoreCase(preset)){
                item.setIs_default(true);
            }else{
                item.setIs_default(false);
            }
        }
        notifyDataSetChanged();

    }

    public void setOnItemClickListener(OnViewItemClickListener onViewItemClickListener) {
        this.onViewItemClickListener = onViewItemClickListener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    @Override
    public FilterByTypesRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Uses the single-select row layout; the view is not attached here because RecyclerView
        // adds it.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dialog_filter_single_select_item_layout, viewGroup, false);
        FilterByTypesRecyclerViewHolder holder = new FilterByTypesRecyclerViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final FilterByTypesRecyclerViewHolder viewHolder, final int position) {
        // Label from the item; is_default picks the selected or normal single-choice image.
        FilterItem filterItem = data.get(position);
        viewHolder.tv.setText(filterItem.getLabel());
        if(filterItem.isIs_default()){
            viewHolder.icon.setBackground(context.getDrawable(R.mipmap.single_ck_select));
        }else{
            viewHolder.icon.setBackground(context.getDrawable(R.mipmap.single_ck_normal));
        }
        // The icon and the row share one click path; the adapter position is read when the click
        // happens.
        viewHolder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick(viewHolder.getAdapterPosition(), filterItem);
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick(viewHolder.getAdapterPosition(), filterItem);
            }
        });
    }

    /**
     * Single choice by code, ignoring case: a click on "closed" selects every item with that code
     * and clears all others. The list is redrawn before any child data is posted.
     */
    private void onItemClick(int adapterPosition, FilterItem filterItem) {
        filterItem.setIs_default(true);
        for(FilterItem item: data){
            String code = item.getCode();
            if(code.equalsIgnoreCase(filterItem.getCode())){
                item.setIs_default(true);
            }else{
                item.setIs_default(false);
            }
        }
        notifyDataSetChanged();

        // Only items with a child post its item list on "sort_by_data_change"; an item without a
        // child posts nothing.
        if(filterItem.getChild() != null){
            List<FilterItem> items  = filterItem.getChild().getItems();
            XZEventBus.INSTANCE.submitValue("sort_by_data_change", items);
        }

    }

    /**
     * Holds the checkbox image (R.id.ck) and label (R.id.tv) for one row.
     */
    static class FilterByTypesRecyclerViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView tv;

        public FilterByTypesRecyclerViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ck);
            tv = itemView.findViewById(R.id.tv);
        }
    }


    /**
     * Callback type held by setOnItemClickListener.
     */
    public interface OnViewItemClickListener {
        void onItemClick(int position, BuildAvatarBottomVPItemBean item);
    }
}
