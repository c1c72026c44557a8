/*
 * Banner adapter that shows a story avatar image with its story name and draws a green line under
 * the item whose position equals currentPos. Both setPosition and updateData rebind the whole
 * banner so that the highlight and the contents stay consistent.
 */
package com.almelor.cassava.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.almelor.cassava.R;
import com.almelor.cassava.bean.ChooseAvatarBannerItemBean;
import com.almelor.cassava.ui.banner.adapter.BannerAdapter;
import com.almelor.cassava.utils.ScreenUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ChooseYourAvatarBannerAdapter extends BannerAdapter<ChooseAvatarBannerItemBean, ChooseYourAvatarBannerAdapter.ChooseYourAvatarBannerHolder> {

    private Context ctx;
    private int dp2;
    /**
     * -1 matches no bound position, so no item is highlighted until setPosition is called.
     */
    private int currentPos = -1;

    public ChooseYourAvatarBannerAdapter(Context context, List<ChooseAvatarBannerItemBean> datas) {
        super(datas);
        this.ctx = context;
        // 2 dp converted to pixels for this context's display density.
        this.dp2 = ScreenUtils.dip2px(ctx,2);
    }

    public void updateData( List<ChooseAvatarBannerItemBean> datas) {
        // The contents are replaced in place while currentPos is kept, so the same position stays
        // highlighted even if it now holds a different item.
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setPosition(int pos) {
        this.currentPos = pos;
        this.notifyDataSetChanged();
    }

    @Override
    public ChooseYourAvatarBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_avatar_banner_item, parent, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        );
        return new ChooseYourAvatarBannerHolder(view);
    }

    @Override
    public void onBindView(ChooseYourAvatarBannerHolder holder, ChooseAvatarBannerItemBean data, int position, int size) {
        Glide.with(holder.itemView)
                .load(data.getIcon_url()).thumbnail(Glide.with(holder.itemView).load(R.drawable.loading))
                .into(holder.imageView);

        holder.name.setText(data.getStoryName());

        // After setPosition(2), only the item bound at position 2 shows the line. The else branch
        // is needed because a recycled holder keeps its earlier visibility.
        if (currentPos == position) {
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.line.setVisibility(View.GONE);
        }


    }

    class ChooseYourAvatarBannerHolder extends RecyclerView.ViewHolder {
        public RoundedImageView imageView;
        public TextView name;
        public View line;

        public ChooseYourAvatarBannerHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.choose_avatar_item_icon);
            name = view.findViewById(R.id.choose_avatar_item_name);
            line = view.findViewById(R.id.stroke_green_line);
        }
    }



}
