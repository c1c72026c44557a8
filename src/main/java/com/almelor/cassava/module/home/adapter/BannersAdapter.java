package com.almelor.cassava.module.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.almelor.cassava.module.home.bean.HomeChildItemBean;
import com.almelor.cassava.ui.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * Pages of the home "BANNER" module: each page is the item's image, cropped to fill the banner.
 */
public class BannersAdapter extends BannerAdapter<HomeChildItemBean, BannersAdapter.ImageHolder> {

    private final Context mContext;

    public BannersAdapter(Context context, List<HomeChildItemBean> data) {
        super(data);
        this.mContext = context;
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, HomeChildItemBean data, int position, int size) {
        Glide.with(mContext).load(data.getImage_url()).into(holder.imageView);
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageHolder(ImageView view) {
            super(view);
            imageView = view;
        }
    }
}
