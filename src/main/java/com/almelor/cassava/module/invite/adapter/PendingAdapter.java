/*
 * Binds invited accounts to referral rows in one of three states and lets the user send an unlock
 * request for a locked row. convert picks the state from the locked and noticed flags. The unlock
 * button's click runs requestUnLockBonus, which posts the referral id. On an ok reply it sets
 * noticed and refreshes the row, so the next convert shows the notified state.
 */
package com.almelor.cassava.module.invite.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelor.cassava.R;
import com.almelor.cassava.bean.InviterAccount;
import com.almelor.cassava.bean.UnlockBonusBean;
import com.almelor.cassava.net.library.EasyHttp;
import com.almelor.cassava.net.library.listener.OnHttpListener;
import com.almelor.cassava.net.library.request.PostRequest;
import com.almelor.cassava.net.request.api.UnlockBonusApi;
import com.almelor.cassava.net.request.model.HttpData;
import com.almelor.cassava.utils.DateUtils;
import com.almelor.cassava.utils.ImageLoader;

import java.util.List;

public class PendingAdapter extends BaseQuickAdapter<InviterAccount, BaseViewHolder> {

    /**
     * Passed to EasyHttp.post for every unlock request. It is set once in the constructor.
     */
    private LifecycleOwner owner;

    public PendingAdapter(List<InviterAccount> data, LifecycleOwner owner) {
        super(R.layout.referral_recyclerview_item, data);
        this.owner = owner;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InviterAccount bean) {
        ImageView img = helper.getView(R.id.item_icon);
        ImageLoader.loadImage(img.getContext(), bean.getAvatar_url(), img, R.mipmap.user_icon);
        helper.setText(R.id.item_name, bean.getNickname());
        boolean locked = bean.getLocked();
        // Locked rows hide the invite time and show either the unlock button or the notified mark.
        // Listeners on both views are set or cleared on every bind because row views are reused
        // for other accounts.
        if (locked) {
            helper.setVisible(R.id.item_time, false);
            boolean noticed = bean.getNoticed();
            if (noticed) {
                helper.setVisible(R.id.unlock_bonus, false);
                helper.setVisible(R.id.notified, true);
                helper.getView(R.id.unlock_bonus).setOnClickListener(null);
                helper.getView(R.id.notified).setOnClickListener(null);
            } else {
                helper.setVisible(R.id.unlock_bonus, true);
                helper.setVisible(R.id.notified, false);
                helper.getView(R.id.unlock_bonus).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is looked up at click time rather than captured at bind
                        // time, since the list may have shifted after the row was bound.
                        requestUnLockBonus(bean, getItemPosition(bean));
                    }
                });
                helper.getView(R.id.notified).setOnClickListener(null);
            }
        } else {
            // Unlocked rows show only the invite time. Both state views are hidden and their
            // listeners cleared, so a reused row cannot fire an unlock for this account.
            helper.setVisible(R.id.item_time, true);
            helper.setVisible(R.id.unlock_bonus, false);
            helper.getView(R.id.unlock_bonus).setOnClickListener(null);
            helper.getView(R.id.notified).setOnClickListener(null);
            helper.setVisible(R.id.notified, false);
            helper.setText(R.id.item_time, DateUtils.formatInviteTimeInMillis(bean.getInvited_at()));
        }
        // Hides the divider only when this item sits at the last index of the data.
        if (getItemPosition(bean) == getData().size() - 1) {
            helper.setVisible(R.id.item_line, false);
        } else {
            helper.setVisible(R.id.item_line, true);
        }
    }

    private void requestUnLockBonus(InviterAccount bean, int position) {
        UnlockBonusApi unlockBonusApi = new UnlockBonusApi();
        unlockBonusApi.setReferral_id(bean.getReferral_id());
        PostRequest unlockRequest = EasyHttp.post(owner).api(unlockBonusApi);
        unlockRequest.request(new OnHttpListener<HttpData<UnlockBonusBean>>() {
            @Override
            public void onSucceed(HttpData<UnlockBonusBean> result) {
                // Only an ok reply marks the account as noticed. Failures and non-ok replies leave
                // the unlock button in place, so it can be pressed again.
                if (null != result && result.getData().isOk()) {
                    bean.setNoticed(true);
                    // Re-resolves the index because the item may have moved or been removed while
                    // the request was pending. A negative index skips the refresh.
                    int current = getItemPosition(bean);
                    if (current >= 0) {
                        notifyItemChanged(current);
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                e.printStackTrace();
            }
        });
    }

}
