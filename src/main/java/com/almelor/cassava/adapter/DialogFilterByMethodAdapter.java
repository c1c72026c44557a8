/*
 * Drives a single-choice list of filter items, sorted ascending by order, where each FilterItem's
 * is_default flag is the selection and picks the checkbox image on bind. A click selects every
 * item whose code matches the clicked one, clears the rest and redraws. Event bus keys link the
 * list to a filter dialog. "filter_clear_all" restores the preset method. The two done keys copy
 * the selected code into the task-item or community-detail saved method. The two close keys
 * rebuild the selection from whatever the matching done handler last stored.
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

public class DialogFilterByMethodAdapter extends RecyclerView.Adapter<DialogFilterByMethodAdapter.FilterByTypesRecyclerViewHolder> {
    private OnViewItemClickListener onViewItemClickListener;

    /**
     * A new list holding the caller's FilterItem objects: sorting reorders only this list, but
     * setIs_default changes the same objects the caller passed in.
     */
    private List<FilterItem> data = new ArrayList<>();
    private Context context;
    private FilterTaskApi.FiltersResultBean resultBean;

    public DialogFilterByMethodAdapter(LifecycleOwner owner, Context context, List<FilterItem> datas, FilterTaskApi.FiltersResultBean resultBean) {
        this.context = context;
        this.resultBean = resultBean;
        this.data.addAll(datas);
        // Ascending by order via subtraction; orders 3, 1, 2 come out as 1, 2, 3.
        Collections.sort(data, new Comparator<FilterItem>() {
            @Override
            public int compare(FilterItem o1, FilterItem o2) {
                return o1.getOrder() - o2.getOrder();
            }
        });

        // The handlers below change flags on data in place; clearAll is the only one of them that
        // redraws the list.
        XZEventBus.INSTANCE.observe(owner, "filter_clear_all", false, false, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                clearAll();
            }
        });
        XZEventBus.INSTANCE.observe(owner, "community_detail_filter_done", false, false, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Every selected item overwrites the saved method in turn; if nothing is selected,
                // the saved method keeps its earlier value.
                for (int i = 0; i < data.size(); i++) {
                    FilterItem filterItem = data.get(i);
                    if (filterItem.isIs_default()){
                        String itemCode = filterItem.getCode();
                        CommunityDetailDoneFilterDataUtils.method = itemCode;
                        CasLogUtils.Companion.logI("method -> " + itemCode);
                    }
                }
            }
        });
        XZEventBus.INSTANCE.observe(owner, "task_item_filter_done", false, false, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                for (int i = 0; i < data.size(); i++) {
                    FilterItem filterItem = data.get(i);
                    if (filterItem.isIs_default()){
                        String itemCode = filterItem.getCode();
                        TaskItemDoneFilterDataUtils.method = itemCode;
                        CasLogUtils.Companion.logI("method -> " + itemCode);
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
     * Reads the task-item saved method, or the community-detail one when isCommunity is true; the
     * value must be non-null because equalsIgnoreCase is called on it. An empty value falls back
     * to clearAll and leaves codes empty, so the loop below changes nothing.
     */
    private void resetLastDoneState(boolean isCommunity){
        String last = TaskItemDoneFilterDataUtils.method;
        if(isCommunity){
            last = CommunityDetailDoneFilterDataUtils.method;
        }
        List<String> codes = new ArrayList<>();
        if(last.equalsIgnoreCase("")){
            clearAll();
        }else{
            // A comma list is split into separate codes, for example "a,b" becomes ["a", "b"]; a
            // single value is used whole.
            if(last.contains(",")){
                Collections.addAll(codes, last.split(",") );
            }else{
                codes.add(last);
            }
        }
        // 再次遍历
        for(FilterItem item:data){
            // Each code pass rewrites every item's flag. With saved "b", codes is ["b"], so item b
            // is selected and all others are cleared, ignoring case.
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
     * Selects only items whose code equals the preset method, ignoring case; if none match, every
     * item ends up unselected. It then redraws.
     */
    private void clearAll() {
        for(FilterItem item: data){
            String code = item.getCode();
            if(code.equalsIgnoreCase(PreFilterDataUtils.method)){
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
        // Inflated without attaching, since RecyclerView adds the row to the parent itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dialog_filter_single_select_item_layout, viewGroup, false);
        FilterByTypesRecyclerViewHolder holder = new FilterByTypesRecyclerViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final FilterByTypesRecyclerViewHolder viewHolder, final int position) {
        // The label comes from the item, and is_default picks between the selected and normal
        // single-choice images.
        FilterItem filterItem = data.get(position);
        viewHolder.tv.setText(filterItem.getLabel());
        if(filterItem.isIs_default()){
            viewHolder.icon.setBackground(context.getDrawable(R.mipmap.single_ck_select));
        }else{
            viewHolder.icon.setBackground(context.getDrawable(R.mipmap.single_ck_normal));
        }
        // The icon and the whole row share one click path; the position is read at click time
        // rather than captured at bind.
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
     * Single choice by code: with codes a, b, c and a click on b, only b stays selected. Items
     * that share b's code, ignoring case, are selected as well.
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
    }

    /**
     * Caches the checkbox image (R.id.ck) and label (R.id.tv) found once per inflated row.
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
