/*
 * Shows a list of mystery box items as recommendation cards and runs the purchase flow started
 * from each card's button. The flow goes from a confirm dialog to a buy request, then to a success
 * dialog that offers to buy again or open, then to an open request and finally a prize dialog.
 * Network calls are bound to the LifecycleOwner given to the constructor, while images, drawables
 * and dialogs use the Activity. Taps on a whole card are passed to an optional listener instead.
 */
package com.almelor.cassava.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.almelor.cassava.R;
import com.almelor.cassava.bean.MysteryBoxItemBean;
import com.almelor.cassava.net.library.EasyHttp;
import com.almelor.cassava.net.library.listener.OnHttpListener;
import com.almelor.cassava.net.request.api.BuyMysteryBoxApi;
import com.almelor.cassava.net.request.api.OpenMysteryBoxApi;
import com.almelor.cassava.net.request.model.HttpData;
import com.almelor.cassava.ui.commondialog.BYDialog;
import com.almelor.cassava.ui.commondialog.IDialog;
import com.almelor.cassava.utils.LoadingDialogUtils;
import com.almelor.cassava.utils.MysteryBoxUtils;
import com.almelor.cassava.utils.ScreenUtils;
import com.hjq.toast.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class HomeFragmentRecommendBoxRvAdapter extends RecyclerView.Adapter<HomeFragmentRecommendBoxRvAdapter.RecommendBoxHolder>{


    /**
     * The caller's list, kept by reference, so its size is the item count and it must not be null
     * when getItemCount runs.
     */
    private List<MysteryBoxItemBean> mData;
    /**
     * Passed to every EasyHttp.post call so the buy and open requests are tied to this owner's
     * lifecycle.
     */
    private LifecycleOwner owner;
    /**
     * Activity used for Glide, drawables, the loading dialog and every BYDialog built here.
     */
    private Activity myCtx;
    /**
     * Optional; it is checked for null at click time, so leaving it unset simply ignores card
     * taps.
     */
    private HomeFragmentRecommendBoxRvAdapter.OnItemClickListener itemClickListener;

    public HomeFragmentRecommendBoxRvAdapter(LifecycleOwner owner, Activity ctx, List<MysteryBoxItemBean> bottomVPItemBeans){
        this.owner = owner;
        this.myCtx = ctx;
        this.mData = bottomVPItemBeans;
    }


    /**
     * The listener is read when a click happens, not at bind time, so setting it after rows are
     * bound still takes effect.
     */
    public void setItemClickListener(HomeFragmentRecommendBoxRvAdapter.OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return this.mData.size();
    }

    @NonNull
    @Override
    public HomeFragmentRecommendBoxRvAdapter.RecommendBoxHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed only so layout params are resolved; attachToRoot is false because
        // RecyclerView attaches the view itself.
        RecommendBoxHolder holder = new HomeFragmentRecommendBoxRvAdapter.RecommendBoxHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mystery_box_item_layout,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull HomeFragmentRecommendBoxRvAdapter.RecommendBoxHolder holder, int position) {

        // The bean is captured by the click lambdas below, so each button acts on the item bound
        // at that moment.
        MysteryBoxItemBean bean = mData.get(position);
        // Every card loads the same poster URL, whatever the item.
        Glide.with(myCtx).load(MysteryBoxUtils.getMysteryBoxPosterUrl())
                .into(holder.icon);
        holder.title.setText(bean.getDisplay_name());
        // The number is turned into a String because TextView.setText(int) would treat it as a
        // resource id.
        holder.issued_count.setText(bean.getSupply()+ "");
        holder.cb_count.setText(bean.getCb_price() + " CB");

        // Holders are recycled, so the disabled branch must clear the click listener and reset the
        // background, or an earlier enabled item's listener would stay active.
        if (bean.getDisabled()) {
            holder.buy.setText("Expired");
            holder.buy.setBackground(myCtx.getDrawable(R.drawable.bg_solid_d7d7d7_corner_4));
            holder.buy.setOnClickListener(null);
        } else {
            // Only the label depends on price: cb_price 0 shows "Get Now" and 50 shows "Buy Now",
            // and both go through the same confirm dialog.
            if (bean.getCb_price() == 0) {
                holder.buy.setText("Get Now");
            } else {
                holder.buy.setText("Buy Now");
            }
            // The green background is set again here because a recycled holder may still show the
            // grey expired one.
            holder.buy.setBackground(myCtx.getDrawable(R.drawable.bg_solid_83f05f_corner_4));
            holder.buy.setOnClickListener(v -> showBuyTipsDia(bean));
        }



        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击事件
                if(itemClickListener != null) {
                    // getAdapterPosition is read at click time rather than capturing position,
                    // since rows may have moved since binding; it is RecyclerView.NO_POSITION (-1)
                    // if the row is no longer in the adapter.
                    itemClickListener.onItemClick(holder.getAdapterPosition(), bean);
                }

            }
        });

    }


    /**
     * Builds the purchase confirmation; cancelable and cancelableOutSide are false, so only the
     * close icon, Cancel or Continue can dismiss it.
     */
    private void showBuyTipsDia(MysteryBoxItemBean bean){

        new BYDialog.Builder(myCtx)
                .setDialogView(R.layout.cassava_dialog)
                .setScreenWidthP(0.95f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.5f)
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {

                        ImageView close = view.findViewById(R.id.dia_close);
                        View icon_container = view.findViewById(R.id.icon_container);
                        TextView title = view.findViewById(R.id.title);
                        TextView content = view.findViewById(R.id.content);
                        TextView btn_left = view.findViewById(R.id.btn_left);
                        TextView btn_right = view.findViewById(R.id.btn_right);
                        icon_container.setBackground(myCtx.getDrawable(R.mipmap.oval_bg_ff5c5c));
                        // The price goes into the title, e.g. a cb_price of 50 reads "Are you sure
                        // to spend 50 CB to buy the" followed by a line break.
                        title.setText("Are you sure to spend " + bean.getCb_price() + " CB to buy the\nMystery Box?");
                        content.setVisibility(View.GONE);
                        btn_left.setText("Cancel");
                        btn_right.setText("Continue");

                        close.setOnClickListener(v->{
                            dialog.dismiss();
                        });

                        btn_left.setOnClickListener(v->{
                            dialog.dismiss();
                        });

                        btn_right.setOnClickListener(v->{
                            // The dialog is dismissed before the request starts, so only the
                            // loading dialog is on screen while the purchase runs.
                            dialog.dismiss();
                            buyMysteryBox(bean);

                        });


                    }
                })
                .show();
    }

    /**
     * Shows the loading dialog, then posts the item id and price; each callback dismisses the
     * loading dialog before anything else, so it never stays up after a response.
     */
    private void buyMysteryBox(MysteryBoxItemBean bean){


        LoadingDialogUtils.getInstance(myCtx).showLoadingDialog();

        BuyMysteryBoxApi api =  new BuyMysteryBoxApi(bean.getId());
        api.setCb_price(bean.getCb_price());
        EasyHttp.post(owner)
                .api(api)
                .request(new OnHttpListener<HttpData<BuyMysteryBoxApi.BuyMysteryBoxResultBean>>() {


                    @Override
                    public void onSucceed(@Nullable HttpData<BuyMysteryBoxApi.BuyMysteryBoxResultBean> result) {
                        LoadingDialogUtils.getInstance(myCtx).dismissDialog();
                        // A response with no body or no data is treated like a failure and shows
                        // the same not-enough-CB toast as onFail.
                        if(result != null && result.getData() != null){

                            final BuyMysteryBoxApi.BuyMysteryBoxResultBean data = result.getData();
                            // The returned purchase data is carried forward because the open step
                            // needs its mystery box id.
                            showBuySuccessDia(bean,data);

                        } else{
                            ToastUtils.show("Sorry, you don't have enough CB");
                        }



                    }

                    @Override
                    public void onFail(@NonNull Exception e) {
                        e.printStackTrace();
                        LoadingDialogUtils.getInstance(myCtx).dismissDialog();
                        ToastUtils.show("Sorry, you don't have enough CB");

                    }
                });

    }

    /**
     * Shown after a successful purchase; the same bean and purchase result feed both follow-up
     * actions.
     */
    private void showBuySuccessDia(MysteryBoxItemBean boxBean,BuyMysteryBoxApi.BuyMysteryBoxResultBean buyData){

        new BYDialog.Builder(myCtx)
                .setDialogView(R.layout.dialog_buy_mystery_box_success_layout)
                .setScreenWidthP(0.95f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.7f)
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {

                        TextView box_type = view.findViewById(R.id.box_type);
                        TextView box_type_name = view.findViewById(R.id.box_type_name);
                        TextView box_name = view.findViewById(R.id.box_name);
                        box_name.setText(boxBean.getDisplay_name());
                        ImageView close = view.findViewById(R.id.close);
                        TextView buyMore = view.findViewById(R.id.buyMore);
                        TextView openNow = view.findViewById(R.id.openNow);
                        ImageView avatar_icon = view.findViewById(R.id.avatar_icon);
                        Glide.with((Activity)myCtx).load(MysteryBoxUtils.getMysteryBoxPosterUrl())
                                .into(avatar_icon);

                        // The icon width is screen width times a fixed factor plus 13dp converted
                        // to pixels, and the height copies the width, so the image is square.
                        ViewGroup.LayoutParams lp = avatar_icon.getLayoutParams();
                        lp.width = (int) ((ScreenUtils.getScreenWidth(myCtx)) * 0.50666666f + ScreenUtils.dip2px(myCtx,13));
                        lp.height = lp.width;


                        close.setOnClickListener(v->{
                            dialog.dismiss();
                        });

                        buyMore.setOnClickListener(v->{
                            dialog.dismiss();
                            // Buy More calls buyMysteryBox directly, so repeat purchases skip the
                            // confirmation dialog.
                            buyMysteryBox(boxBean);
                        });

                        openNow.setOnClickListener(v->{
                            dialog.dismiss();
                            // The purchase result is passed on unchanged; requestOpenMysteryBox
                            // reads the box id from it.
                            requestOpenMysteryBox(boxBean,buyData);
                        });

                    }
                })
                .show();
    }
    private void requestOpenMysteryBox(MysteryBoxItemBean boxBean,BuyMysteryBoxApi.BuyMysteryBoxResultBean buyData){



        // With no mystery box in the purchase result there is no id to open, so it returns before
        // any loading dialog is shown.
        if (buyData.getMystery_box() == null) {
            return;
        }

        LoadingDialogUtils.getInstance(myCtx).showLoadingDialog();

        OpenMysteryBoxApi api = new OpenMysteryBoxApi(buyData.getMystery_box().getId());
        EasyHttp.post(owner)
                .api(api)
                .request(new OnHttpListener<HttpData<OpenMysteryBoxApi.OpenMysteryBoxResultBean>>() {

                    @Override
                    public void onSucceed(@Nullable HttpData<OpenMysteryBoxApi.OpenMysteryBoxResultBean> result) {
                        LoadingDialogUtils.getInstance(myCtx).dismissDialog();
                        // If the body or its data is null, the loading dialog is already gone and
                        // nothing else is shown.
                        if(result != null && result.getData() != null){

                            showOpenSuccessDia(boxBean,buyData,result.getData());


                        }

                    }

                    @Override
                    public void onFail(@NonNull Exception e) {
                        e.printStackTrace();
                        LoadingDialogUtils.getInstance(myCtx).dismissDialog();
                        ToastUtils.show("Failed to open the Mystery Box, please try again later");

                    }
                });
    }

    /**
     * Shows the prize; only the first entry of the open result's items is read, so that list must
     * hold at least one item.
     */
    private void showOpenSuccessDia(MysteryBoxItemBean boxBean,BuyMysteryBoxApi.BuyMysteryBoxResultBean buyData, OpenMysteryBoxApi.OpenMysteryBoxResultBean openData){

        new BYDialog.Builder(myCtx)
                .setDialogView(R.layout.dialog_open_mystery_box_success_layout)
                .setScreenWidthP(0.95f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.7f)
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {

                        TextView box_type = view.findViewById(R.id.box_type);
                        TextView box_type_name = view.findViewById(R.id.box_type_name);
                        // Asset type is compared case-insensitively: "credit" or "CREDIT" labels
                        // the prize "CB", and any other type labels it "Props".
                        if(openData.getItems().get(0).getAsset_type().equalsIgnoreCase("credit")) {
                            box_type_name.setText("CB");

                        }else {
                            box_type_name.setText("Props");
                        }
                        TextView prize_name = view.findViewById(R.id.prize_name);
                        prize_name.setText(openData.getItems().get(0).getDisplay_name());
                        ImageView close = view.findViewById(R.id.close);
                        TextView buyMore = view.findViewById(R.id.bagIt);

                        ImageView avatar_icon = view.findViewById(R.id.avatar_icon);
                        // Credit prizes use a local image; other prizes load an image built from
                        // the item name, with a loading drawable as the thumbnail until it
                        // arrives.
                        if(openData.getItems().get(0).getAsset_type().equalsIgnoreCase("credit")) {
                            avatar_icon.setBackground(myCtx.getDrawable(R.mipmap.icon_cb_bg));
                        }else {
                            Glide.with((Activity)myCtx).load(MysteryBoxUtils.getMysteryBoxPropsUrl(openData.getItems().get(0).getName()))
                                    .thumbnail(Glide.with((Activity)myCtx).load(R.drawable.loading))
                                    .into(avatar_icon);
                        }

                        ViewGroup.LayoutParams lp = avatar_icon.getLayoutParams();
                        // Same square sizing as the purchase success dialog.
                        lp.width = (int) ((ScreenUtils.getScreenWidth(myCtx)) * 0.50666666f + ScreenUtils.dip2px(myCtx,13));
                        lp.height = lp.width;


                        close.setOnClickListener(v->{
                            dialog.dismiss();
                        });

                        // This button, found by id bagIt, only dismisses the dialog.
                        buyMore.setOnClickListener(v->{
                            dialog.dismiss();
                        });

                    }
                })
                .show();
    }

    /**
     * Looks up the card's child views once per inflated view so binding only sets values;
     * issued_count is the view with id prize_type.
     */
    static class RecommendBoxHolder extends RecyclerView.ViewHolder {

        public RoundedImageView icon;
        public TextView title;
        public TextView issued_count;
        public TextView cb_count;
        public TextView buy;

        public RecommendBoxHolder(@NonNull View view) {
            super(view);
            icon = view.findViewById(R.id.icon);
            title = view.findViewById(R.id.title);
            issued_count = view.findViewById(R.id.prize_type);
            cb_count = view.findViewById(R.id.cb_count);
            buy = view.findViewById(R.id.buy);


        }
    }

    /**
     * Gets the holder's position at click time along with the bean bound to that row.
     */
    public interface OnItemClickListener{
        void onItemClick(int pos, MysteryBoxItemBean itemBean);
    }
}
