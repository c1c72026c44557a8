/*
 * Builds the body of a filter dialog: each FiltersResultBean row becomes a vertical stack of
 * titled two-column grids, one per Filter it holds. A "MULTIPLE" filter gets a
 * DialogFilterByTypesAdapter bound to the whole bean. Any other type gets a
 * DialogFilterByStatusAdapter bound to that filter, followed by an extra DialogFilterSortByAdapter
 * grid for the child of each default item. The LifecycleOwner given to the constructor is passed
 * unchanged to every nested adapter.
 */
package com.almelor.cassava.module.task.adapter;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelor.cassava.R;
import com.almelor.cassava.adapter.DialogFilterByStatusAdapter;
import com.almelor.cassava.adapter.DialogFilterByTypesAdapter;
import com.almelor.cassava.adapter.DialogFilterSortByAdapter;
import com.almelor.cassava.bean.Filter;
import com.almelor.cassava.bean.FilterItem;
import com.almelor.cassava.net.request.api.FilterTaskApi;

import java.util.List;

public class DialogFilterAdapter extends BaseQuickAdapter<FilterTaskApi.FiltersResultBean, BaseViewHolder> {

    private final LifecycleOwner owner;

    public DialogFilterAdapter(LifecycleOwner owner, List<FilterTaskApi.FiltersResultBean> data) {
        super(R.layout.item_dialog_filter_view, data);
        this.owner = owner;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FilterTaskApi.FiltersResultBean bean) {
        LinearLayout contentLayout = holder.getView(R.id.content_view);
        // Cleared first because the holder may be recycled; without this, the previous row's
        // sections would stay and new ones would be appended below them.
        contentLayout.removeAllViews();

        // A null bean or null filter list leaves the row empty after the clear above.
        if (bean != null && bean.getFilters() != null) {
            for (int i = 0; i < bean.getFilters().size(); i++) {
                Filter filter = bean.getFilters().get(i);
                // The type compare is exact and case-sensitive, and getType() must not return
                // null; every type other than "MULTIPLE" takes the status path.
                if (filter.getType().equals("MULTIPLE")) {
                    View view = ViewUtils.layoutId2View(R.layout.dialog_filter_types);
                    TextView title = view.findViewById(R.id.title);
                    title.setText(filter.getLabel());
                    RecyclerView recyclerView = view.findViewById(R.id.rv);
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                    DialogFilterByTypesAdapter adapter = new DialogFilterByTypesAdapter(owner, getContext(), filter.getItems(), bean);
                    recyclerView.setAdapter(adapter);
                    contentLayout.addView(view);
                } else {
                    View view = ViewUtils.layoutId2View(R.layout.dialog_filter_types);
                    TextView title = view.findViewById(R.id.title);
                    title.setText(filter.getLabel());
                    RecyclerView recyclerView = view.findViewById(R.id.rv);
                    title.setText(filter.getLabel());
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                    DialogFilterByStatusAdapter adapter = new DialogFilterByStatusAdapter(owner, getContext(), filter.getItems(), filter);
                    recyclerView.setAdapter(adapter);
                    contentLayout.addView(view);

                    List<FilterItem> filterItems = filter.getItems();
                    if (filterItems != null) {
                        // Child sections are added right after their parent's grid, in item order.
                        // Example: a status filter whose items A and B are both default with
                        // children yields three grids: the status grid, then A's child, then B's
                        // child. Items that are not default, or are default without a child, add
                        // nothing.
                        for (FilterItem item : filterItems) {

                            if (item.isIs_default()) {
                                Filter child = item.getChild();
                                if (child != null) {
                                    Log.e(child.getLabel(), child.getItems().size() + "");
                                    View view1 = ViewUtils.layoutId2View(R.layout.dialog_filter_types);
                                    TextView title1 = view1.findViewById(R.id.title);
                                    title1.setText(filter.getLabel());
                                    RecyclerView recyclerView1 = view1.findViewById(R.id.rv);
                                    title1.setText(child.getLabel());
                                    recyclerView1.setLayoutManager(new GridLayoutManager(getContext(), 2));
                                    // The sort grid lists the child's items but, like the MULTIPLE
                                    // path, receives the whole bean rather than a single filter.
                                    DialogFilterSortByAdapter adapter1 = new DialogFilterSortByAdapter(owner, getContext(), item.getChild().getItems(), bean);
                                    recyclerView1.setAdapter(adapter1);
                                    contentLayout.addView(view1);
                                }
                            }

                        }
                    }
                }
            }
        }


    }
}
