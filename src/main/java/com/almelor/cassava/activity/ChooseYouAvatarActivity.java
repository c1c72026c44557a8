/*
 * Lets the user pick an avatar category from a swipeable gallery banner and then opens the avatar
 * builder for it. initDate reads two intent extras, subscribes to two event-bus keys that close
 * this screen, and asks the view model for avatar metadata while a loading dialog shows. The
 * metadata observer turns each category into a banner item whose image URLs are built from the
 * response's base URL and extension, then hands the list to initBanner. Page changes keep
 * selectedItemBean, the name, the story, the background and the arrows in step. The two build
 * buttons post selectedItemBean on the event bus before starting BuildAvatarActivity with the same
 * extras.
 */
package com.almelor.cassava.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.almelor.cassava.R;
import com.almelor.cassava.adapter.ChooseYourAvatarBannerAdapter;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.base.BaseActivity;
import com.almelor.cassava.bean.ChooseAvatarBannerItemBean;
import com.almelor.cassava.net.request.api.ChooseYourAvatarApi;
import com.almelor.cassava.ui.banner.Banner;
import com.almelor.cassava.ui.banner.listener.OnBannerListener;
import com.almelor.cassava.ui.banner.listener.OnPageChangeListener;
import com.almelor.cassava.utils.AppUtils;
import com.almelor.cassava.viewmodel.ChooseYourAvatarViewModel;

import java.util.ArrayList;
import java.util.List;

public class ChooseYouAvatarActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys; initDate reads both values and the build buttons pass them on unchanged
     * to BuildAvatarActivity.
     */
    public static final String REBUILD_FLAG = "rebuild_flag";
    public static final String BUILD_FINISH="build_finish";
    private boolean rebuildFlag = false;
    /**
     * The initializer is replaced in initDate by the BUILD_FINISH extra, which falls back to 0,
     * not 1, when the extra is missing.
     */
    private int buildFinish = 1;

    private ImageView back;
    private TextView choose_avatar_title;
    private TextView need_help;
    private ImageView choose_avatar_bg;
    private Banner avatar_banner_preview;
    private TextView avatar_banner_index;
    private TextView avatar_build_randomly;
    private TextView avatar_build_confirm;
    private TextView choose_avatar_display_name;
    private TextView choose_avatar_display_story;
    private ChooseYourAvatarBannerAdapter bannerAdapter;
    private ImageView arror_left, arror_right;
    /**
     * Latest list built from the metadata response; initBanner reads the middle element from it
     * for the first selection.
     */
    private List<ChooseAvatarBannerItemBean> myChooseAvatarBannerItemBeans;
    /**
     * Item shown in the current banner page; null until metadata arrives, and while it is null
     * both build buttons do nothing.
     */
    private ChooseAvatarBannerItemBean selectedItemBean;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_choose_your_avatar;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        back = findViewById(R.id.back);
        choose_avatar_title = findViewById(R.id.choose_avatar_title);
        need_help = findViewById(R.id.need_help);
        choose_avatar_bg = findViewById(R.id.choose_avatar_bg);//背景
        avatar_banner_preview = findViewById(R.id.avatar_banner_preview);
        avatar_banner_index = (TextView) findViewById(R.id.avatar_banner_index);
        avatar_build_randomly = findViewById(R.id.avatar_build_randomly);
        avatar_build_confirm = findViewById(R.id.avatar_build_confirm);
        choose_avatar_display_name = findViewById(R.id.choose_avatar_display_name);
        choose_avatar_display_story = findViewById(R.id.choose_avatar_display_story);
        arror_left = findViewById(R.id.choose_avatar_left_arror);
        arror_right = findViewById(R.id.choose_avatar_right_arror);

        back.setOnClickListener(this);
        need_help.setOnClickListener(this);
        avatar_build_randomly.setOnClickListener(this);
        avatar_build_confirm.setOnClickListener(this);

        // Green glow of radius 12 with no offset, drawn behind the title and the category name.
        choose_avatar_title.setShadowLayer(12, 0, 0, getResources().getColor(R.color.color_83F05F));
        choose_avatar_display_name.setShadowLayer(12, 0, 0, getResources().getColor(R.color.color_83F05F));
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // Both extras default when absent: rebuildFlag to false, buildFinish to 0.
        rebuildFlag = getIntent().getBooleanExtra(REBUILD_FLAG, false);
        buildFinish =getIntent().getIntExtra(BUILD_FINISH,0);
        // Either event closes this screen; the payload, a Bitmap here and a String below, is
        // ignored.
        XZEventBus.INSTANCE.observe(this,
                "build_avatar_finish",
                false,
                false,
                new Observer<Bitmap>() {
                    @Override
                    public void onChanged(Bitmap bitmap) {
                       finish();
                    }
                });
        XZEventBus.INSTANCE.observe(this,
                "to_earn_cb",
                false,
                false,
                new Observer<String>() {
                    @Override
                    public void onChanged(String bitmap) {
                       finish();
                    }
                });
        // The observer is registered before the request below is made, so the response is
        // delivered to it.
        ChooseYourAvatarViewModel avatarVM = new ViewModelProvider(this).get(ChooseYourAvatarViewModel.class);
        avatarVM.getAvatarImageMetaLiveData().observe(this, new Observer<ChooseYourAvatarApi.Bean>() {
            @Override
            public void onChanged(ChooseYourAvatarApi.Bean bean) {
                // The loading dialog is dismissed before the null check, so a null result still
                // clears it, but it leaves the banner empty.
                dismissDialog();
                if (bean == null) return;
                String base_url = bean.getBase_url();
                String image_ext = bean.getImage_ext();
                List<ChooseYourAvatarApi.Bean.Categories> categories = bean.getCategories();
                List<ChooseAvatarBannerItemBean> chooseAvatarBannerItemBeans = new ArrayList();
                for (ChooseYourAvatarApi.Bean.Categories category :categories){
                    ChooseAvatarBannerItemBean item = new ChooseAvatarBannerItemBean();
                    item.setStoryName(category.getDisplay_name());
                    item.setStory(category.getDisplay_story());
                    // URLs follow base_url/category/name/file.ext; e.g. name "knight" and ext
                    // "png" give .../category/knight/preview.png for the icon and
                    // .../category/knight/poster_mobile.png for the preview.
                    item.setIcon_url(base_url +"/category/"+category.getName()+"/preview."+image_ext);
                    item.setPreview_url(base_url +"/category/"+category.getName()+"/poster_mobile."+image_ext);
                    item.setBase_url(base_url);
                    item.setImage_ext(image_ext);
                    item.setId(category.getId());
                    item.setName(category.getName());
                    item.setComponent_types(category.getComponent_types());
                    item.setComponents(category.getComponents());
                    item.setPlaceholders(category.getPlaceholders());
                    chooseAvatarBannerItemBeans.add(item);
                }
                // Stored before initBanner runs, because initBanner reads the first selection from
                // this field.
                myChooseAvatarBannerItemBeans = chooseAvatarBannerItemBeans;
                initBanner(chooseAvatarBannerItemBeans);
            }
        });
        // Shown before the request and dismissed in the observer above.
        showLoadingDialog();
        avatarVM.getAvatarMetaInfo(this);
    }

    /**
     * 初始化banner
     */
    private void initBanner(List<ChooseAvatarBannerItemBean> mDatas) {
        // realCount comes from the adapter and is used both as the banner's page count and as an
        // index bound into myChooseAvatarBannerItemBeans.
        bannerAdapter = new ChooseYourAvatarBannerAdapter(this, mDatas);
        int realCount = bannerAdapter.getRealCount();
        ViewPager2 vp = avatar_banner_preview.getViewPager2();
        // Keeps two pages on each side of the current one laid out by ViewPager2.
        vp.setOffscreenPageLimit(2);


        // Starts on the middle page: 5 items give position 2, 4 items also give position 2.
        avatar_banner_preview.setStartPosition(realCount/2)
                .setAdapter(bannerAdapter)
                .addBannerLifecycleObserver(this)//添加生命周期观察者
                .setBannerGalleryEffect(60, 50, 0.95f)//画廊效果
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // The page position is looked up in the adapter's data to get the selected
                        // item.
                        selectedItemBean = bannerAdapter.getData(position);
                        choose_avatar_display_name.setText(selectedItemBean.getStoryName());
                        // Literal backslash-n pairs in the story text become real line breaks.
                        choose_avatar_display_story.setText(selectedItemBean.getStory().replace("\\n","\n"));
                        // The loading drawable is used as a thumbnail until the poster image
                        // loads.
                        Glide.with(ChooseYouAvatarActivity.this).load(selectedItemBean.getPreview_url()).thumbnail(Glide.with(ChooseYouAvatarActivity.this).load(R.drawable.loading)).into(choose_avatar_bg);
                        // First page dims the left arrow and last page dims the right; with a
                        // single item position 0 takes the first branch, so the right arrow stays
                        // enabled.
                        if (position == 0){
                            arror_left.setImageResource(R.mipmap.choose_avatar_left_arror_disable);
                            arror_right.setImageResource(R.mipmap.choose_avatar_right_arror_enable);
                        }else if (position==realCount-1){
                            arror_left.setImageResource(R.mipmap.choose_avatar_left_arror_enable);
                            arror_right.setImageResource(R.mipmap.choose_avatar_right_arror_disable);
                        }else{
                            arror_left.setImageResource(R.mipmap.choose_avatar_left_arror_enable);
                            arror_right.setImageResource(R.mipmap.choose_avatar_right_arror_enable);
                        }
                        // The label shows the 1-based page in green: position 1 of 5 shows "2 / 5"
                        // with the 2 colored.
                        String currStr = "<font color='#83F05F'>" + (position+1) + "</font>";
                        String totalStr = " / "+realCount;
                        avatar_banner_index.setText(Html.fromHtml(currStr+totalStr));
                        // Tells the adapter which page is now selected.
                        bannerAdapter.setPosition(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }
                }).setOnBannerListener(new OnBannerListener(){
                    @Override
                    public void OnBannerClick(Object data, int position) {
                    }
                });
        // Sets the label, adapter position, selection and background for the start page, so the
        // screen is filled before any swipe happens.
        String currStr = "<font color='#83F05F'>" + (realCount/2+1) + "</font>";
        String totalStr = " / "+realCount;
        avatar_banner_index.setText(Html.fromHtml(currStr+totalStr));
        bannerAdapter.setPosition(realCount/2);
        // Read from the stored list rather than from the adapter, using the same middle index as
        // setStartPosition.
        selectedItemBean = myChooseAvatarBannerItemBeans.get(realCount/2);
        Glide.with(this).load(selectedItemBean.getPreview_url()).thumbnail(Glide.with(ChooseYouAvatarActivity.this).load(R.drawable.loading)).into(choose_avatar_bg);
        // Steps back one page, never below 0: from 3 it goes to 2, from 0 the value -1 is clamped
        // to 0.
        arror_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = vp.getCurrentItem() - 1;
                if (i > 0) {
                    avatar_banner_preview.setCurrentItem(i);
                } else {
                    avatar_banner_preview.setCurrentItem(0);
                }
            }
        });

        // Steps forward one page, never past realCount-1: with 5 items, from 3 it goes to 4, and
        // from 4 the value 5 is clamped to 4.
        arror_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = vp.getCurrentItem() + 1;
                if (i < realCount - 1) {
                    avatar_banner_preview.setCurrentItem(i);
                } else {
                    avatar_banner_preview.setCurrentItem(realCount-1);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view id; the two build cases differ only in the random flag
        // they set.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.avatar_build_randomly:
                // The chosen item goes out on the event bus under build_avatar_page_data before
                // BuildAvatarActivity starts, and the extras carry the two flags.
                if (selectedItemBean!=null){
                    selectedItemBean.setRandom(true);
                    XZEventBus.INSTANCE.submitValue("build_avatar_page_data",selectedItemBean);
                    Intent intent = new Intent(ChooseYouAvatarActivity.this, BuildAvatarActivity.class);
                    intent.putExtra(REBUILD_FLAG,rebuildFlag);
                    intent.putExtra(BUILD_FINISH,buildFinish);
                    startActivity(intent);
                }
                break;
            case R.id.avatar_build_confirm:
                if (selectedItemBean!=null){
                    selectedItemBean.setRandom(false);
                    XZEventBus.INSTANCE.submitValue("build_avatar_page_data",selectedItemBean);
                    Intent intent = new Intent(ChooseYouAvatarActivity.this, BuildAvatarActivity.class);
                    intent.putExtra(REBUILD_FLAG,rebuildFlag);
                    intent.putExtra(BUILD_FINISH,buildFinish);
                    startActivity(intent);
                }
                break;
            case R.id.need_help:
                // Opens the help page in the in-app web view with an empty title.
                Intent intent = new Intent(ChooseYouAvatarActivity.this, CassavaWebViewActivity.class);
                intent.putExtra("url", AppUtils.getNeedHelpUrl());
                intent.putExtra("title", "");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected String getScreenName() {
        return "choose_avatar_type_view";
    }
}
