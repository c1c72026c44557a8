/*
 * Banner adapter for avatar choices in which each bean carries a selected flag that shows a check
 * overlay. notifyDataChange selects every item whose icon URL matches, then posts a second event
 * if no item is left unselected. resetDataStatus and dataAllSelected set every flag to false or to
 * true, post no events, and refresh only the items whose flag changed.
 */
package com.almelor.cassava.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.almelor.cassava.R;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.bean.BuildAvatarBannerItemBean;
import com.almelor.cassava.ui.banner.adapter.BannerAdapter;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class BuildAvatarBannerAdapter extends BannerAdapter<BuildAvatarBannerItemBean, BuildAvatarBannerAdapter.BuildAvatarBannerHolder> {

    public BuildAvatarBannerAdapter(List<BuildAvatarBannerItemBean> data) {
        super(data);
    }

    public void notifyDataChange(BuildAvatarBannerItemBean itemBean) {

        for (int i = 0; i < mDatas.size(); i++) {
            BuildAvatarBannerItemBean data = mDatas.get(i);
            // Matching ignores case, and every matching item is selected, so duplicate URLs are
            // all marked. A null URL in the list throws NullPointerException.
            if (data.getIconUrl().equalsIgnoreCase(itemBean.getIconUrl())) {
                data.setHasSelected(true);
                notifyItemChanged(i);
                // The event is posted once per matching item, so no match posts nothing and two
                // matches post it twice.
                XZEventBus.INSTANCE.submitValue("build_avatar_selected_one_at_lest", "select_one_at_lest");
            }

        }

        // This check runs even when nothing matched, so the all-selected event fires again
        // whenever every item is already selected.
        checkIsAllSelected();
    }

    public void resetDataStatus() {
        for (int i = 0; i < mDatas.size(); i++) {
            BuildAvatarBannerItemBean data = mDatas.get(i);

            if (data.getHasSelected()) {
                data.setHasSelected(false);
                notifyItemChanged(i);
            }

        }
    }

    public void dataAllSelected() {
        for (int i = 0; i < mDatas.size(); i++) {
            BuildAvatarBannerItemBean data = mDatas.get(i);

            if (!data.getHasSelected()) {
                data.setHasSelected(true);
                notifyItemChanged(i);
            }

        }
    }

    private void checkIsAllSelected() {
        boolean isAllSelected = true;

        // The loop does not stop at the first unselected item, but the result is the same. An
        // empty list leaves isAllSelected true, so the event still fires.
        for (int i = 0; i < mDatas.size(); i++) {
            BuildAvatarBannerItemBean data = mDatas.get(i);

            if (!data.getHasSelected()) {
                isAllSelected = false;
            }

        }

        if (isAllSelected) {
            XZEventBus.INSTANCE.submitValue("build_avatar_selected_all", "select_all");
        }
    }

    @Override
    public BuildAvatarBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.build_avatar_banner_item, parent, false);
        // Match-parent parameters make each banner item fill the whole banner page.
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        );
        return new BuildAvatarBannerHolder(view);
    }

    @Override
    public void onBindView(BuildAvatarBannerHolder holder, BuildAvatarBannerItemBean data, int position, int size) {
        // The loading drawable serves as a thumbnail until the icon URL has loaded.
        Glide.with(holder.imageView)
                .load(data.getIconUrl()).thumbnail(Glide.with(holder.imageView).load(R.drawable.loading))
                .into(holder.imageView);

        // Both branches are needed because a recycled holder keeps the overlay visibility from its
        // previous item.
        if (data.getHasSelected()) {
            holder.selected.setVisibility(View.VISIBLE);
        } else {
            holder.selected.setVisibility(View.GONE);
        }
    }

    static class BuildAvatarBannerHolder extends RecyclerView.ViewHolder {
        public RoundedImageView imageView;
        public ImageView selected;

        public BuildAvatarBannerHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.choose_avatar_item_icon);
            selected = view.findViewById(R.id.banner_item_has_selected);
        }
    }

}
