package com.almelor.cassava.adapter;

import android.content.Context;

import com.almelor.cassava.bean.AppBanner;

import java.util.List;

/**
 * Mystery box list banner: the same image pages as the home banner.
 */
public class MysteryBoxListBannerAdapter extends HomeBannerAdapter {

    public MysteryBoxListBannerAdapter(Context ctx, List<AppBanner> data) {
        super(ctx, data);
    }
}
