/*
 * Binds each ItemAvatarBean to a row of item_avatar_index_layout. An add entry shows a fixed add
 * icon. Any other avatar loads its image with Glide and sets the selection background, the status
 * label, the in-use background and the chain logo from its status and chain strings. Rows are
 * recycled, so each branch sets the visibility of status_view, use_bg and network_logo explicitly,
 * and no state from an earlier item stays on screen.
 */
package com.almelor.cassava.module.avatar.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelor.cassava.R;
import com.almelor.cassava.module.avatar.bean.AvatarStatusType;
import com.almelor.cassava.module.avatar.bean.ItemAvatarBean;

import java.util.List;

public class ItemAvatarIndexAdapter extends BaseQuickAdapter<ItemAvatarBean, BaseViewHolder> {


    public ItemAvatarIndexAdapter(List<ItemAvatarBean> data) {
        super(R.layout.item_avatar_index_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ItemAvatarBean item) {
        final ImageView userIcon = baseViewHolder.getView(R.id.noLogin_user_icon);

        if (!item.isAdd()) {
            baseViewHolder.setVisible(R.id.item_avatar_bg, item.isSelect());
            Glide.with(userIcon).load(item.getAvatar_image_url()).into(userIcon);

            ImageView networkLogo = baseViewHolder.getView(R.id.network_logo);

            // A blank or whitespace-only status takes the else branch and hides all three
            // overlays. Any other status must exactly match an enum constant name, because valueOf
            // throws IllegalArgumentException for any other string, such as "Minted".
            if (!StringUtils.isSpace(item.getStatus())) {
                switch (AvatarStatusType.valueOf(item.getStatus())) {
                    case building:
                    case minting:
                        baseViewHolder.setVisible(R.id.status_view, true);
                        baseViewHolder.setVisible(R.id.use_bg, false);
                        baseViewHolder.setVisible(R.id.network_logo, false);

                        // Both in-progress states share this branch, so the label is picked from
                        // the raw string: "building" gives Building and "minting" gives Minting.
                        baseViewHolder.setText(R.id.item_avatar_status, AvatarStatusType.building.toString().equals(item.getStatus()) ? "Building" : "Minting");
                        break;
                    case built:
                    case minted:
                        baseViewHolder.setVisible(R.id.status_view, false);
                        baseViewHolder.setVisible(R.id.use_bg, false);
                        baseViewHolder.setVisible(R.id.network_logo, true);

                        // Chain names are matched case-sensitively. Any chain other than POLYGON
                        // or SOLANA clears the logo with resource 0, so a recycled row does not
                        // keep the previous item's logo.
                        if (item.getChain().equals("POLYGON")){
                            Glide.with(networkLogo).load(R.mipmap.icon_polygon).circleCrop().into(networkLogo);
                        }else if (item.getChain().equals("SOLANA")){
                            Glide.with(networkLogo).load(R.mipmap.icon_solana).circleCrop().into(networkLogo);
                        }else {
                            networkLogo.setImageResource(0);
                        }
                        break;
                    // in_use shows use_bg and the chain logo. It makes network_logo visible.
                    case in_use:
                        if (item.getChain().equals("POLYGON")){
                            Glide.with(networkLogo).load(R.mipmap.icon_polygon).circleCrop().into(networkLogo);
                        }else if (item.getChain().equals("SOLANA")){
                            Glide.with(networkLogo).load(R.mipmap.icon_solana).circleCrop().into(networkLogo);
                        }else {
                            networkLogo.setImageResource(0);
                        }

                        baseViewHolder.setVisible(R.id.status_view, false);
                        baseViewHolder.setVisible(R.id.use_bg, true);
                        baseViewHolder.setVisible(R.id.network_logo, true);
                        break;
                }
            } else {
                baseViewHolder.setVisible(R.id.status_view, false);
                baseViewHolder.setVisible(R.id.use_bg, false);
                baseViewHolder.setVisible(R.id.network_logo, false);
            }
        } else {
            // The add entry never shows the selection background or any overlay, and its icon
            // background is set to transparent.
            baseViewHolder.setVisible(R.id.item_avatar_bg, false);
            Glide.with(userIcon).load(R.mipmap.icon_avatar_add).into(userIcon);

            baseViewHolder.setVisible(R.id.status_view, false);
            baseViewHolder.setVisible(R.id.use_bg, false);
            baseViewHolder.setVisible(R.id.network_logo, false);
            userIcon.setBackgroundResource(R.color.color_transparent);
        }

    }
}
