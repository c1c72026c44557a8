/*
 * Lists social platforms a user can link, drawing each SocialMedia with one of two layouts
 * depending on whether it has user info. Linked rows show the account's avatar and name. Tapping
 * disconnect posts the item on the "un_bind_social" event, and the adapter itself only posts it.
 * Unlinked rows save the platform code in KVUtils and open the platform's authorization URL in an
 * external browser. If that launch throws, they fall back to an in-app web view activity. setData
 * replaces the list and redraws every row.
 */
package com.almelor.cassava.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.almelor.cassava.R;
import com.almelor.cassava.activity.CassavaWebViewActivity;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.bean.SocialMedia;
import com.almelor.cassava.bean.SocialUserInfo;
import com.almelor.cassava.utils.AnalyticsInstance;
import com.almelor.cassava.utils.KVUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MySocialRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType returns TYPE_BIND when user_info is present and TYPE_NOT_BIND when it is
     * null.
     */
    private static final int TYPE_BIND = 1;
    private static final int TYPE_NOT_BIND = 2;
    private Context context;
    /**
     * The adapter's own copy of the platforms. setData copies into it, so it is never null.
     */
    private List<SocialMedia> datas = new ArrayList<>();

    public MySocialRvAdapter(Context mContext) {
        context = mContext;
    }

    private OnViewItemClickListener onViewItemClickListener;

    public void setOnItemClickListener(OnViewItemClickListener onItemClickListener) {
        this.onViewItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Clears and then copies, so the caller may reuse its list. Every row is rebound because a
     * row's view type may change.
     */
    public void setData(List<SocialMedia> datasN) {
        datas.clear();
        datas.addAll(datasN);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Checked again on each refresh, so a SocialMedia whose user_info becomes null switches to
        // the unlinked layout.
        if (datas.get(position).getUser_info() == null) {
            return TYPE_NOT_BIND;
        } else {
            return TYPE_BIND;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Any view type other than TYPE_BIND gets the unlinked layout, which covers both values
        // getItemViewType returns.
        if (viewType == TYPE_BIND) {
            View bindView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_social_bind_item, viewGroup, false);
            return new BindViewHolder(bindView);
        } else {
            View notBindView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_social_un_bind_item, viewGroup, false);
            return new NotBindViewHolder(notBindView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final SocialMedia socialMedia = datas.get(position);
        // The cast below works only because onCreateViewHolder built the holder for this same view
        // type.
        if (getItemViewType(position) == TYPE_BIND) {
            BindViewHolder bindViewHolder = (BindViewHolder) holder;
            // Platform names are shown with their first letter capitalised, e.g. "abc" becomes
            // "Abc".
            bindViewHolder.title.setText("You are connected to " + captureName(socialMedia.getPlatform_name()));
            Glide.with(context).load(socialMedia.getWhite_icon_url()).into(bindViewHolder.white_icon);

            // Non-null here, because this branch is taken only for TYPE_BIND.
            SocialUserInfo socialUserInfo = socialMedia.getUser_info();
            Glide.with(context).load(socialUserInfo.getAvatar()).into(bindViewHolder.user_icon);
            bindViewHolder.user_name.setText(socialUserInfo.getUsername());

            // Posts the SocialMedia captured at bind time. This adapter does not change its list,
            // so the row stays linked until setData is called with new data.
            bindViewHolder.disconnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnalyticsInstance.getInstance(context).logClickItem("social_account_view", "disconnect_social");
                    XZEventBus.INSTANCE.submitValue("un_bind_social", socialMedia);
                }
            });

        } else {
            NotBindViewHolder notBindViewHolder = (NotBindViewHolder) holder;
            notBindViewHolder.title.setText("Verify " + captureName(socialMedia.getPlatform_name()));
            notBindViewHolder.black_tips.setText("Connect to " + captureName(socialMedia.getPlatform_name()));
            Glide.with(context).load(socialMedia.getBlack_icon_url()).into(notBindViewHolder.black_icon);
            notBindViewHolder.bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Everything that can fail is inside the try. Any exception, including no
                    // activity able to take the intent, sends the user to the in-app web view
                    // instead.
                    try {
                        PackageManager pm = context.getPackageManager();

                        // This probe intent finds which app handles web links. With
                        // MATCH_DEFAULT_ONLY, only activities that accept CATEGORY_DEFAULT are
                        // returned, and the first result's package is taken.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://"));


                        List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        String defaultBrowserPkgName = "";
                        if (resolveInfoList != null && resolveInfoList.size() > 0) {
                            ResolveInfo resolveInfo = resolveInfoList.get(0);
                            ActivityInfo info = resolveInfo.activityInfo;
                            defaultBrowserPkgName = info != null ? info.packageName : "";
                        }

                        Log.e("twitter-auth", socialMedia.getApp_authorize_url());
                        // Both values are stored before the browser opens, so they are already in
                        // KVUtils when the user comes back from authorizing.
                        KVUtils.INSTANCE.put("new_from_url", "bind");
                        KVUtils.INSTANCE.put("Platform_code", socialMedia.getPlatform_code());
                        Uri webpage = Uri.parse(socialMedia.getApp_authorize_url());

                        // The BROWSABLE and DEFAULT categories limit the target to activities that
                        // may open web links.
                        Intent oauthIntent = new Intent(Intent.ACTION_VIEW, webpage);
                        oauthIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                        oauthIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        oauthIntent.setAction(Intent.ACTION_VIEW);
                        oauthIntent.setData(webpage);
                        // If the probe found a package, the intent is pinned to it. Otherwise the
                        // browser packages in the fixed list are tried in order. If none is
                        // installed, a final fixed package is used, and if that one is missing
                        // too, startActivity throws and the catch below runs.
                        if (!StringUtils.isSpace(defaultBrowserPkgName)) {
                            oauthIntent.setPackage(defaultBrowserPkgName);
                            Log.e("jumo", "使用默认浏览器" + defaultBrowserPkgName);
                        } else {
                            if (AppUtils.isAppInstalled("com.android.chrome")) {
                                oauthIntent.setPackage("com.android.chrome");
                            } else if (AppUtils.isAppInstalled("com.mi.com.microsoft.emmx")) {
                                oauthIntent.setPackage("com.mi.com.microsoft.emmx");
                            } else if (AppUtils.isAppInstalled("org.mozilla.firefox")) {
                                oauthIntent.setPackage("org.mozilla.firefox");
                            } else if (AppUtils.isAppInstalled("com.sec.android.app.sbrowser")) {
                                oauthIntent.setPackage("com.sec.android.app.sbrowser");
                            } else if (AppUtils.isAppInstalled("com.sec.android.app.sbrowser")) {
                                oauthIntent.setPackage("com.sec.android.app.sbrowser");
                            } else if (AppUtils.isAppInstalled("com.brave.browser")) {
                                oauthIntent.setPackage("com.brave.browser");
                            } else if (AppUtils.isAppInstalled("com.duckduckgo.mobile.android")) {
                                oauthIntent.setPackage("com.duckduckgo.mobile.android");
                            } else if (AppUtils.isAppInstalled("com.kiwibrowser.browser")) {
                                oauthIntent.setPackage("com.kiwibrowser.browser");
                            } else if (AppUtils.isAppInstalled("com.mi.globalbrowser")) {
                                oauthIntent.setPackage("com.mi.globalbrowser");
                            } else if (AppUtils.isAppInstalled("com.opera.browser")) {
                                oauthIntent.setPackage("com.opera.browser");
                            } else if (AppUtils.isAppInstalled("com.opera.mini.native")) {
                                oauthIntent.setPackage("com.opera.mini.native");
                            } else if (AppUtils.isAppInstalled("com.vivaldi.browser")) {
                                oauthIntent.setPackage("com.vivaldi.browser");
                            } else {
                                oauthIntent.setPackage("com.android.chrome");
                            }
                        }
                        context.startActivity(oauthIntent);
                    } catch (Exception e) {
                        // Only this fallback path logs the connect click. The web view gets the
                        // authorization URL and the platform code as extras, with an empty title.
                        AnalyticsInstance.getInstance(context).logClickItem("social_account_view", "connect_social");
                        Intent intent = new Intent(context, CassavaWebViewActivity.class);
                        intent.putExtra("url", socialMedia.getApp_authorize_url());
                        intent.putExtra("platform_code", socialMedia.getPlatform_code());
                        intent.putExtra("title", "");
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * 将字符串首字母进行大写
     */
    private static String captureName(String name) {
        // Delegates to StringUtils.upperFirstLetter, which changes only the first character.
        return StringUtils.upperFirstLetter(name);
    }

    /**
     * 点击事件接口
     */
    public interface OnViewItemClickListener {
        void onItemClick(int position, SocialMedia socialMedia);
    }

    //绑定视图
    static class BindViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView white_icon;
        public RoundedImageView user_icon;
        public TextView user_name;
        public TextView disconnect;

        /**
         * Looks up the linked layout's views once per holder.
         */
        public BindViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            white_icon = (ImageView) view.findViewById(R.id.white_icon);
            user_icon = (RoundedImageView) view.findViewById(R.id.user_icon);
            user_name = (TextView) view.findViewById(R.id.user_name);
            disconnect = (TextView) view.findViewById(R.id.disconnect);
        }
    }

    //非绑定视图
    static class NotBindViewHolder extends RecyclerView.ViewHolder {

        /**
         * The whole-row view that receives the connect click.
         */
        public View bg;
        public ImageView black_icon;
        public TextView title;
        public TextView black_tips;

        public NotBindViewHolder(View view) {
            super(view);
            bg = view.findViewById(R.id.bg);
            black_icon = (ImageView) view.findViewById(R.id.black_icon);
            title = (TextView) view.findViewById(R.id.title);
            black_tips = (TextView) view.findViewById(R.id.black_tips);
        }
    }
}
