/*
 * Binds one leaderboard Item per row: the rank badge, nick name, earned coins, ambassador mark and
 * round avatar, plus a collapsible detail panel with an NFT count, two chain OAT entries and
 * social media icons. BaseQuickAdapter reuses holders, so convert is called again on views that
 * still show another row's data. For that reason every branch sets both the text colour and the
 * image, the panel is collapsed first, and both child containers are emptied before anything is
 * added. Whether a row is expanded lives only in its view's visibility, so rebinding always
 * collapses it.
 */
package com.almelor.cassava.module.home_page.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelor.cassava.R;
import com.almelor.cassava.module.home_page.modle.Item;

import java.util.List;

public class LeaderBoardItemAdapter extends BaseQuickAdapter<Item, BaseViewHolder> {
    public LeaderBoardItemAdapter(List<Item> data) {
        super(R.layout.item_leaderboard_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Item item) {

        // Appending "" turns the numeric rank into text, so rank 7 shows "7".
        holder.setText(R.id.rank_item_num, item.getRank() + "");
        // Ranks 1 to 3 get white text over a medal image. Any other rank gets green text, and
        // setImageResource(0) clears a medal left by a reused holder: a holder that showed rank 2
        // and is rebound to rank 9 loses the medal.
        if (item.getRank() == 1) {
            holder.setTextColorRes(R.id.rank_item_num,R.color.color_FFFFFF);
            holder.setImageResource(R.id.rank_icon, R.mipmap.ranking_1);
        } else if (item.getRank() == 2) {
            holder.setTextColorRes(R.id.rank_item_num,R.color.color_FFFFFF);
            holder.setImageResource(R.id.rank_icon, R.mipmap.ranking_2);
        }else if (item.getRank() == 3) {
            holder.setTextColorRes(R.id.rank_item_num,R.color.color_FFFFFF);
            holder.setImageResource(R.id.rank_icon, R.mipmap.ranking_3);
        }else {
            holder.setTextColorRes(R.id.rank_item_num,R.color.color_32BE4B);
            holder.setImageResource(R.id.rank_icon, 0);
        }

        // If a getter returns null, string concatenation shows the text "null" rather than
        // throwing.
        holder.setText(R.id.rank_item_title, item.getNick_name() + "");
        holder.setText(R.id.rank_earned_num, item.getEarned_coins() + "");


        holder.setVisible(R.id.rank_ambassador,item.is_ambassador());

        ImageView rankUserIcon = holder.getView(R.id.rank_user_icon);
        // Glide shows the default user icon until the avatar loads and crops the result to a
        // circle; loading into a reused ImageView replaces its earlier request.
        Glide.with(rankUserIcon).load(item.getAvatar_url()).placeholder(R.mipmap.icon_user_default).circleCrop().into(rankUserIcon);

        View btnView = holder.getView(R.id.item_btn_view);
        ImageView btnImg = holder.getView(R.id.item_arrow);
        // Each bind starts collapsed with a down arrow, so a reused holder does not keep another
        // row's expanded state.
        btnView.setVisibility(View.GONE);
        btnImg.setImageResource(R.mipmap.arrow_down);
        // The toggle reads the panel's current visibility and flips it between hidden with a down
        // arrow and shown with an up arrow; the expanded state is not stored on the Item.
        btnImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnView.getVisibility() == View.VISIBLE) {
                    btnImg.setImageResource(R.mipmap.arrow_down);
                    btnView.setVisibility(View.GONE);
                } else {
                    btnImg.setImageResource(R.mipmap.arrow_up);
                    btnView.setVisibility(View.VISIBLE);
                }
            }
        });

        holder.setText(R.id.rank_nft_num, item.getAvatar_NFTs() + "");

        LinearLayout oatView = holder.getView(R.id.oat_view);
        // Clearing first stops rebinds from stacking entries; without it a holder bound twice
        // would show four chain entries.
        oatView.removeAllViews();
        // When OATs are present, two entries are inflated from the same layout, BSC first and then
        // Polygon; when they are null the container stays empty.
        if (item.getOATs() != null) {
            View bscView = ViewUtils.layoutId2View(R.layout.item_oat_view);
            TextView chainTitle = bscView.findViewById(R.id.chain_title);
            ImageView chainIcon = bscView.findViewById(R.id.chain_icon);
            chainIcon.setImageResource(R.mipmap.icon_bsc);
            chainTitle.setText(item.getOATs().getBsc() + "");
            oatView.addView(bscView);

            View pygView = ViewUtils.layoutId2View(R.layout.item_oat_view);
            TextView chainTitlePyg = pygView.findViewById(R.id.chain_title);
            ImageView chainIconPyg = pygView.findViewById(R.id.chain_icon);
            chainIconPyg.setImageResource(R.mipmap.polygon);
            chainTitlePyg.setText(item.getOATs().getPolygon() + "");
            oatView.addView(pygView);
        }

        LinearLayout mediaView = holder.getView(R.id.media_view);
        mediaView.removeAllViews();
        // Each social media string adds one inflated entry in list order, with its title always
        // hidden; the first branch whose contains check matches wins.
        if (item.getSocial_medias() != null && item.getSocial_medias().size() > 0) {
            for (int i = 0; i < item.getSocial_medias().size(); i++) {

                View mediaViewItem = ViewUtils.layoutId2View(R.layout.item_media_view);
                TextView chainTitle = mediaViewItem.findViewById(R.id.chain_title);
                ImageView chainIcon = mediaViewItem.findViewById(R.id.chain_icon);
                // Media names are matched by fragments, so either capitalisation of the first letter matches
                if (item.getSocial_medias().get(i).contains("twitter")) {
                    chainIcon.setImageResource(R.mipmap.twitter);
                    chainTitle.setVisibility(View.GONE);
                } else if (item.getSocial_medias().get(i).contains("oogle")) {
                    chainTitle.setVisibility(View.GONE);
                    chainIcon.setVisibility(View.GONE);
                } else if (item.getSocial_medias().get(i).contains("elegram")) {
                    chainIcon.setImageResource(R.mipmap.telegram);
                    chainTitle.setVisibility(View.GONE);
                } else if (item.getSocial_medias().get(i).contains("iscoard")) {
                    chainIcon.setImageResource(R.mipmap.discoard);
                    chainTitle.setVisibility(View.GONE);
                } else {
                    chainTitle.setVisibility(View.GONE);
                    chainIcon.setVisibility(View.GONE);
                }
                mediaView.addView(mediaViewItem);
            }

        }


    }
}
