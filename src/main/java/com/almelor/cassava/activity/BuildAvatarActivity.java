/*
 * Lets the user compose an avatar from stacked image layers, then asks the server to build (or
 * build and mint) it and closes with a captured picture of the result. Category data arrives as a
 * "build_avatar_page_data" event: it creates one tagged image view per layer, a banner of
 * placeholder types, and a bottom pager with the variants of the type the banner has selected.
 * Each chosen variant is loaded into the matching layer and recorded in avatarTypeSelectedMap,
 * which later becomes the component map of the availability check and the build request. A
 * successful build shows a result dialog that can open a share dialog, and every closing path of
 * those dialogs calls buildAvatarFinish. That method captures the layer container, saves it, posts
 * it on the event bus and finishes the activity.
 */
package com.almelor.cassava.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.almelor.cassava.MainActivity;
import com.almelor.cassava.R;
import com.almelor.cassava.adapter.BuildAvatarBannerAdapter;
import com.almelor.cassava.adapter.BuildAvatarBottomPageViewPagerAdapter;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.base.BaseActivity;
import com.almelor.cassava.bean.BuildAvatarBannerItemBean;
import com.almelor.cassava.bean.BuildAvatarBottomVPItemBean;
import com.almelor.cassava.bean.ChooseAvatarBannerItemBean;
import com.almelor.cassava.module.avatar.bean.Avatar;
import com.almelor.cassava.module.avatar.bean.AvatarBuildInfoBean;
import com.almelor.cassava.module.avatar.bean.AvatarMintInfoBean;
import com.almelor.cassava.module.wallet.ManageWalletActivity;
import com.almelor.cassava.net.library.EasyHttp;
import com.almelor.cassava.net.library.listener.OnHttpListener;
import com.almelor.cassava.net.request.api.BuildAndMintAvatarApi;
import com.almelor.cassava.net.request.api.BuildAvatarApi;
import com.almelor.cassava.net.request.api.CheckAvatarIsExistApi;
import com.almelor.cassava.net.request.api.ChooseYourAvatarApi;
import com.almelor.cassava.net.request.exception.ResultException;
import com.almelor.cassava.net.request.model.HttpData;
import com.almelor.cassava.ui.banner.Banner;
import com.almelor.cassava.ui.banner.listener.OnBannerListener;
import com.almelor.cassava.ui.banner.listener.OnPageChangeListener;
import com.almelor.cassava.ui.commondialog.BYDialog;
import com.almelor.cassava.ui.commondialog.IDialog;
import com.almelor.cassava.ui.gradientTextView.GradientTextView;
import com.almelor.cassava.utils.BitmapUtils;
import com.almelor.cassava.utils.CasLogUtils;
import com.almelor.cassava.utils.DataService;
import com.almelor.cassava.utils.ScreenUtils;
import com.almelor.cassava.utils.ShareUtils;
import com.almelor.cassava.utils.UserUtils;
import com.almelor.cassava.viewmodel.AvatarViewModel;
import com.almelor.cassava.widget.BuildAvatarBannerPageTransformer;
import com.almelor.cassava.widget.BuildOrMintAvatarDialog;
import com.hjq.toast.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.therouter.TheRouter;
import com.yxing.ScanCodeConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the click listener for back, random, build and clear; initBottomVP wires the bottom
 * arrows separately.
 */
public class BuildAvatarActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Carousel of placeholder types; the type on its selected page decides which variants the
     * bottom pager lists.
     */
    private Banner buildBanner;

    /**
     * Created in initBuildBanner when category data arrives and null until then, which is why
     * buildOneRandom checks it first.
     */
    private BuildAvatarBannerAdapter avatarBannerAdapter;
    /**
     * Category data from the page-data event: base URL, name, image extension, components and id.
     * Every image URL and every build request here is derived from it.
     */
    private ChooseAvatarBannerItemBean myChooseAvatarBannerItemBean;
    /**
     * The type whose variants the bottom pager shows: the middle banner item at first, then
     * whatever page the banner selects.
     */
    private BuildAvatarBannerItemBean currentSelectedBannerItemBean;


    private TextView build_avatar_bottom_banner_title;
    private android.widget.ImageView build_avatar_bottom_left_arror;
    private android.widget.ImageView build_avatar_bottom_right_arror;
    private TextView build_avatar_bottom_index;
    private TextView build_avatar_bottom_index_total_count;
    private GradientTextView build_avatar_title;
    private ImageView back;
    private TextView build_one_random;
    private TextView build_avatar;
    private ViewPager2 bottom_section_vp;
    /**
     * Kept so initBottomVP can unregister the previous callback before it registers one for the
     * new adapter.
     */
    private ViewPager2.OnPageChangeCallback bottomPageChangeCallback;
    /**
     * Holds one RoundedImageView per layer, each tagged with its layer type. Selection, random and
     * clear all find layers by that tag, and the finish and result flows capture this view as the
     * avatar bitmap.
     */
    private ConstraintLayout build_avatar_icon_container;
    private ImageView build_avatar_clear;
    /**
     * True once every type has a choice, set by the "selected all" event or by a random build. The
     * build paths and the rebuild dialog return early while it is false.
     */
    private boolean bannerItemSelectAll = false;
    /**
     * True once any choice exists. It decides whether back, random and clear ask for confirmation
     * first.
     */
    private boolean bannerItemSelectOneAtLest = false;

    /**
     * Tag of the background layer; an OUTLINE layer is inserted just before every entry equal to
     * it.
     */
    private static final String BACKGROUND = "background";
    /**
     * Tag of the extra layer that shows the category placeholder image; its value is used as it
     * stands.
     */
    private static final String OUTLINE = "lunkuo";
    /**
     * Separator of the category's component_types string.
     */
    private static final String COMMA = ",";


    /**
     * Maps a layer type to the chosen 1-based variant number, one entry per type. A later pick for
     * the same type overwrites the earlier one, and clearAll empties it.
     */
    private Map<String, Integer> avatarTypeSelectedMap = new HashMap<String, Integer>();
    private AvatarViewModel avatarViewModel;
    /**
     * Cached from the view model's mint LiveData.
     */
    private AvatarMintInfoBean mintInfoBean;
    /**
     * Cached from the view model's build LiveData and handed to the build-or-mint dialog as
     * "build_info".
     */
    private AvatarBuildInfoBean buildInfoBean;

    /**
     * Read from the "rebuild_flag" intent extra, false when the extra is absent.
     */
    private boolean isRebuilder = false;

    /**
     * Replaced in initDate by the "build_finish" extra, which defaults to 0, so the initial 1
     * never survives. A value of 1 makes buildAvatarFinish open AvatarActivity before finishing.
     */
    private int buildFinish = 1;

    /**
     * Guard that lets buildAvatarFinish run once, although dialog buttons, dismiss listeners and
     * the countdown can each call it. It is reset only when the capture fails.
     */
    private boolean finishFlowStarted = false;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_build_avatar;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        back = findViewById(R.id.back);
        build_one_random = findViewById(R.id.build_one_random);
        buildBanner = findViewById(R.id.build_avatar_banner);
        build_avatar_title = findViewById(R.id.build_avatar_title);
        build_avatar = findViewById(R.id.build_avatar);

        build_avatar_bottom_banner_title = findViewById(R.id.build_avatar_bottom_banner_title);

        bottom_section_vp = findViewById(R.id.build_avatar_bottom_section_vp);

        build_avatar_bottom_left_arror = findViewById(R.id.build_avatar_bottom_left_arror);
        build_avatar_bottom_index = findViewById(R.id.build_avatar_bottom_index);
        build_avatar_bottom_index_total_count = findViewById(R.id.build_avatar_bottom_index_total_count);
        build_avatar_bottom_right_arror = findViewById(R.id.build_avatar_bottom_right_arror);

        build_avatar_icon_container = findViewById(R.id.build_avatar_icon_container);
        build_avatar_clear = findViewById(R.id.build_avatar_clear);

        back.setOnClickListener(this);
        build_one_random.setOnClickListener(this);
        build_avatar.setOnClickListener(this);
        build_avatar_clear.setOnClickListener(this);

    }

    /**
     * Rebuilds the bottom pager for one type's variants. It runs each time the banner selects a
     * type, so it replaces the adapter, resets title, arrows and index to page one, and rebinds
     * the arrows to the new adapter.
     */
    private void initBottomVP(List<BuildAvatarBottomVPItemBean> bottomVPItemBeans) {

        BuildAvatarBottomPageViewPagerAdapter adapter = new BuildAvatarBottomPageViewPagerAdapter(BuildAvatarActivity.this, bottomVPItemBeans);
        adapter.setItemClickListener(new BuildAvatarBottomPageViewPagerAdapter.OnBottomViewPagerItemClickListener() {
            @Override
            public void onItemClick(int pagePosition, int position, BuildAvatarBottomVPItemBean buildAvatarBottomVPItemBean) {

                // Logs the picked variant's id, type and URL.
                String s = "imgId-> " + buildAvatarBottomVPItemBean.getImgId() + " type-> " + buildAvatarBottomVPItemBean.getType() + " iconUrl->" + buildAvatarBottomVPItemBean.getIconUrl();
                CasLogUtils.Companion.logI(s);

                // Records the pick; for example, choosing variant 3 after variant 1 of the same
                // type leaves only type=3 in the map.
                avatarTypeSelectedMap.put(buildAvatarBottomVPItemBean.getType(), buildAvatarBottomVPItemBean.getImgId());
                //bottom vp激活当前选中,复位其他
                XZEventBus.INSTANCE.submitValue("build_avatar_bottom_item_state_change", buildAvatarBottomVPItemBean);
                //banner vp 激活该状态

                avatarBannerAdapter.notifyDataChange(currentSelectedBannerItemBean);

                //替换当前图片
                String iconUrl = buildAvatarBottomVPItemBean.getIconUrl();
                String type = buildAvatarBottomVPItemBean.getType();

                // Loads the variant into every layer whose tag equals the type, ignoring case,
                // with the loading drawable as thumbnail. The cast assumes the container holds
                // only the RoundedImageViews added by the page-data observer.
                int childCount = build_avatar_icon_container.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    RoundedImageView childAt = (RoundedImageView) build_avatar_icon_container.getChildAt(i);
                    if (((String) childAt.getTag()).equalsIgnoreCase(type)) {
                        Glide.with(BuildAvatarActivity.this)
                                .load(iconUrl)
                                .thumbnail(Glide.with(BuildAvatarActivity.this).load(R.drawable.loading))
                                .into(childAt);
                    }
                }

            }
        });
        // The offscreen limit equals the page count, so every variant page stays built while the
        // user swipes.
        bottom_section_vp.setOffscreenPageLimit(adapter.getItemCount());
        bottom_section_vp.setAdapter(adapter);

        //重置到第一个
        build_avatar_bottom_banner_title.setText(currentSelectedBannerItemBean.getType());
        // A new adapter starts on page 0, so the left arrow is shown disabled and the right arrow
        // enabled.
        build_avatar_bottom_left_arror.setImageResource(R.mipmap.left_arror_disable);
        build_avatar_bottom_right_arror.setImageResource(R.mipmap.right_arror_enable);
        // The index shown is 1-based.
        build_avatar_bottom_index.setText("1");
        //设置类型的总数量
        build_avatar_bottom_index_total_count.setText(String.valueOf(adapter.getItemCount()));


        // Without this, each banner change would stack another callback that still refers to an
        // older adapter.
        if (bottomPageChangeCallback != null) {
            bottom_section_vp.unregisterOnPageChangeCallback(bottomPageChangeCallback);
        }
        bottomPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // First page disables left, last page disables right, and any page between enables
                // both. With a single page, position 0 takes the first branch, so the right arrow
                // stays enabled.
                if (position == 0) {
                    build_avatar_bottom_left_arror.setImageResource(R.mipmap.left_arror_disable);
                    build_avatar_bottom_right_arror.setImageResource(R.mipmap.right_arror_enable);
                } else if (position == adapter.getItemCount() - 1) {
                    build_avatar_bottom_left_arror.setImageResource(R.mipmap.left_arror_enable);
                    build_avatar_bottom_right_arror.setImageResource(R.mipmap.right_arror_disable);
                } else {
                    build_avatar_bottom_left_arror.setImageResource(R.mipmap.left_arror_enable);
                    build_avatar_bottom_right_arror.setImageResource(R.mipmap.right_arror_enable);
                }
                // Converts the 0-based page to the 1-based index shown, e.g. position 2 shows "3".
                build_avatar_bottom_index.setText(String.valueOf(position + 1));

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        };
        bottom_section_vp.registerOnPageChangeCallback(bottomPageChangeCallback);

        build_avatar_bottom_left_arror.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back one page and clamps at 0; from page 1 curItem is 0, which fails ">
                // 0", so the else branch selects 0 anyway.
                int curItem = bottom_section_vp.getCurrentItem() - 1;
                if (curItem > 0) {
                    bottom_section_vp.setCurrentItem(curItem);
                } else {
                    bottom_section_vp.setCurrentItem(0);
                }
            }
        });
        build_avatar_bottom_right_arror.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps forward one page and clamps at the last; with 5 pages on page 3, curItem 4
                // is not below 4, so the else branch selects 4.
                int curItem = bottom_section_vp.getCurrentItem() + 1;
                if (curItem < (adapter.getItemCount() - 1)) {
                    bottom_section_vp.setCurrentItem(curItem);
                } else {
                    bottom_section_vp.setCurrentItem(adapter.getItemCount() - 1);
                }
            }
        });

        build_avatar_bottom_banner_title.setText(currentSelectedBannerItemBean.getType());
    }

    @Override
    protected void initDate(Bundle savedInstanceStat) {

        avatarViewModel = new ViewModelProvider(this).get(AvatarViewModel.class);
        isRebuilder = getIntent().getBooleanExtra("rebuild_flag", false);
        // A missing extra gives 0, so AvatarActivity is opened only when a caller passes 1.
        buildFinish = getIntent().getIntExtra("build_finish", 0);

        // On "selected all", marks the avatar complete and turns the build button black on blue.
        XZEventBus.INSTANCE.observe(this, "build_avatar_selected_all", true, false, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                bannerItemSelectAll = true;
                build_avatar.setTextColor(getResources().getColor(R.color.black));
                build_avatar.setBackground(getDrawable(R.drawable.bg_corner_blue_10));
            }
        });
        // On "selected one at least", a later back, random or clear asks for confirmation first.
        XZEventBus.INSTANCE.observe(this, "build_avatar_selected_one_at_lest", true, false, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                bannerItemSelectOneAtLest = true;
            }
        });
        // Builds the whole editor from the category: the layer views, the outline image, the
        // banner, the first bottom pager and, if requested, a random build.
        XZEventBus.INSTANCE.observe(this, "build_avatar_page_data", false, true, new Observer<ChooseAvatarBannerItemBean>() {
            @Override
            public void onChanged(ChooseAvatarBannerItemBean chooseAvatarBannerItemBean) {
                myChooseAvatarBannerItemBean = chooseAvatarBannerItemBean;

                // Splits the types, inserts OUTLINE before each background, then reverses the
                // list. For example, "background,body,eyes" gives [lunkuo, background, body,
                // eyes], reversed to [eyes, body, background, lunkuo]. Views added later draw
                // above earlier ones, so the first listed types end up on top.
                String[] componentTypeList = chooseAvatarBannerItemBean.getComponent_types().split(COMMA);
                List<String> layers = new ArrayList<>();

                for (String s : componentTypeList) {
                    if (s.equalsIgnoreCase(BACKGROUND)) {
                        //在其内侧插入一个轮廓
                        layers.add(OUTLINE);
                    }
                    layers.add(s);
                }
                Collections.reverse(layers);
                for (int i = 0; i < layers.size(); i++) {
                    String ss = layers.get(i);

                    // All four edges are pinned to the parent at match-parent size, so every layer
                    // covers the container exactly and the layers overlap.
                    ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                    layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                    layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                    layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                    RoundedImageView roundedImageView = new RoundedImageView(BuildAvatarActivity.this);
                    roundedImageView.setLayoutParams(layoutParams);
                    roundedImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    roundedImageView.setOval(false);
                    // 20 dp corners, in line with the background drawable's radius.
                    roundedImageView.setCornerRadius(ScreenUtils.dip2px(BuildAvatarActivity.this,20));
                    // The tag is the layer type that every later lookup compares against.
                    roundedImageView.setTag(ss);

                    // The background layer starts with the white rounded drawable; clearAll
                    // restores the same drawable.
                    if(ss.equalsIgnoreCase(BACKGROUND)){
                        //设置背景色
                        roundedImageView.setBackground(getResources().getDrawable(R.drawable.bg_corlor_white_corner_20));
                    }

                    build_avatar_icon_container.addView(roundedImageView);
                }

                build_avatar_title.setText(myChooseAvatarBannerItemBean.getStoryName());
                // The OUTLINE layer gets the category placeholder at
                // base/category/name/placeholder.ext.
                int childCount = build_avatar_icon_container.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    RoundedImageView childAt = (RoundedImageView) build_avatar_icon_container.getChildAt(i);
                    if (((String) childAt.getTag()).equalsIgnoreCase(OUTLINE)) {
                        //如果是轮廓，设置icon
                        String q = chooseAvatarBannerItemBean.getBase_url() + "/category/" + chooseAvatarBannerItemBean.getName() + "/placeholder." + chooseAvatarBannerItemBean.getImage_ext();
                        Glide.with(BuildAvatarActivity.this)
                                .load(q)
                                .thumbnail(Glide.with(BuildAvatarActivity.this).load(R.drawable.loading))
                                .into(childAt);
                    }
                }


                // Makes one unselected banner item per placeholder type, previewing image 1 at
                // base/category/name/placeholder/type/1.ext.
                List<ChooseYourAvatarApi.Bean.Categories.Placeholders> placeholders = chooseAvatarBannerItemBean.getPlaceholders();
                List<BuildAvatarBannerItemBean> bannerItemBeans = new ArrayList<>();
                for (ChooseYourAvatarApi.Bean.Categories.Placeholders placeholder : placeholders) {
                    String type = placeholder.getType();
                    String url = chooseAvatarBannerItemBean.getBase_url() + "/category/"
                            + chooseAvatarBannerItemBean.getName()
                            + "/placeholder/"
                            + type
                            + "/1"
                            + "."
                            + chooseAvatarBannerItemBean.getImage_ext();

                    bannerItemBeans.add(new BuildAvatarBannerItemBean(type, url, false));
                }
                // Must run before the component loop below, because initBuildBanner sets
                // currentSelectedBannerItemBean, which that loop reads.
                initBuildBanner(bannerItemBeans);

                // Finds the component whose type matches the selected banner item and lists its
                // variants. A count of 3 gives URLs ending /component/type/1, /2 and /3.
                List<ChooseYourAvatarApi.Bean.Categories.Components> components = chooseAvatarBannerItemBean.getComponents();
                for (ChooseYourAvatarApi.Bean.Categories.Components component : components) {
                    if (currentSelectedBannerItemBean.getType().equalsIgnoreCase(component.getType())) {
                        String type = component.getType();
                        int count = component.getCount();
                        List<BuildAvatarBottomVPItemBean> bottom_data = new ArrayList<>();
                        for (int i = 0; i < count; i++) {
                            String url = chooseAvatarBannerItemBean.getBase_url() + "/category/"
                                    + chooseAvatarBannerItemBean.getName()
                                    + "/component/"
                                    + type
                                    + "/"
                                    + (i + 1)
                                    + "."
                                    + chooseAvatarBannerItemBean.getImage_ext();
                            // The id i + 1 equals the number in the URL and is the value later
                            // stored in avatarTypeSelectedMap.
                            bottom_data.add(new BuildAvatarBottomVPItemBean(i + 1, type, url, false));
                        }
                        initBottomVP(bottom_data);
                    }
                }

                // A random category fills every layer at once; the banner adapter already exists,
                // so buildOneRandom passes its null check.
                if (chooseAvatarBannerItemBean.isRandom()) {
                    buildOneRandom();
                }

            }
        });

        // Caches mint info whenever the view model publishes it.
        avatarViewModel.getAvatarMintBeanLiveData().observe(this, new Observer<AvatarMintInfoBean>() {
            @Override
            public void onChanged(AvatarMintInfoBean avatarMintInfoBean) {
                mintInfoBean = avatarMintInfoBean;
            }
        });

        // Caches build info for the build-or-mint dialog.
        avatarViewModel.getAvatarBuildBeanLiveData().observe(this, new Observer<AvatarBuildInfoBean>() {
            @Override
            public void onChanged(AvatarBuildInfoBean avatarBuildInfoBean) {
                buildInfoBean = avatarBuildInfoBean;
            }
        });

        // Starts both fetches; their results arrive through the two observers above.
        avatarViewModel.getBuildInfo(this);
        avatarViewModel.getMintInfo(this);
    }

    /**
     * Sets up the placeholder carousel, starts it on the middle item and rebuilds the bottom pager
     * whenever the selected page changes.
     */
    private void initBuildBanner(List<BuildAvatarBannerItemBean> bannerItemBeans) {

        //设置banner translationX + 间距
        buildBanner.setTranslationX(-ScreenUtils.dip2px(BuildAvatarActivity.this, 35));

        avatarBannerAdapter = new BuildAvatarBannerAdapter(bannerItemBeans);
        // realCount sets both the offscreen limit and the start position.
        int realCount = avatarBannerAdapter.getRealCount();
        ViewPager2 viewPager2 = buildBanner.getViewPager2();
        viewPager2.setOffscreenPageLimit(realCount);
        // A ViewPager2's first child is its internal RecyclerView. Its 160 dp top and bottom
        // padding, with clipping off, leaves room for neighbouring pages to show in the padded
        // area.
        RecyclerView recyclerView = (RecyclerView) viewPager2.getChildAt(0);
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(0, ScreenUtils.dip2px(BuildAvatarActivity.this, 160), 0, ScreenUtils.dip2px(BuildAvatarActivity.this, 160));
        // Starts on the middle item: 5 items give index 2, 4 items also give index 2.
        buildBanner.setStartPosition(realCount / 2)
                .setAdapter(avatarBannerAdapter).addBannerLifecycleObserver(BuildAvatarActivity.this)
                .setPageTransformer(new BuildAvatarBannerPageTransformer(ScreenUtils.dip2px(BuildAvatarActivity.this, 15)))
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        //更新选中的类型并刷新底部列表
                        BuildAvatarBannerItemBean currentBannerItemBean = bannerItemBeans.get(position);
                        // The page position indexes bannerItemBeans directly and becomes the
                        // selected type.
                        currentSelectedBannerItemBean = currentBannerItemBean;

                        // Rebuilds the bottom pager for the newly selected type, using the same
                        // URL scheme as the page-data observer.
                        List<ChooseYourAvatarApi.Bean.Categories.Components> components = myChooseAvatarBannerItemBean.getComponents();
                        for (ChooseYourAvatarApi.Bean.Categories.Components component : components) {
                            if (currentSelectedBannerItemBean.getType().equalsIgnoreCase(component.getType())) {
                                String type = component.getType();
                                int count = component.getCount();
                                List<BuildAvatarBottomVPItemBean> bottom_data = new ArrayList<>();
                                for (int i = 0; i < count; i++) {
                                    String url = myChooseAvatarBannerItemBean.getBase_url() + "/category/"
                                            + myChooseAvatarBannerItemBean.getName()
                                            + "/component/"
                                            + type
                                            + "/"
                                            + (i + 1)
                                            + "."
                                            + myChooseAvatarBannerItemBean.getImage_ext();
                                    bottom_data.add(new BuildAvatarBottomVPItemBean(i + 1, type, url, false));
                                }
                                initBottomVP(bottom_data);
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                }).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object adapter, int curItem) {
                // Tapping a banner item scrolls the pager to it.
                viewPager2.setCurrentItem(curItem);
            }
        });
        // Uses the same middle index as the start position, so the first bottom pager matches the
        // page the banner shows.
        currentSelectedBannerItemBean = bannerItemBeans.get(realCount / 2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                //离开提示
                if (bannerItemSelectOneAtLest) {
                    showExitDia();
                } else {
                    finish();
                }

                break;
            case R.id.build_one_random:
                if (bannerItemSelectOneAtLest) {
                    showRandomTipsDia();
                } else {
                    buildOneRandom();
                }
                break;
            case R.id.build_avatar:
                showCBTipsDia();
                break;

            case R.id.build_avatar_clear:
                //clear
                if (bannerItemSelectOneAtLest) {
                    showClearDia();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Full-width bottom dialog that closes only through its buttons. Continue calls
     * startBuildAvatar, which itself returns unless every type is chosen.
     */
    private void showCBTipsDia() {
        new BYDialog.Builder(this)
                .setDialogView(R.layout.cassava_dialog)
                .setScreenWidthP(1f)
                .setGravity(Gravity.BOTTOM)
                .setWindowBackgroundP(0.7f)
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {

                        ImageView dia_close = view.findViewById(R.id.dia_close);
                        ImageView img_tips = view.findViewById(R.id.img_tips);
                        TextView title = view.findViewById(R.id.title);
                        TextView content = view.findViewById(R.id.content);
                        TextView left = view.findViewById(R.id.btn_left);
                        // Only the title is shown; the body text is hidden.
                        content.setVisibility(View.GONE);
                        TextView right = view.findViewById(R.id.btn_right);
                        img_tips.setImageResource(R.mipmap.icon_send_success);

                        title.setText("Are you sure save the new avatar?");
                        left.setText("Cancel");
                        right.setText("Continue");

                        dia_close.setOnClickListener(v -> dialog.dismiss());
                        left.setOnClickListener(v -> dialog.dismiss());
                        right.setOnClickListener(v -> {
                            dialog.dismiss();
                            startBuildAvatar();
                        });
                    }
                }).show();
    }

    /**
     * Does nothing unless every type is chosen; Continue chains into the save confirmation.
     */
    private void showRebuildTipsDia() {
        if (!bannerItemSelectAll) {
            return;
        }
        new BYDialog.Builder(this)
                .setDialogView(R.layout.rebuild_avatar_dialog)
                .setScreenWidthP(0.95f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.7f)
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        ImageView dia_close = view.findViewById(R.id.dia_close);

                        TextView left = view.findViewById(R.id.btn_left);

                        TextView right = view.findViewById(R.id.btn_right);


                        dia_close.setOnClickListener(v -> dialog.dismiss());
                        left.setOnClickListener(v -> dialog.dismiss());
                        right.setOnClickListener(v -> {
                            dialog.dismiss();
                            showCBTipsDia();
                        });
                    }
                }).show();

    }

    /**
     * Hides the clear button, captures the layer container 500 ms later, saves it to media,
     * restores the button, posts "build_avatar_finish" with the bitmap, then finishes the
     * activity. When buildFinish is 1 it opens AvatarActivity first.
     */
    private void buildAvatarFinish() {
        if (finishFlowStarted) {
            return;
        }
        finishFlowStarted = true;

        // The countdown TimerTask can call this method from its timer thread, so the view change
        // is posted to the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                build_avatar_clear.setVisibility(View.INVISIBLE);
            }
        });

        // The capture runs on the main looper 500 ms later, after the INVISIBLE change posted
        // above.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapUtils.getBitmapFromView(BuildAvatarActivity.this, build_avatar_icon_container);
                // On a failed capture the guard is cleared so a later call can try again; the
                // clear button stays hidden.
                if (bitmap == null) {
                    finishFlowStarted = false;
                    return;
                }

                BitmapUtils.save2Media(BuildAvatarActivity.this, bitmap);
                //fragment刷新
                build_avatar_clear.setVisibility(View.VISIBLE);
                // Hands the captured bitmap to listeners of "build_avatar_finish".
                XZEventBus.INSTANCE.submitValue("build_avatar_finish", bitmap);

                if(buildFinish==1){
                    //直接进avatar页面
                    Intent intent = new Intent(BuildAvatarActivity.this,AvatarActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        }, 500);

    }

    /**
     * Returns unless every type is chosen. It copies the selections into a type-to-image_id map
     * and posts an availability check behind a loading dialog. Available leads to
     * requestBuildAvatar; unavailable shows the not-available dialog; a null result or a failure
     * only hides the loading dialog.
     */
    private void startBuildAvatar() {
        if (!bannerItemSelectAll) {
            return;
        }
        Map<String, CheckAvatarIsExistApi.AvatarItemBean> components = new HashMap<>();
        CheckAvatarIsExistApi checkAvatarIsExistApi = new CheckAvatarIsExistApi();
        // The category id goes into both the check and the later build request.
        int categoryId = myChooseAvatarBannerItemBean.getId();
        checkAvatarIsExistApi.setCategory_id(categoryId);
        for (Map.Entry<String, Integer> entry : avatarTypeSelectedMap.entrySet()) {
            String type = entry.getKey();
            Integer imgId = entry.getValue();

            CasLogUtils.Companion.logI("key-> " + type + ": value-> " + imgId);

            CheckAvatarIsExistApi.AvatarItemBean avatarItemBean = new CheckAvatarIsExistApi.AvatarItemBean();
            avatarItemBean.setImage_id(imgId);
            components.put(type, avatarItemBean);
        }
        // The same components map is passed on to requestBuildAvatar, so the build sends exactly
        // what was checked.
        checkAvatarIsExistApi.setComponents(components);
        showLoadingDialog();
        EasyHttp.post(this)
                .api(checkAvatarIsExistApi)
                .request(new OnHttpListener<HttpData<CheckAvatarIsExistApi.CheckAvatarResultBean>>() {
                    @Override
                    public void onSucceed(HttpData<CheckAvatarIsExistApi.CheckAvatarResultBean> result) {
                        dismissDialog();
                        if (result != null && result.getData() != null) {
                            if (result.getData().isAvailable()) {
                                //build avatar
                                requestBuildAvatar(categoryId, components);
                            } else {
                                //not available
                                showAvatarNotAvailableTipsDia();
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        e.printStackTrace();
                        dismissDialog();
                    }
                });
    }

    /**
     * Sends the build request. A successful response is still tested for the NOT_ENOUGH_BALANCE
     * code first; otherwise data triggers "web_view_refresh" and the result dialog, and missing
     * data shows the failed dialog.
     */
    private void requestBuildAvatar(int categoryId, Map<String, CheckAvatarIsExistApi.AvatarItemBean> components) {

        BuildAvatarApi buildAvatarApi = new BuildAvatarApi().setCategory_id(categoryId)
                .setComponents(components);

        EasyHttp.post(this)
                .api(buildAvatarApi)
                .request(new OnHttpListener<HttpData<Avatar>>() {
                    @Override
                    public void onSucceed(HttpData<Avatar> result) {

                        if(result.getCode().equalsIgnoreCase("NOT_ENOUGH_BALANCE")){
                            //CB不够
                            showCBNotEnoughTipsDia();
                        }else{
                            if (result != null && result.getData() != null) {
                                XZEventBus.INSTANCE.submitValue("web_view_refresh","");
                                // false marks this as a plain build, so the result dialog keeps
                                // its default status icon.
                                showBuildResult(result.getData(),false);
                            } else {
                                showBuildFailedDia();
                            }
                        }
                    }
                    // The server refuses a build it can't pay for with NOT_ENOUGH_BALANCE; any
                    // other failure is shown as the build-failed dialog.
                    @Override
                    public void onFail(Exception e) {
                        e.printStackTrace();
                        if (e instanceof ResultException && "NOT_ENOUGH_BALANCE".equalsIgnoreCase(((ResultException) e).getHttpData().getCode())) {
                            showCBNotEnoughTipsDia();
                        } else {
                            showBuildFailedDia();
                        }
                    }
                });
    }

    /**
     * Centered balance dialog whose text and buttons depend on whether the user has an icon URL.
     * Without one it shows how to earn CB and a single "ok". With one, "To earn CB" posts
     * "to_earn_cb", finishes back to MainActivity (keeping it) and routes to "/tasks".
     */
    private void showCBNotEnoughTipsDia() {
        new BYDialog.Builder(BuildAvatarActivity.this)
                .setDialogView(R.layout.cassava_dialog)
                .setScreenWidthP(0.95f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.7f)
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        ImageView dia_close = view.findViewById(R.id.dia_close);
                        TextView title = view.findViewById(R.id.title);
                        TextView content = view.findViewById(R.id.content);
                        TextView left = view.findViewById(R.id.btn_left);
                        TextView right = view.findViewById(R.id.btn_right);

                        title.setText("Sorry, CB balance is insufficient");
                        // Orange title.
                        title.setTextColor(Color.parseColor("#FFA100"));
                        // Read once, so the text, the buttons and the click branch all agree on
                        // the same value.
                        String userIcon = UserUtils.INSTANCE.getIconUrl();
                        if(TextUtils.isEmpty(userIcon)){
                            //未绑定
                            content.setText("To earn CB by following: \n \nDaily Check-in(in Home page)\nVerify Social Media Account(in Me page)");
                        }else{
                            content.setText("Do you want to earn CB?");
                        }

                        if(TextUtils.isEmpty(userIcon)){
                            left.setVisibility(View.GONE);
                            right.setText("ok");
                        }else{
                            left.setVisibility(View.VISIBLE);
                            left.setText("Not now");
                            right.setText("To earn CB");
                        }

                        dia_close.setOnClickListener(v -> dialog.dismiss());
                        left.setOnClickListener(v -> dialog.dismiss());
                        right.setOnClickListener(v -> {
                            if(TextUtils.isEmpty(userIcon)){
                                dialog.dismiss();
                            }else{
                                dialog.dismiss();
                                XZEventBus.INSTANCE.submitValue("to_earn_cb","");
                                ActivityUtils.finishToActivity(MainActivity.class,false);
                                TheRouter.build("/tasks").navigation();
                            }
                        });
                    }
                }).show();
    }

    /**
     * The open failed or success dialog; only those two methods assign it, so diaDismiss can close
     * it from a button or from the timer.
     */
    private BYDialog byDialog;

    /**
     * Top-aligned dialog 150 dp from the top. Its countdown is started with false, so it closes
     * itself after about 5 s without starting the finish flow.
     */
    private void showBuildFailedDia() {
        byDialog= new BYDialog.Builder(BuildAvatarActivity.this)
                .setDialogView(R.layout.build_avatar_failed_dialog_layout)
                .setScreenWidthP(0.95f)
                .setGravity(Gravity.TOP)
                .setMarginTop(ScreenUtils.dip2px(BuildAvatarActivity.this,150))
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        ImageView dia_close = view.findViewById(R.id.dia_close);
                        TextView build_avatar_count_down = view.findViewById(R.id.build_avatar_count_down);

                        countDownTimer(build_avatar_count_down,false);

                        dia_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                diaDismiss();
                            }
                        });
                    }
                }).show();
    }

    /**
     * Top-aligned success dialog whose countdown is started with true. The view button, the close
     * button and the end of the countdown each dismiss it and call buildAvatarFinish, which
     * returns early on repeat calls.
     */
    private void showBuildSuccessDia(Avatar avatarInfo) {
        byDialog= new BYDialog.Builder(BuildAvatarActivity.this)
                .setDialogView(R.layout.build_avatar_success_dialog_layout)
                .setScreenWidthP(0.95f)
                .setGravity(Gravity.TOP)
                .setMarginTop(ScreenUtils.dip2px(BuildAvatarActivity.this,150))
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        ImageView dia_close = view.findViewById(R.id.dia_close);
                        TextView build_avatar_count_down = view.findViewById(R.id.build_avatar_count_down);
                        TextView avatar_build_view = view.findViewById(R.id.avatar_build_view);


                        countDownTimer(build_avatar_count_down,true);
                        avatar_build_view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                diaDismiss();
                                buildAvatarFinish();
                            }
                        });

                        dia_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                diaDismiss();
                                buildAvatarFinish();
                            }
                        });
                    }
                }).show();
    }



    /**
     * Seconds left, shared between countDownTimer and its task; reset to 5 for each countdown.
     */
    private int num = 5;
    /**
     * The running countdown; diaDismiss cancels it and sets it to null.
     */
    private Timer timer = null;


    /**
     * Cancels the timer before dismissing, so no later tick acts on a dialog that is gone. Both
     * the timer thread and click handlers call it.
     */
    private void diaDismiss(){
        if(timer!=null){
            timer.cancel();
            timer=null;
        }
        if (byDialog!=null){
            byDialog.dismiss();
        }
    }

    /**
     * Ticks once a second, starting one second after the call. Trace: num 5 shows "4s" after 1 s,
     * and so on, until after 5 s num reaches 0, the dialog is dismissed, the finish flow runs when
     * requested, and "0s" is posted.
     */
    private void countDownTimer(TextView tv,boolean isBuildAvatarSuccess){

        timer = new Timer();
        num = 5;
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Decrements before the check, so the fifth tick is the one that reaches 0.
                num--;
                if(num<=0){
                    diaDismiss();
                    if(isBuildAvatarSuccess){
                        buildAvatarFinish();
                    }
                }
                // Snapshot of this tick's value, because num may change again before the posted
                // runnable runs.
                final int shown = num;
                // TimerTask runs on the Timer's own thread, so the label update goes through the
                // main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        tv.setText(shown+"s");
                    }
                });

            }
        };
        // First run after 1000 ms, then every 1000 ms.
        timer.schedule(timerTask,1000,1000);
    }

    /**
     * Single-button dialog for a combination that is already taken; closing it returns to editing
     * with every selection kept.
     */
    private void showAvatarNotAvailableTipsDia() {
        new BYDialog.Builder(BuildAvatarActivity.this)
                .setDialogView(R.layout.cassava_dialog)
                .setScreenWidthP(0.95f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.7f)
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        ImageView dia_close = view.findViewById(R.id.dia_close);
                        TextView title = view.findViewById(R.id.title);
                        TextView content = view.findViewById(R.id.content);
                        TextView left = view.findViewById(R.id.btn_left);
                        left.setVisibility(View.GONE);
                        TextView right = view.findViewById(R.id.btn_right);

                        title.setText("The current avatar has been built out");
                        content.setText("Please try again with a new combination");
                        right.setText("Continue edit");

                        dia_close.setOnClickListener(v -> dialog.dismiss());
                        right.setOnClickListener(v -> dialog.dismiss());
                    }
                }).show();
    }

    /**
     * Confirmation before a random build overwrites every layer chosen so far.
     */
    private void showRandomTipsDia() {
        new BYDialog.Builder(BuildAvatarActivity.this)
                .setDialogView(R.layout.cassava_dialog)
                .setScreenWidthP(1f)
                .setGravity(Gravity.BOTTOM)
                .setWindowBackgroundP(0.7f)
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        ImageView dia_close = view.findViewById(R.id.dia_close);
                        TextView title = view.findViewById(R.id.title);
                        TextView content = view.findViewById(R.id.content);
                        TextView left = view.findViewById(R.id.btn_left);
                        TextView right = view.findViewById(R.id.btn_right);

                        title.setText("Your avatar will be burnt.");
                        content.setText("Please don't click on \"Continue Random\" if you want to keep the avatar you are building.");
                        left.setText("Cancel");
                        right.setText("Continue Random");

                        dia_close.setOnClickListener(v -> dialog.dismiss());
                        left.setOnClickListener(v -> dialog.dismiss());
                        right.setOnClickListener(v -> {
                            dialog.dismiss();
                            buildOneRandom();
                        });
                    }
                }).show();
    }

    /**
     * Confirmation before clearAll discards every selection.
     */
    private void showClearDia() {
        new BYDialog.Builder(BuildAvatarActivity.this)
                .setDialogView(R.layout.cassava_dialog)
                .setScreenWidthP(0.95f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.7f)
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        ImageView dia_close = view.findViewById(R.id.dia_close);
                        TextView title = view.findViewById(R.id.title);
                        TextView content = view.findViewById(R.id.content);
                        TextView left = view.findViewById(R.id.btn_left);
                        TextView right = view.findViewById(R.id.btn_right);

                        title.setText("Your avatar will be burnt.");
                        content.setText("Please don't click on \"Clear all\" if you want to keep the avatar you are building.");
                        left.setText("Cancel");
                        right.setText("Clear all");

                        dia_close.setOnClickListener(v -> dialog.dismiss());
                        left.setOnClickListener(v -> dialog.dismiss());
                        right.setOnClickListener(v -> {
                            dialog.dismiss();
                            clearAll();
                        });
                    }
                }).show();
    }

    /**
     * Returns before category data has created the banner adapter. Otherwise it marks every type
     * chosen, turns the build button black on green, resets the banner and bottom item states, and
     * picks a random variant per component.
     */
    private void buildOneRandom() {
        if (avatarBannerAdapter == null) return;

        bannerItemSelectAll = true;
        bannerItemSelectOneAtLest = true;
        build_avatar.setTextColor(getResources().getColor(R.color.black));
        build_avatar.setBackground(getDrawable(R.drawable.bg_corner_green_10));

        avatarBannerAdapter.dataAllSelected();
        XZEventBus.INSTANCE.submitValue("build_avatar_bottom_item_state_reset", "reset");

        List<ChooseYourAvatarApi.Bean.Categories.Components> components = myChooseAvatarBannerItemBean.getComponents();
        for (ChooseYourAvatarApi.Bean.Categories.Components component : components) {

            String type = component.getType();
            int count = component.getCount();

            // nextInt(count) gives 0..count-1, so a count of 4 yields 1..4. The count must be
            // positive, because nextInt throws IllegalArgumentException for 0.
            int rand = new Random().nextInt(count) + 1;
            // Overwrites any earlier pick of this type, so the request always sends the random
            // choice.
            avatarTypeSelectedMap.put(type, rand);

            String url = myChooseAvatarBannerItemBean.getBase_url() + "/category/"
                    + myChooseAvatarBannerItemBean.getName()
                    + "/component/"
                    + type
                    + "/"
                    + rand
                    + "."
                    + myChooseAvatarBannerItemBean.getImage_ext();

            BuildAvatarBottomVPItemBean buildAvatarBottomVPItemBean = new BuildAvatarBottomVPItemBean(rand, type, url, true);

            //替换当前图片
            int childCount = build_avatar_icon_container.getChildCount();
            for (int i = 0; i < childCount; i++) {
                RoundedImageView childAt = (RoundedImageView) build_avatar_icon_container.getChildAt(i);
                if (((String) childAt.getTag()).equalsIgnoreCase(type)) {
                    Glide.with(BuildAvatarActivity.this)
                            .load(url)
                            .thumbnail(Glide.with(BuildAvatarActivity.this).load(R.drawable.loading))
                            .into(childAt);
                }
            }
        }
    }

    /**
     * Returns the editor to its empty state: both flags false, map emptied, build button white on
     * gray, and banner and bottom items reset. The OUTLINE layer reloads the placeholder, the
     * background loses its image but gets the white drawable back, and every other layer is left
     * empty.
     */
    private void clearAll() {
        bannerItemSelectAll = false;
        bannerItemSelectOneAtLest = false;
        avatarTypeSelectedMap.clear();
        build_avatar.setTextColor(getResources().getColor(R.color.white));
        build_avatar.setBackground(getDrawable(R.drawable.bg_corner_gray_10));
        avatarBannerAdapter.resetDataStatus();
        XZEventBus.INSTANCE.submitValue("build_avatar_bottom_item_state_reset", "reset");
        int childCount = build_avatar_icon_container.getChildCount();
        for(int i = 0;i<childCount;i++){
            RoundedImageView childAt = (RoundedImageView) build_avatar_icon_container.getChildAt(i);
            String tag = (String) childAt.getTag();
            // Same placeholder URL as the page-data observer uses.
            if(tag.equalsIgnoreCase(OUTLINE)){
                String q = myChooseAvatarBannerItemBean.getBase_url() + "/category/" + myChooseAvatarBannerItemBean.getName() + "/placeholder." +  myChooseAvatarBannerItemBean.getImage_ext();
                Glide.with(BuildAvatarActivity.this)
                        .load(q)
                        .thumbnail(Glide.with(BuildAvatarActivity.this).load(R.drawable.loading))
                        .into(childAt);
            }else if(tag.equalsIgnoreCase(BACKGROUND)){
                //背景恢复
                Glide.with(BuildAvatarActivity.this).clear(childAt);
                childAt.setBackground(getResources().getDrawable(R.drawable.bg_corlor_white_corner_20));
            }else {
                //component
                Glide.with(BuildAvatarActivity.this).clear(childAt);
            }
        }

    }

    /**
     * Exit confirmation: the left button finishes without saving and the right button keeps
     * editing. Neither button's text is set here, so the layout's own texts show.
     */
    private void showExitDia() {
        new BYDialog.Builder(BuildAvatarActivity.this)
                .setDialogView(R.layout.cassava_dialog)
                .setScreenWidthP(0.95f)
                .setGravity(Gravity.BOTTOM)
                .setWindowBackgroundP(0.7f)
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        ImageView dia_close = view.findViewById(R.id.dia_close);
                        TextView left = view.findViewById(R.id.btn_left);
                        TextView right = view.findViewById(R.id.btn_right);

                        dia_close.setOnClickListener(v -> dialog.dismiss());
                        left.setOnClickListener(v -> {
                            finish();
                        });
                        right.setOnClickListener(v -> dialog.dismiss());
                    }
                }).show();
    }

    /**
     * Returns unless every type is chosen. It stores a bitmap of the layers in DataService, then
     * shows the build-or-mint dialog with build info attached. Build calls startBuildAvatar. Mint
     * goes to ManageWalletActivity when the user's address is blank, otherwise to
     * startBuildAndMint.
     */
    private void showBuildDialog() {
        if (!bannerItemSelectAll) {
            return;
        }
        //弹窗提示铸造还是制作
        Bitmap bitmap = ConvertUtils.view2Bitmap(build_avatar_icon_container);
        DataService.getInstance().setEditBitmap(bitmap);

        BuildOrMintAvatarDialog buildOrMintAvatarDialog = new BuildOrMintAvatarDialog();
        buildOrMintAvatarDialog.setMintAndBuildAvatarDialogClickListener(new BuildOrMintAvatarDialog.MintAndBuildAvatarDialogClickListener() {
            @Override
            public void onBuildClick(int type) {
                startBuildAvatar();
            }

            @Override
            public void onMintClick(int type) {
                if (StringUtils.isSpace(UserUtils.INSTANCE.getUserAddress())) {
                    //未绑定钱包
                    Intent intent = new Intent(BuildAvatarActivity.this, ManageWalletActivity.class);
                    startActivity(intent);
                } else {
                    startBuildAndMint();
                }
            }
        });
        Bundle bundle = new Bundle();
        bundle.putParcelable("build_info", buildInfoBean);

        buildOrMintAvatarDialog.setArguments(bundle);
        buildOrMintAvatarDialog.show(getSupportFragmentManager(), "BuildOrMintAvatarDialog");
    }

    /**
     * Same availability check as startBuildAvatar, but an available combination leads to the
     * build-and-mint request instead.
     */
    private void startBuildAndMint() {
        if (!bannerItemSelectAll) {
            return;
        }
        Map<String, CheckAvatarIsExistApi.AvatarItemBean> components = new HashMap<>();
        CheckAvatarIsExistApi checkAvatarIsExistApi = new CheckAvatarIsExistApi();
        int categoryId = myChooseAvatarBannerItemBean.getId();
        checkAvatarIsExistApi.setCategory_id(categoryId);
        for (Map.Entry<String, Integer> entry : avatarTypeSelectedMap.entrySet()) {
            String type = entry.getKey();
            Integer imgId = entry.getValue();
            CasLogUtils.Companion.logI("key-> " + type + ": value-> " + imgId);
            CheckAvatarIsExistApi.AvatarItemBean avatarItemBean = new CheckAvatarIsExistApi.AvatarItemBean();
            avatarItemBean.setImage_id(imgId);
            components.put(type, avatarItemBean);
        }
        checkAvatarIsExistApi.setComponents(components);

        showLoadingDialog();
        EasyHttp.post(this)
                .api(checkAvatarIsExistApi)
                .request(new OnHttpListener<HttpData<CheckAvatarIsExistApi.CheckAvatarResultBean>>() {
                    @Override
                    public void onSucceed(HttpData<CheckAvatarIsExistApi.CheckAvatarResultBean> result) {
                        dismissDialog();
                        if (result != null && result.getData() != null) {
                            if (result.getData().isAvailable()) {
                                //build avatar
                                requestBuildAndMintAvatar(categoryId, components);
                            } else {
                                //not available
                                showAvatarNotAvailableTipsDia();
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        e.printStackTrace();
                        dismissDialog();
                    }
                });
    }

    /**
     * Same response handling as requestBuildAvatar, with the result dialog told that minting is in
     * progress.
     */
    private void requestBuildAndMintAvatar(int categoryId, Map<String, CheckAvatarIsExistApi.AvatarItemBean> components) {
        EasyHttp.post(this)
                .api(new BuildAndMintAvatarApi().setCategory_id(categoryId).setComponents(components))
                .request(new OnHttpListener<HttpData<Avatar>>() {
                    @Override
                    public void onSucceed(HttpData<Avatar> result) {
                        if (result.getCode().equalsIgnoreCase("NOT_ENOUGH_BALANCE")) {
                            //CB不够
                            showCBNotEnoughTipsDia();
                        } else {
                            if (result != null && result.getData() != null) {
                                XZEventBus.INSTANCE.submitValue("web_view_refresh","");
                                showBuildResult(result.getData(),true);
                            } else {
                                showBuildFailedDia();
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        e.printStackTrace();
                        // A ResultException whose data carries NOT_ENOUGH_BALANCE gets the balance
                        // dialog; any other failure shows the failed dialog.
                        if (e instanceof ResultException && "NOT_ENOUGH_BALANCE".equalsIgnoreCase(((ResultException) e).getHttpData().getCode())) {
                            showCBNotEnoughTipsDia();
                        } else {
                            showBuildFailedDia();
                        }
                    }
                });
    }


    /**
     * Full-screen share dialog holding the layers' bitmap captured when it opens and a QR code.
     * Closing, download, share and dismiss all end in buildAvatarFinish; its guard keeps that to
     * one run.
     */
    private void shareAvatar(Avatar avatarInfo) {

        Bitmap bitmap = ConvertUtils.view2Bitmap(build_avatar_icon_container);
        new BYDialog.Builder(this)
                .setDialogView(R.layout.dialog_avatar_share_layout)
                .setScreenWidthP(1.0f)
                .setScreenHeightP(1.0f)
                .setGravity(Gravity.BOTTOM)
                .setWindowBackgroundP(0.7f)
                .setCancelable(true)
                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        ConstraintLayout avatar_icon = view.findViewById(R.id.avatar_icon);

                        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                        RoundedImageView roundedImageView = new RoundedImageView(BuildAvatarActivity.this);
                        roundedImageView.setLayoutParams(layoutParams);
                        roundedImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        roundedImageView.setOval(false);
                        roundedImageView.setCornerRadius(ScreenUtils.dip2px(BuildAvatarActivity.this, 22));

                        // Shows the bitmap captured when this dialog opened, not a later state of
                        // the editor.
                        roundedImageView.setImageBitmap(bitmap);
                        avatar_icon.addView(roundedImageView);


                        ImageView avatar_share_qrcode = view.findViewById(R.id.avatar_share_qrcode);
                        if (avatarInfo != null) {
                            // 500 px black QR code of the referral URL; with no avatar info the QR
                            // view keeps its layout image.
                            Bitmap bitmap4Qr = ScanCodeConfig.createQRCode(avatarInfo.getReferral_url(), 500, Color.BLACK, 0);
                            avatar_share_qrcode.setImageBitmap(bitmap4Qr);
                        }


                        // A tap anywhere on the dialog's root closes it and finishes.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                buildAvatarFinish();
                            }
                        });


                        ConstraintLayout share_view = view.findViewById(R.id.share_view);
                        // Setting any listener, even null, makes the card clickable, so taps on it
                        // are consumed instead of reaching the root's close handler.
                        share_view.setOnClickListener(null);

                        View avatar_download = view.findViewById(R.id.avatar_download);
                        avatar_download.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Saves the whole card, QR included, to the album as JPEG, then
                                // finishes.
                                Bitmap bitmapQr = ConvertUtils.view2Bitmap(share_view);
                                ImageUtils.save2Album(bitmapQr, Bitmap.CompressFormat.JPEG);
                                ToastUtils.show("Saved Successfully");
                                dialog.dismiss();
                                buildAvatarFinish();
                            }
                        });

                        View avatar_share = view.findViewById(R.id.avatar_share);
                        avatar_share.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the system share sheet with the avatar's share text, then
                                // finishes.
                                ShareUtils.systemShare(context, avatarInfo.getShare_doc(), "");
                                dialog.dismiss();
                                buildAvatarFinish();
                            }
                        });

                    }
                })
                .setOnDismissListener(new IDialog.OnDismissListener() {
                    @Override
                    public void onDismiss(IDialog dialog) {
                        buildAvatarFinish();
                    }
                })
                .show();
    }

    /**
     * Set when the result dialog hands over to the share dialog, so its dismiss listener doesn't
     * start the finish flow first.
     */
    private boolean isShowShare = false;

    /**
     * Centered result dialog with the layers' bitmap; the status icon changes when minting. A tap
     * on the root finishes, the center card consumes taps, and the build button opens the share
     * dialog instead. Dismissal finishes only when share wasn't opened.
     */
    private void showBuildResult(Avatar avatarInfo,boolean isMinting) {

        Bitmap bitmap = ConvertUtils.view2Bitmap(build_avatar_icon_container);
        new BYDialog.Builder(this)
                .setDialogView(R.layout.dialog_avatar_mint_result_layout)
                .setScreenWidthP(1.0f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.7f)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        ConstraintLayout avatar_icon = view.findViewById(R.id.avatar_icon);

                        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                        RoundedImageView roundedImageView = new RoundedImageView(BuildAvatarActivity.this);
                        roundedImageView.setLayoutParams(layoutParams);
                        roundedImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        roundedImageView.setOval(false);
                        roundedImageView.setCornerRadius(ScreenUtils.dip2px(BuildAvatarActivity.this, 22));

                        roundedImageView.setImageBitmap(bitmap);
                        avatar_icon.addView(roundedImageView);

                        ImageView status_icon = view.findViewById(R.id.status_icon);
                        // Only the minting case replaces the layout's status icon.
                        if(isMinting){
                            status_icon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_avatar_minting));
                        }

                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                buildAvatarFinish();
                            }
                        });

                        View center_view = view.findViewById(R.id.center_view);
                        // Makes the center card consume taps, so only taps outside it close the
                        // dialog.
                        center_view.setOnClickListener(null);

                        TextView avatar_build = view.findViewById(R.id.avatar_build);
                        avatar_build.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                //显示share page
                                isShowShare = true;
                                shareAvatar(avatarInfo);
                            }
                        });

                    }
                }).setOnDismissListener(new IDialog.OnDismissListener() {
                    @Override
                    public void onDismiss(IDialog dialog) {
                        if (!isShowShare) {
                            buildAvatarFinish();
                        }
                    }
                }).show();

    }

    @Override
    protected String getScreenName() {
        return "build_avatar_view";
    }
}
