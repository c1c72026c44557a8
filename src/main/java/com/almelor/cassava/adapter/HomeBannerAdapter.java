/*
 * Supplies the banner's pages for a list of AppBanner items. onCreateHolder builds each page as a
 * full-size ImageView in code, with no layout file, and onBindView loads the item's image_url into
 * that view with Glide. Glide uses the context kept from the constructor, and the data list goes
 * straight to BannerAdapter's constructor.
 */
package com.almelor.cassava.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.almelor.cassava.bean.AppBanner;
import com.almelor.cassava.ui.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * Home banner pages: each page is the item's image, cropped to fill the banner.
 */
public class HomeBannerAdapter extends BannerAdapter<AppBanner, HomeBannerAdapter.ImageHolder> {

    /**
     * Context passed to Glide.with on every bind.
     */
    private final Context ctx;

    public HomeBannerAdapter(Context ctx, List<AppBanner> data) {
        super(data);
        this.ctx = ctx;
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The view fills its parent, and CENTER_CROP scales the image to cover the whole banner,
        // cutting off whatever falls outside the banner's aspect ratio.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, AppBanner data, int position, int size) {
        // position and size are not used here; loading into a reused ImageView replaces Glide's
        // earlier request for that view.
        Glide.with(ctx).load(data.getImage_url()).into(holder.imageView);
    }

    /**
     * Keeps a typed reference to the root ImageView so binding needs no lookup.
     */
    static class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageHolder(ImageView view) {
            super(view);
            imageView = view;
        }
    }
}
