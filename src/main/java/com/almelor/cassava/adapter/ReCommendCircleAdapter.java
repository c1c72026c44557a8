/*
 * Binds recommended circles into a sectioned list. Header entries and normal entries show the same
 * popularity, member count, owner, circle id, avatar and join state, and headers add a title.
 * Which of "join" and "requested" is visible follows isApplied. A tap on "join" posts the bound
 * item to XZEventBus under "join_circle", and "requested" is registered so that the library's
 * child-click listener receives taps on it.
 */
package com.almelor.cassava.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelor.cassava.R;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.bean.ReCommendCircleResultBean;
import com.almelor.cassava.bean.ReCommendCircleResultBean.ReCommendCircleItem;

import java.util.List;

/**
 *  Circle 社圈 - 推荐社圈 适配器
 */
public class ReCommendCircleAdapter extends BaseSectionQuickAdapter<ReCommendCircleItem, BaseViewHolder> {
    private OnItemClickListener  onItemClickListener;
    private Context              mContext;

    public ReCommendCircleAdapter(Context mContext, @Nullable List<ReCommendCircleResultBean.ReCommendCircleItem> data) {
        // The first layout is used for header entries (convertHeader) and the second for normal
        // entries (convert); the library chooses by each entry's header flag.
        super(R.layout.item_circle_header, R.layout.activity_recommend_circle_item, data);
        this.mContext = mContext;
        
        // Routes taps on the requested view to whatever child-click listener the caller sets on
        // the library adapter.
        addChildClickViewIds(R.id.requested);
    }
    
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    
    @Override
    protected void convert( BaseViewHolder helper,   ReCommendCircleItem item) {
        // Appending "" turns numbers into text; a null nick name would display as "null".
        helper.setText(R.id.activation_count, item.getPopularity()+ "");
        helper.setText(R.id.member_count, item.getMember_count() + "");
        helper.setText(R.id.owner_name, item.getNick_name() + "");
        helper.setText(R.id.circle_id, "Circle:" +   item.getAccount_id() );
        
        ImageView iconView = helper.findView(R.id.owner_icon);
        // getAvatar_url must be non-null; an empty URL clears the view so a recycled row doesn't
        // keep the previous avatar.
        if ( !item.getAvatar_url().equals("")) {
            Glide.with(mContext).load( item.getAvatar_url() ).into( iconView );
        } else {
            Glide.with(mContext).clear( iconView );
        }
        
        // Exactly one of join and requested is visible for any entry.
        if ( item.isApplied() ) {
            helper.setVisible(R.id.join, false);
            helper.setVisible(R.id.requested, true);
        } else {
            helper.setVisible(R.id.join, true);
            helper.setVisible(R.id.requested, false);
        }

        // Set on every bind, replacing the listener from any earlier binding, so a recycled row
        // posts its current item.
        helper.findView(R.id.join).setOnClickListener(view -> XZEventBus.INSTANCE.submitValue("join_circle", item )  );
    }

    @Override
    protected void convertHeader( BaseViewHolder helper, ReCommendCircleItem item) {
        //设置标题
        helper.setText(R.id.ambassador_circle_tv, item.getHeaderTitle() );
        
        helper.setText(R.id.activation_count, item.getPopularity()+ "");
        helper.setText(R.id.member_count, item.getMember_count() + "");
        helper.setText(R.id.owner_name, item.getNick_name() + "");
        helper.setText(R.id.circle_id, "Circle:" + item.getAccount_id() );
    
    
        ImageView iconView = helper.findView(R.id.owner_icon);
        if ( !item.getAvatar_url().equals("")) {
            Glide.with(mContext).load( item.getAvatar_url() ).into( iconView );
        } else {
            Glide.with(mContext).clear( iconView );
        }
    
        if ( item.isApplied() ) {
            helper.setVisible(R.id.join, false);
            helper.setVisible(R.id.requested, true);
        } else {
            helper.setVisible(R.id.join, true);
            helper.setVisible(R.id.requested, false);
        }
        
        // Headers post to the same "join_circle" key, so subscribers handle both kinds of entry
        // alike.
        helper.findView(R.id.join).setOnClickListener(view -> XZEventBus.INSTANCE.submitValue("join_circle", item )  );
    }
    
    public interface OnItemClickListener {
        void onFollowStatusClick(  ReCommendCircleItem item);
    }
}
