/*
 * Lists invited accounts with avatar and nickname, plus one of three states. Unlocked accounts
 * show their invite time; locked ones show either an unlock-bonus button or a "notified" label,
 * depending on getNoticed. setDatas replaces the contents and appendDatas adds to them, and both
 * redraw the whole list. Tapping unlock bonus posts the referral id. On an ok response the account
 * is marked noticed and only its row is redrawn, which switches it to the notified label.
 */
package com.almelor.cassava.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.almelor.cassava.R;
import com.almelor.cassava.bean.InviterAccount;
import com.almelor.cassava.bean.QuestItemBean;
import com.almelor.cassava.bean.UnlockBonusBean;
import com.almelor.cassava.net.library.EasyHttp;
import com.almelor.cassava.net.library.listener.OnHttpListener;
import com.almelor.cassava.net.request.api.UnlockBonusApi;
import com.almelor.cassava.net.request.model.HttpData;
import com.almelor.cassava.utils.DateUtils;
import com.almelor.cassava.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ReferralRecyclerViewAdapter extends RecyclerView.Adapter<ReferralRecyclerViewAdapter.InviterViewHolder>
{
    private LifecycleOwner        owner;
    private Context               myCtx;
    /**
     * The adapter owns this list; setDatas and appendDatas copy element references into it, so
     * later changes to the caller's list don't show here.
     */
    private List<InviterAccount>  mDatas;
    private OnItemClickListener   onItemClickListener;
    
    public void setDatas(List<InviterAccount> newDatas)
    {
        // Clearing before adding makes this a replace; a null argument would throw after the list
        // was already cleared.
        mDatas.clear();
        mDatas.addAll(newDatas);
        notifyDataSetChanged();
    }
    
    public void appendDatas(List<InviterAccount> newDatas)
    {
        // Appends after the current items, e.g. for loading a next page; existing rows are kept.
        mDatas.addAll(newDatas);
        notifyDataSetChanged();
    }
    
    public ReferralRecyclerViewAdapter(LifecycleOwner owner, Context context)
    {
        this.owner         = owner;
        myCtx              = context;
        mDatas             = new ArrayList<>();
    }
    
    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.onItemClickListener = onItemClickListener;
    }
    
    @Override
    public int getItemCount()
    {
        return mDatas.size();
    }
    
    @NonNull
    @Override
    public InviterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.referral_recyclerview_item,
                parent, false);
        InviterViewHolder holder = new InviterViewHolder(view);
        return holder;
    }
    
    @Override
    public void onBindViewHolder(@NonNull InviterViewHolder holder, int position)
    {
        InviterAccount bean = mDatas.get(position);
    
        //1. icon 图片加载
        ImageLoader.loadImage( myCtx, bean.getAvatar_url(), holder.item_icon, R.mipmap.user_icon );
    
        //2. name
        holder.item_name.setText(bean.getNickname());
    
        // Each branch sets both buttons' visibility and clears listeners it doesn't use, so
        // recycled holders never keep a previous row's state. INVISIBLE rather than GONE keeps the
        // row's layout the same in every state.
        if ( bean.getLocked() ) {
            holder.item_time.setVisibility(View.INVISIBLE);
            if (bean.getNoticed()) {
                holder.unlock_bonus.setVisibility(View.INVISIBLE);
                holder.unlock_bonus.setOnClickListener(null);
                
                holder.notified.setVisibility(View.VISIBLE);
                holder.notified.setOnClickListener(null);
            } else {
                holder.unlock_bonus.setVisibility(View.VISIBLE);
                holder.unlock_bonus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is taken at click time and reused after the response, so
                        // the refreshed row is the index that was current when the button was
                        // tapped.
                        requestUnLockBonus(bean, holder.getAdapterPosition() );
                    }
                });
                
                holder.notified.setVisibility(View.INVISIBLE);
                holder.notified.setOnClickListener(null);
            }
        } else {
            // Unlocked accounts show only the invite time; neither button is visible or clickable.
            holder.item_time.setVisibility(View.VISIBLE);
    
            holder.unlock_bonus.setVisibility(View.INVISIBLE);
            holder.unlock_bonus.setOnClickListener(null);
    
            holder.notified.setOnClickListener(null);
            holder.notified.setVisibility(View.INVISIBLE);
            
            //3. time
            holder.item_time.setText(DateUtils.formatInviteTimeInMillis( bean.getInvited_at() ) );
        }
    }
    
    private void requestUnLockBonus(InviterAccount bean, final int position) {
        UnlockBonusApi unlockBonusApi = new UnlockBonusApi();
        // The request carries only the referral id of the tapped account.
        unlockBonusApi.setReferral_id(bean.getReferral_id());
        
        EasyHttp.post(owner)
                .api(unlockBonusApi)
                .request(new OnHttpListener<HttpData<UnlockBonusBean>>() {
                    @Override
                    public void onSucceed(HttpData<UnlockBonusBean> result) {
                        // Only a response whose data reports ok changes anything; otherwise the
                        // unlock button stays as it was.
                        if (null != result && result.getData().isOk()) {
                            bean.setNoticed(true);
                            // Redraws just this row, which now falls into the locked-and-noticed
                            // branch.
                            notifyItemChanged(position);
    
                        }
                    }
    
                    @Override
                    public void onFail(Exception e) {
                        // Failures are only logged; the button stays clickable for another try.
                        e.printStackTrace();
                    }
                });
    }
    
    // 点击事件接口
    public interface OnItemClickListener
    {
        void onItemClick(int adapterPosition, QuestItemBean bean);
    }
    
    /**
     * 自定义ViewHolder，减少findViewById调用次数
     */
    static class InviterViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView            item_icon;
        public TextView             item_name;
        public TextView             item_time;
        public TextView             unlock_bonus;
        public TextView             notified;
        
        public InviterViewHolder(View view)
        {
            super(view);
            // Looked up once per inflated row and reused on every rebind.
            item_icon          =  view.findViewById(R.id.item_icon);
            item_name          =  view.findViewById(R.id.item_name);
            item_time          =  view.findViewById(R.id.item_time);
            unlock_bonus       =  view.findViewById(R.id.unlock_bonus);
            notified           =  view.findViewById(R.id.notified);  // 已通知
        }
    }
}
