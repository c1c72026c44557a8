package com.almelor.cassava.module.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.almelor.cassava.module.home.bean.HomeChildItemBean;
import com.almelor.cassava.ui.banner.adapter.BannerAdapter;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Home banner: one full-size image per item, loaded from image_url.
 */
public class BannersAdapter extends BannerAdapter<HomeChildItemBean, BannersAdapter.BannerHolder> {

    private Context ctx;

    public BannersAdapter(Context context, List<HomeChildItemBean> datas) {
        super(datas);
        this.ctx = context;
    }

    @Override
    public BannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerHolder(imageView);
    }

    @Override
    public void onBindView(BannerHolder holder, HomeChildItemBean data, int position, int size) {
        Glide.with(ctx).load(data.getImage_url()).into(holder.imageView);
    }

    static class BannerHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        BannerHolder(ImageView view) {
            super(view);
            imageView = view;
        }
    }
}
