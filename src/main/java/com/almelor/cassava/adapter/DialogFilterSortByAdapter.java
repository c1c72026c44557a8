/*
 * Shows a single-choice list of sort options in a filter dialog and keeps the chosen option in
 * step with shared static sort codes. The constructor copies and orders the given items, then
 * subscribes to event-bus topics tied to the lifecycle owner. Done events copy the selected item's
 * code into a shared orderBy field, and close events restore the selection from that field.
 * Clear-all and data-change events swap in a new row list. Taps mark one option by its code and
 * redraw every row from the items' is_default flags.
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
import com.almelor.cassava.bean.Filter;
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

public class DialogFilterSortByAdapter extends RecyclerView.Adapter<DialogFilterSortByAdapter.FilterByTypesRecyclerViewHolder> {

    private OnViewItemClickListener onViewItemClickListener;

    /**
     * Owned row list: the caller's list is copied in and later replaced only through this list,
     * but the FilterItem objects are shared, so flag changes here are seen by anyone else holding
     * them.
     */
    private List<FilterItem> data = new ArrayList<>();

    private Context context;
    /**
     * Read only by clearAll to find the status filter's child sort options; when null, a clear-all
     * leaves the rows untouched.
     */
    private FilterTaskApi.FiltersResultBean resultBean;

    public DialogFilterSortByAdapter(LifecycleOwner owner, Context context, List<FilterItem> datas, FilterTaskApi.FiltersResultBean resultBean) {
        this.context = context;
        this.resultBean = resultBean;
        data.addAll(datas);

        //升序
        Collections.sort(data, new Comparator<FilterItem>() {
            @Override
            public int compare(FilterItem o1, FilterItem o2) {
                return o1.getOrder() - o2.getOrder();
            }
        });

        // Each handler runs on every later event, in any lifecycle state, until owner is destroyed.
        XZEventBus.INSTANCE.observe(owner, "filter_clear_all", false, false, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                clearAll();
            }
        });
        //点击ew detail > filter 界面 Done
        XZEventBus.INSTANCE.observe(owner, "community_detail_filter_done", false, false, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Each flagged item overwrites the shared orderBy in turn, so with several flagged
                // the last in row order wins; with none flagged the old value stays.
                boolean isDefault;
                for (FilterItem item : data) {
                    isDefault = item.isIs_default();
                    if (isDefault) {
                        CommunityDetailDoneFilterDataUtils.orderBy = item.getCode();
                        CasLogUtils.Companion.logI("-----------------sortBy -> " + CommunityDetailDoneFilterDataUtils.orderBy + "==" + CommunityDetailDoneFilterDataUtils.orderBy);
                    }
                }
            }
        });
        //点击task item  filter 界面 Done
        XZEventBus.INSTANCE.observe(owner, "task_item_filter_done", false, false, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Writes the task-item orderBy, which resetLastDoneState reads back when the
                // task-item dialog is closed.
                boolean isDefault;
                for (FilterItem item : data) {
                    isDefault = item.isIs_default();
                    if (isDefault) {
                        TaskItemDoneFilterDataUtils.orderBy = item.getCode();
                        CasLogUtils.Companion.logI("sortBy -> " + TaskItemDoneFilterDataUtils.orderBy);
                    }
                }
            }
        });
        XZEventBus.INSTANCE.observe(owner, "sort_by_data_change", false, false, new Observer<List<FilterItem>>() {
            @Override
            public void onChanged(List<FilterItem> newData) {
                boolean isDefault;
                for (FilterItem item : newData) {
                    isDefault = item.isIs_default();
                }
                // The incoming list replaces the rows as given, without the constructor's
                // ordering.
                data.clear();
                data.addAll(newData);
                notifyDataSetChanged();
            }
        });

        //回复状态
        XZEventBus.INSTANCE.observe(owner, "task_item_filter_close", false, false, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Closing without Done puts back the selection saved by the last Done.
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
     * Picks the task-item saved code unless isCommunityDetail is true; an empty code falls back to
     * clearAll, and a comma-separated code is split into several codes.
     */
    private void resetLastDoneState(boolean isCommunityDetail) {
        String orderBy = TaskItemDoneFilterDataUtils.orderBy;
        if (isCommunityDetail) {
            orderBy = CommunityDetailDoneFilterDataUtils.orderBy;
        }

        List<String> list = new ArrayList<>();

        // With an empty code the list stays empty, so the loop below changes no flags.
        if (orderBy.equalsIgnoreCase("")) {
            clearAll();
        } else {
            if (orderBy.contains(",")) {
                Collections.addAll(list, orderBy.split(","));
            } else {
                list.add(orderBy);
            }
        }

        // Each code overwrites an item's flag in turn, so only the last code decides: for "a,b",
        // item a is set true then false, and item b ends selected.
        for (FilterItem item : data) {
            for (String s : list) {
                if (item.getCode().equalsIgnoreCase(s)) {
                    item.setIs_default(true);
                } else {
                    item.setIs_default(false);
                }
            }
        }
    }

    /**
     * For each default item of the filter coded "status", its child options become the rows, with
     * the option whose code matches PreFilterDataUtils.orderBy (ignoring case) selected and the
     * rest cleared. If several status items are default the last one supplies the rows; if none
     * is, the rows stay as they were.
     */
    private void clearAll() {
        if (resultBean != null) {
            for (Filter filter : resultBean.getFilters()) {
                if (filter.getCode().equals("status")) {
                    for (FilterItem item : filter.getItems()) {
                        if (item.isIs_default()) {
                            List<FilterItem> items = item.getChild().getItems();
                            for (FilterItem filterItem : items) {
                                if (filterItem.getCode().equalsIgnoreCase(PreFilterDataUtils.orderBy)) {
                                    filterItem.setIs_default(true);
                                } else {
                                    filterItem.setIs_default(false);
                                }
                            }
                            data.clear();
                            data.addAll(items);

                            notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    public void setOnItemClickListener(OnViewItemClickListener onViewItemClickListener) {
        this.onViewItemClickListener = onViewItemClickListener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public FilterByTypesRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_filter_single_select_item_layout, parent, false);
        return new FilterByTypesRecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FilterByTypesRecyclerViewHolder holder, int position) {
        FilterItem filterItem = data.get(position);
        holder.tv.setText(filterItem.getLabel());

        // Selected rows get the checked drawable and all others the unchecked one, so after a tap
        // only rows with the chosen code show a check.
        if (filterItem.isIs_default()) {
            holder.icon.setBackground(context.getDrawable(R.mipmap.single_ck_select));
        } else {
            holder.icon.setBackground(context.getDrawable(R.mipmap.single_ck_normal));
        }

        // Icon and row taps act the same, passing the item captured when this row was bound.
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick(holder.getAdapterPosition(), filterItem);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick(holder.getAdapterPosition(), filterItem);
            }
        });
    }

    /**
     * Every row whose code equals the tapped code ignoring case is selected and the others
     * cleared, then all rows are redrawn; rows sharing a code are selected together. The choice
     * reaches the shared orderBy fields only when a done event arrives.
     */
    private void onItemClick(int adapterPosition, FilterItem filterItem) {
        filterItem.setIs_default(true);
        for (FilterItem item : data) {
            if (item.getCode().equalsIgnoreCase(filterItem.getCode())) {
                item.setIs_default(true);
            } else {
                item.setIs_default(false);
            }
        }
        notifyDataSetChanged();
    }

    static class FilterByTypesRecyclerViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView tv;

        public FilterByTypesRecyclerViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.ck);
            this.tv = view.findViewById(R.id.tv);

        }
    }

    public interface OnViewItemClickListener {
        void onItemClick(int position, BuildAvatarBottomVPItemBean itemBean);
    }
}
