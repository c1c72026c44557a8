/*
 * Drives a multi-choice platform filter list, sorted ascending by order, where each FilterItem's
 * is_default flag marks a selected row and picks the checkbox image. Clicking an "all" item
 * (is_all) selects only the all items. Clicking any other item adds it and clears the all items.
 * On the done keys the selected codes are joined with commas into the task-item or
 * community-detail saved platform_code. The close keys split that saved string back into codes to
 * restore the selection, and "filter_clear_all" returns to the preset platform code.
 */
package com.almelor.cassava.adapter;

import android.content.Context;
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
import com.almelor.cassava.bean.FilterItem;
import com.almelor.cassava.net.request.api.FilterTaskApi;
import com.almelor.cassava.utils.CasLogUtils;
import com.almelor.cassava.utils.CommunityDetailDoneFilterDataUtils;
import com.almelor.cassava.utils.PreFilterDataUtils;
import com.almelor.cassava.utils.TaskItemDoneFilterDataUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DialogFilterByTypesAdapter extends RecyclerView.Adapter<DialogFilterByTypesAdapter.FilterByTypesRecyclerViewHolder> {
    private OnViewItemClickListener onViewItemClickListener;

    /**
     * A new list holding the caller's FilterItem objects; sorting affects only this list, while
     * flag changes reach the shared objects.
     */
    private List<FilterItem> data = new ArrayList<>();
    private Context context;
    private FilterTaskApi.FiltersResultBean resultBean;

    public DialogFilterByTypesAdapter(LifecycleOwner owner, Context context, List<FilterItem> datas, FilterTaskApi.FiltersResultBean resultBean) {
        this.context = context;
        this.resultBean = resultBean;
        this.data.addAll(datas);
        // Ascending by order via subtraction; orders 5, 1, 3 come out as 1, 3, 5.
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
        // 注册事件 确定后 将数据的结果通知出去
        XZEventBus.INSTANCE.observe(owner, "community_detail_filter_done", false, false, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The empty check on the builder keeps a leading comma out. Selected codes a and c
                // produce "a,c", and no selection produces "".
                StringBuilder platformCode = new StringBuilder();
                for (int i = 0; i < data.size(); i++) {
                    FilterItem filterItem = data.get(i);
                    if (filterItem.isIs_default()){
                        String itemCode = filterItem.getCode();
                        if(platformCode.toString().equalsIgnoreCase("")){
                            platformCode.append(itemCode);
                        }else{
                            platformCode.append(",").append(itemCode);
                        }
                    }
                }
                // Overwritten on every done event, even with an empty string when nothing is
                // selected.
                CommunityDetailDoneFilterDataUtils.platform_code = platformCode.toString();
                CasLogUtils.Companion.logI("platformCode -> " + platformCode.toString());
            }
        });
        XZEventBus.INSTANCE.observe(owner, "task_item_filter_done", false, false, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Same join as the community handler, for example one selected code "x" gives "x",
                // but stored in the task-item slot.
                StringBuilder platformCode = new StringBuilder();
                for (int i = 0; i < data.size(); i++) {
                    FilterItem filterItem = data.get(i);
                    if (filterItem.isIs_default()){
                        String itemCode = filterItem.getCode();
                        if(platformCode.toString().equalsIgnoreCase("")){
                            platformCode.append(itemCode);
                        }else{
                            platformCode.append(",").append(itemCode);
                        }
                    }
                }
                TaskItemDoneFilterDataUtils.platform_code = platformCode.toString();
                CasLogUtils.Companion.logI("platformCode -> " + platformCode.toString());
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
     * Reads the task-item saved platform_code, or the community-detail one when isCommunity is
     * true; it must be non-null because equalsIgnoreCase is called on it. An empty value falls
     * back to clearAll.
     */
    private void resetLastDoneState(boolean isCommunity){
        String last = TaskItemDoneFilterDataUtils.platform_code;
        if(isCommunity){
            last = CommunityDetailDoneFilterDataUtils.platform_code;
        }
        List<String> codes = new ArrayList<>();
        if(last.equalsIgnoreCase("")){
            clearAll();
        }else{
            // Splits the saved list, for example "a,c" becomes ["a", "c"]; a value without commas
            // is kept whole.
            if(last.contains(",")){
                Collections.addAll(codes, last.split(",") );
            }else{
                codes.add(last);
            }
        }
        // 再次遍历: an item stays selected if any of the saved codes matches it
        if(!codes.isEmpty()){
            for(FilterItem item:data){
                boolean selected = false;
                for(String code:codes){
                    if(item.getCode().equalsIgnoreCase(code)){
                        selected = true;
                    }
                }
                // With codes ["a", "c"], items a and c become selected and every other item is
                // cleared, ignoring case.
                item.setIs_default(selected);
            }
        }
    }
    /**
     * Selects only items whose code equals the whole preset platform_code, ignoring case; with no
     * match, every item ends up unselected. It then redraws.
     */
    private void clearAll() {
        for(FilterItem item: data){
            String code = item.getCode();
            if(code.equalsIgnoreCase(PreFilterDataUtils.platform_code)){
                item.setIs_default(true);
            }else{
                item.setIs_default(false);
            }
        }
        notifyDataSetChanged();

    }

    /**
     * Every item flagged is_all becomes selected and every other item is cleared, then the list
     * redraws.
     */
    private void onlySelectAll() {
        for(FilterItem item: data){
            if(item.isIs_all()){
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
        // Uses the multi-select row layout, so the rows show multi-choice checkbox images.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dialog_filter_multi_select_item_layout, viewGroup, false);
        FilterByTypesRecyclerViewHolder holder = new FilterByTypesRecyclerViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final FilterByTypesRecyclerViewHolder viewHolder, final int position) {
        // Label from the item; is_default picks the selected or normal multi-choice image.
        FilterItem filterItem = data.get(position);
        viewHolder.tv.setText(filterItem.getLabel());
        if(filterItem.isIs_default()){
            viewHolder.icon.setBackground(context.getDrawable(R.mipmap.multi_ck_select));
        }else{
            viewHolder.icon.setBackground(context.getDrawable(R.mipmap.multi_ck_normal));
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
     * Clicking a non-all item only ever sets it to selected, so clicking a row that is already
     * selected leaves it selected. Other non-all selections are kept.
     */
    private void onItemClick(int adapterPosition, FilterItem filterItem) {
        if(filterItem.isIs_all()){
            // 如果当前选择的是全部，那么就
            onlySelectAll();
        }else{
            // 单个item 取消全部的选择
            filterItem.setIs_default(true);
            // 取消全部的 选择
            for(FilterItem item: data){
                // The clicked item is not an all item here, so clearing the all items never
                // unselects it; with "all" and a selected, clicking b leaves a and b selected.
                if(item.isIs_all()){
                    item.setIs_default(false);
                }
            }
            notifyDataSetChanged();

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
