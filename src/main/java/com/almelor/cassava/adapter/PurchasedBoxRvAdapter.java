/*
 * Binds backpack entries (mystery boxes, clothing props and credits) into rows, picking each row's
 * image, type label and action button from its asset type and status. Tapping the button of a
 * closed box posts an open request; on success it shows a prize dialog and overwrites that same
 * list entry with the prize's fields before redrawing. Tapping "Use" on unequipped clothing posts
 * a use request; on success it marks that clothing entry Equipped and every other clothing entry
 * NotEquip. Both requests show the loading dialog first and dismiss it in either callback. Taps on
 * a whole row go to the optional item listener.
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
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.almelor.cassava.R;
import com.almelor.cassava.net.library.EasyHttp;
import com.almelor.cassava.net.library.listener.OnHttpListener;
import com.almelor.cassava.net.request.api.BackPackMysteryBoxListApi;
import com.almelor.cassava.net.request.api.BackPackMysteryBoxListApi.BackPackMysteryBoxItem;
import com.almelor.cassava.net.request.api.OpenMysteryBoxApi;
import com.almelor.cassava.net.request.api.OpenMysteryBoxApi.OpenMysteryBoxItemBean;
import com.almelor.cassava.net.request.api.OpenMysteryBoxApi.OpenMysteryBoxResultBean;
import com.almelor.cassava.net.request.api.UseMysteryBoxApi;
import com.almelor.cassava.net.request.api.UseMysteryBoxApi.UseMysteryBoxResultBean;
import com.almelor.cassava.net.request.model.HttpData;
import com.almelor.cassava.ui.commondialog.BYDialog;
import com.almelor.cassava.ui.commondialog.IDialog;
import com.almelor.cassava.utils.LoadingDialogUtils;
import com.almelor.cassava.utils.MysteryBoxUtils;
import com.almelor.cassava.utils.ScreenUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class PurchasedBoxRvAdapter extends RecyclerView.Adapter<PurchasedBoxRvAdapter.PurchasedBoxHolder>
{
    /**
     * Lifecycle owner passed to EasyHttp.post for both the open and the use request.
     */
    private LifecycleOwner        owner;
    /**
     * Activity used for Glide loads, drawables, the loading dialog and the prize dialog.
     */
    private Activity                myCtx;
    /**
     * Held by reference, not copied; the open and use callbacks change its entries in place and
     * then redraw, so the caller sees the same changes.
     */
    private List<BackPackMysteryBoxListApi.BackPackMysteryBoxItem> mData;
    private OnItemClickListener   itemClickListener;
    
    public PurchasedBoxRvAdapter(LifecycleOwner owner, Activity context, List<BackPackMysteryBoxListApi.BackPackMysteryBoxItem> bottomVPItemBeans)  {
        this.owner = owner;
        this.myCtx = context;
        this.mData = bottomVPItemBeans;
    }
    
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    
    @Override
    public int getItemCount() {
        // Relies on mData being non-null from the constructor onward.
        return mData.size();
    }
    
    @NonNull
    @Override
    public PurchasedBoxHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.purchased_mystery_box_item_layout, parent, false);
        PurchasedBoxHolder holder = new PurchasedBoxHolder(view);
        return holder;
    }
    
    @Override
    public void onBindViewHolder(@NonNull PurchasedBoxHolder holder,  int position) {
        
        BackPackMysteryBoxItem bean = mData.get(position);
        // asset_type decides the image, the label and the button below; a null value would throw
        // at the first equalsIgnoreCase.
        String asset_type =  bean.getAsset_type();
        
        //图片加载
        if ( asset_type.equalsIgnoreCase("mysterybox")) {
            // Every mystery box row shows the same poster URL, whatever its name; credits use a
            // local mipmap; every other type builds a props URL from the entry's name.
            Glide.with(myCtx)
                    .load(MysteryBoxUtils.getMysteryBoxPosterUrl())
                    .into(holder.icon);
        } else if ( asset_type.equalsIgnoreCase("credit")) {
            Glide.with(myCtx)
                    .load(R.mipmap.icon_cb_bg)
                    .into(holder.icon);
        } else  {
            Glide.with(myCtx)
                    .load(MysteryBoxUtils.getMysteryBoxPropsUrl(bean.getName()))
                    .into(holder.icon);
        }
        
        //1.设置标题
        holder.title.setText(bean.getDisplay_name());
        
        //2.设置奖品类型
        if ( asset_type.equalsIgnoreCase("credit")){
            // Only credit rows read "CB"; mystery boxes, clothing and any other type read "Props".
            holder.prize_type.setText("CB");
        } else {
            holder.prize_type.setText("Props");
        }
        
        //3.根据操作需求，设置按钮状态
        String status = bean.getStatus();
        // A recycled holder may still carry the previous row's listener; clearing it first means
        // only closed boxes and unequipped clothing get a new one.
        holder.statusBtn.setOnClickListener(null);
        if ( asset_type.equalsIgnoreCase("mysterybox") ) { //盲盒
            if ( status.equalsIgnoreCase("Closed") ) {
                holder.statusBtn.setText("Open It Now");
                holder.statusBtn.setBackground(myCtx.getDrawable(R.drawable.bg_solid_83f05f_corner_4));
                // The lambda captures the list entry itself, so the open callback rewrites this
                // exact entry.
                holder.statusBtn.setOnClickListener(v -> requestOpenMysteryBox(bean));
            } else if ( status.equalsIgnoreCase("Opened") ){
                // An opened box shows the grey "Opened" button and is not clickable.
                holder.statusBtn.setText("Opened");
                holder.statusBtn.setBackground(myCtx.getDrawable(R.drawable.bg_solid_d7d7d7_corner_4));
                holder.statusBtn.setClickable(false);
            }
            
        } else if ( asset_type.equalsIgnoreCase("clothing")) {
            if (status.equalsIgnoreCase("NotEquip")) {
                holder.statusBtn.setText("Use");
                holder.statusBtn.setBackground(myCtx.getDrawable(R.drawable.bg_solid_83f05f_corner_4));
                // Only NotEquip clothing can be used; Equipped clothing keeps no listener and
                // shows the grey "In Use" button.
                holder.statusBtn.setOnClickListener(v -> requestUseMysteryBox(bean));
            } else if ( status.equalsIgnoreCase("Equipped") ){
                holder.statusBtn.setText("In Use");
                holder.statusBtn.setBackground(myCtx.getDrawable(R.drawable.bg_solid_d7d7d7_corner_4));
            }
        } else if ( asset_type.equalsIgnoreCase("credit")) {
            if ( status.equalsIgnoreCase("Received") ) {
                // A received credit reuses the grey "Opened" look of an opened box.
                holder.statusBtn.setText("Opened");
                holder.statusBtn.setBackground(myCtx.getDrawable(R.drawable.bg_solid_d7d7d7_corner_4));
            }
        }
    
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read at click time rather than bind time, so it follows any
                    // moves since binding; it is -1 if the row is no longer in the adapter.
                    itemClickListener.onItemClick(holder.getAdapterPosition(),  bean);
                }
            }
        });
    }
    
    private void requestUseMysteryBox(final BackPackMysteryBoxItem bean) {
        // Shown before posting; both onSucceed and onFail dismiss it.
        LoadingDialogUtils.getInstance(myCtx).showLoadingDialog();
        
        UseMysteryBoxApi api = new UseMysteryBoxApi();
        // The request carries the entry's asset id as account_equipment_id.
        api.account_equipment_id = bean.getAsset_id();
        
        EasyHttp.post( owner )
                .api(api)
                .request(new OnHttpListener<HttpData<UseMysteryBoxResultBean>>() {
        
                    @Override
                    public void onSucceed(HttpData<UseMysteryBoxResultBean> result) {
                        LoadingDialogUtils.getInstance(myCtx).dismissDialog();
                        // A success with null data still dismisses the loading dialog but leaves
                        // every entry unchanged.
                        if ( null != result && result.getData() != null ) {
                            // Walks every clothing entry so that at most one id ends up Equipped.
                            // Example: clothing ids 5, 7 and 9 with 7 used gives 7 Equipped and 5
                            // and 9 NotEquip; boxes and credits are not touched.
                            for( BackPackMysteryBoxItem item: mData){
                                if ( item.getAsset_type().equalsIgnoreCase("clothing") ) {
                                    if ( item.getAsset_id() ==  bean.getAsset_id()) {
                                        item.setStatus("Equipped");      //正在使用
                                    } else {
                                        item.setStatus("NotEquip");   //使用
                                    }
                                }
                            }
                            // A whole refresh is used because any number of clothing rows may have
                            // changed status.
                            notifyDataSetChanged();
                        }
                    }
            
                    @Override
                    public void onFail(Exception e) {
                        // Failure only logs and closes the loader; unlike opening a box, no toast
                        // is shown.
                        e.printStackTrace();
                        LoadingDialogUtils.getInstance(myCtx).dismissDialog();
                    }
                });
    }
    
    private  void  requestOpenMysteryBox(final BackPackMysteryBoxItem backPackMysteryBoxItem ) {
        LoadingDialogUtils.getInstance(myCtx).showLoadingDialog();
    
        OpenMysteryBoxApi api = new OpenMysteryBoxApi( backPackMysteryBoxItem.getAsset_id() );
        EasyHttp.post( owner )
                .api(api)
                .request(new OnHttpListener<HttpData<OpenMysteryBoxResultBean>>() {
        
                    @Override
                    public void onSucceed(HttpData<OpenMysteryBoxResultBean> result) {
                        LoadingDialogUtils.getInstance(myCtx).dismissDialog();
                        if ( null != result && result.getData() != null ) {
                            // The dialog reads the response directly, so it does not depend on the
                            // entry updates that follow.
                            showOpenSuccessDia( result.getData() );
                            
                            // Only the first returned item is read. The box entry turns into the
                            // prize in place: for example, a clothing prize with status NotEquip
                            // rebinds as a props row with a "Use" button.
                            OpenMysteryBoxItemBean itemBean = result.getData().getItems().get(0);
                            backPackMysteryBoxItem.setId( itemBean.getId() );
                            backPackMysteryBoxItem.setCreated_at(  itemBean.getCreated_at() );
                            backPackMysteryBoxItem.setUpdated_at(  itemBean.getUpdated_at() );
                            backPackMysteryBoxItem.setAccount_id(  itemBean.getAccount_id() );
                            backPackMysteryBoxItem.setAsset_id(    itemBean.getAsset_id() );
                            backPackMysteryBoxItem.setAsset_type(  itemBean.getAsset_type() );
                            backPackMysteryBoxItem.setDescription(  itemBean.getDescription() );
                            backPackMysteryBoxItem.setName(  itemBean.getName() );
                            backPackMysteryBoxItem.setDisplay_name( itemBean.getDisplay_name() );
                            backPackMysteryBoxItem.setStatus( itemBean.getStatus() );
                            
                            //刷新数据
                            notifyDataSetChanged();
                        }
                    }
            
                    @Override
                    public void onFail(Exception e) {
                        e.printStackTrace();
                        LoadingDialogUtils.getInstance(myCtx).dismissDialog();
                        ToastUtils.show("Failed to open the Mystery Box, please try again later");
                    }
                });
    }
    
    
    /**
     * Builds a centred dialog that cannot be cancelled by back or an outside touch; the close icon
     * and the "bag it" button are the only ways to dismiss it.
     */
    private void   showOpenSuccessDia( OpenMysteryBoxResultBean openData ){
        BYDialog.Builder builder = new BYDialog.Builder(myCtx)
                .setDialogView(R.layout.dialog_open_mystery_box_success_layout)
                .setScreenWidthP(0.95f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.7f)
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    // Called by the builder once the dialog layout is inflated; fills the views
                    // from the first opened item.
                    @Override  public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        TextView boxType =  ((TextView)view.findViewById(R.id.box_type));
                        TextView boxTypeName =  ((TextView)view.findViewById(R.id.box_type_name));
                        
                        // The mapping is inverted compared with the list row: only clothing reads
                        // "Props" here, and any other type reads "CB".
                        if ( openData.getItems().get(0).getAsset_type().equalsIgnoreCase("clothing")) {
                            boxTypeName.setText("Props");
                        } else {
                            boxTypeName.setText("CB");
                        }
        
                        TextView prizeName =  ((TextView)view.findViewById(R.id.prize_name));
                        prizeName.setText(openData.getItems().get(0).getDisplay_name());
        
                        ImageView closeIcon = (ImageView) view.findViewById(R.id.close);
                        TextView bagItBtn =  ((TextView)view.findViewById(R.id.bagIt));
                        
                        ImageView avatarIcon = (ImageView) view.findViewById(R.id.avatar_icon);
        
                        //图片加载
                        Glide.with((Activity) myCtx)
                                .load(MysteryBoxUtils.getMysteryBoxPropsUrl( openData.getItems().get(0).getName() ) )
                                .thumbnail(Glide.with((Activity) myCtx).load(R.drawable.loading))
                                .into( avatarIcon );
    
                        ViewGroup.LayoutParams lp = avatarIcon.getLayoutParams();
                        float  scale = 0.50666666f;
        
                        // Width is a fraction of the screen plus 13dp converted to pixels, cut to
                        // int. Example: a 1000 px screen gives 1000 × 0.50666666 ≈ 506.7, plus the
                        // pixel value of 13dp.
                        lp.width =  (int)( ScreenUtils.getScreenWidth(myCtx) * scale + ScreenUtils.dip2px(myCtx, 13.0f) );
                        // Height copies the width, so the avatar is square.
                        lp.height = lp.width;
                        
                        closeIcon.setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
    
                        bagItBtn.setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                 });
        
        // Displays the dialog on top of the list; the list refresh in the caller goes on
        // regardless.
        builder.show();
    }
    
    
    /**
     * 自定义ViewHolder，减少findViewById调用次数
     */
    static class PurchasedBoxHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per inflated row and reused on every rebind.
         */
        public RoundedImageView icon;
        public TextView         title;
        public TextView         prize_type;
        public TextView         statusBtn;
        
        public PurchasedBoxHolder(View view) {
            super(view);
            icon  =  view.findViewById(R.id.icon);
            title =  view.findViewById(R.id.title);
            prize_type =  view.findViewById(R.id.prize_type);
            statusBtn = view.findViewById(R.id.statusBtn);
        }
    }
    
    
    // 点击事件接口
    public interface OnItemClickListener {
        /**
         * Receives the click-time adapter position and the entry bound when the listener was set.
         */
        void onItemClick(int adapterPosition,  BackPackMysteryBoxItem bean );
    }
}
