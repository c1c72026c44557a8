/*
 * Holds the settings of a common dialog and applies them to the dialog's view. SYParams collects
 * the settings, starting from its own defaults, and apply copies them into a controller built
 * around a weakly held IDialog. setChildView then stores the view and binds it. The binding finds
 * the top image, close icon, left and right buttons, title and content by id, then styles them and
 * sets their text and visibility. Both buttons send clicks through one shared handler, which
 * passes the dialog to the stored positive or negative listener. apply has to run before
 * setChildView, because the binding reads the copied fields once, when setChildView is called.
 */
package com.almelor.cassava.ui.commondialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AnimRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.almelor.cassava.R;
import com.almelor.cassava.ui.commondialog.diautils.AndroidPlatformUtil;
import com.almelor.cassava.widget.CornerImageView;

import java.lang.ref.WeakReference;

public class BYDialogController {
    private Drawable topBgDrawable;//顶部图片的背景
    private int animRes;//弹窗动画
    private boolean needBlurBackGround;//是否需要背景虚化
    /**
     * Starts at 0.7, but apply always overwrites it with the value from SYParams, whose default is
     * 0.0. So 0.7 only holds if apply never runs.
     */
    private float dimAmount = (float) 0.7;//背景颜色透明度
    private int gravity = Gravity.CENTER;//弹窗居中
    /**
     * Held weakly so the controller does not keep the dialog alive. The code checks get() for null
     * before it uses the dialog.
     */
    private WeakReference<IDialog> mDialog;
    /**
     * Starts as true, but apply always overwrites it with SYParams' default of false.
     */
    private boolean isCancelableOutside = true;//点击外部可消失
    private boolean cancelable;//点击返回是否可取消弹窗

    /**
     * contentTextSize is applied in dip units. contentTextColor is a color resource id, resolved
     * through Resources.getColor, not an ARGB value.
     */
    private int contentTextSize;//内容字体大小
    private int contentTextColor;//内容字体颜色
    /**
     * positiveStrSize is in dip. positiveStrColor is a color resource id.
     */
    private int positiveStrSize;//右边按钮字体大小
    private int positiveStrColor;//右边按钮字体颜色
    private int negativeStrSize;
    private int negativeStrColor;

    private String titleStr;//标题
    private String contentStr;//内容
    private String positiveStr;//右边按钮内容
    /**
     * A color string for Color.parseColor, such as "#FF0000". It is only read when the right
     * button is shown alone, and there it takes precedence over positiveStrColor.
     */
    private String positiveColor;//右边按钮字体颜色
    /**
     * A color string; when set, the right button gets a GradientDrawable of this color with 24 dp
     * corners. Like positiveColor, it is only used when the right button is shown alone.
     */
    private String positiveBackgroundColorStr;//右边按钮背景颜色
    private String negativeStr;//左边按钮内容
    private boolean showBtnLeft;//显示左边按钮
    private boolean showBtnRight;//显示右边按钮

    /**
     * Set by apply and written again by dealDefaultDialog. The shared click handler reads them at
     * click time.
     */
    private IDialog.OnClickListener mPositiveButtonListener;//确定按钮的监听
    private IDialog.OnClickListener mNegativeButtonListener;//取消按钮的监听

    /**
     * Only stored here. It is copied from SYParams when positive, and nothing in this class
     * inflates it.
     */
    private int layoutRes;
    /**
     * Stays 0 unless SYParams supplies a positive width.
     */
    private int dialogWidth;
    private View dialogView;
    private int dialogPadLandscapeWidth;//pad横屏的时候的dialog宽度
    /**
     * SYParams defaults to WRAP_CONTENT (-2), but apply copies only positive heights. So with
     * default params this stays 0, not -2.
     */
    private int dialogHeight;

    private int marginTop;
    /**
     * Drawable resource ids for the button backgrounds, loaded through Resources.getDrawable.
     */
    private int positiveBackground;
    private int negativeBackground;
    public Drawable getTopBgDrawable() {
        return topBgDrawable;
    }

    public int getAnimRes() {
        return animRes;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    /**
     * Null until dealDefaultDialog finds tv_right and tv_left. mButtonHandler compares the clicked
     * view against these by identity.
     */
    private TextView btn_positive;
    private TextView btn_negative;

    public TextView getBtn_positive() {
        return btn_positive;
    }

    public TextView getBtn_negative() {
        return btn_negative;
    }

    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public int getDialogWidth() {
        return dialogWidth;
    }

    public int getDialogPadLandscapeWidth() {
        return dialogPadLandscapeWidth;
    }

    public void setDialogPadLandscapeWidth(int dialogPadLandscapeWidth) {
        this.dialogPadLandscapeWidth = dialogPadLandscapeWidth;
    }

    public boolean needBlurBackGround() {
        return needBlurBackGround;
    }

    public int getDialogHeight() {
        return dialogHeight;
    }

    public float getDimAmount() {
        return dimAmount;
    }

    public int getGravity() {
        return gravity;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public boolean isCancelableOutside() {
        return isCancelableOutside;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setDialogView(View dialogView) {
        this.dialogView = dialogView;
    }

    public View getDialogView() {
        return dialogView;
    }

    /**
     * Binds the view using the fields as they are now. Calling it again finds and styles the views
     * again.
     */
    public void setChildView(View child) {
        this.setDialogView(child);
        dealDefaultDialog(mPositiveButtonListener,mNegativeButtonListener,titleStr,contentStr,showBtnLeft,negativeStr,showBtnRight,positiveStr);
    }

    /**
     * Stores only the weak dialog reference. All other state comes from SYParams.apply.
     */
    BYDialogController(IDialog dialog) {
        mDialog = new WeakReference<>(dialog);
    }


    /**
     * Returns early when no view is set. Several parameters share names with fields. When a button
     * label is empty, the default label is assigned to the parameter only, so the field stays
     * empty.
     */
    private void dealDefaultDialog(IDialog.OnClickListener positiveBtnListener, IDialog.OnClickListener negativeBtnListener,
                                   final String deleteTitleStr, final String deleteContentStr,
                                   boolean showBtnLeft, String negativeStr, boolean showBtnRight, String positiveStr) {
        if (dialogView == null) {
            return;
        }
        mNegativeButtonListener = negativeBtnListener;
        mPositiveButtonListener = positiveBtnListener;
        CornerImageView img_top = dialogView.findViewById(R.id.img_top);
        // Sets the top background only when a drawable was given, the layout has img_top, and the
        // dialog is still reachable.
        if (topBgDrawable != null && img_top != null && mDialog.get() != null) {
            img_top.setBackground(topBgDrawable);
        }

        // The close icon only dismisses the dialog; it calls neither button listener.
        ImageView close = dialogView.findViewById(R.id.common_dlg_close);
        if (close!=null){
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IDialog dialogInterface = mDialog.get();
                    if (dialogInterface != null) {
                        dialogInterface.dismiss();
                    }
                }
            });
        }

        btn_positive = dialogView.findViewById(R.id.tv_right);
        btn_negative = dialogView.findViewById(R.id.tv_left);

        // Four cases. With both flags set, both buttons show with resource colors. With right
        // only, the left button is GONE and color strings may override the resources; left only is
        // the mirror case. With neither flag set, both buttons keep the visibility they have in
        // the layout.
        if (showBtnLeft && showBtnRight) {
            if (btn_positive != null) {
                btn_positive.setVisibility(View.VISIBLE);
                if (mDialog.get() != null) {
                    btn_positive.setTextColor(mDialog.get().getContext().getResources().getColor(positiveStrColor));
                    btn_positive.setBackground(mDialog.get().getContext().getResources().getDrawable(positiveBackground));
                }
                // With the SYParams default of 18, the text is drawn at 18 dp whatever the system
                // font scale.
                btn_positive.setTextSize(TypedValue.COMPLEX_UNIT_DIP, positiveStrSize);
                if (TextUtils.isEmpty(positiveStr)) {
                    positiveStr = "确定";
                }
                // The label is parsed as HTML, so "<b>OK</b>" shows a bold OK, and a literal '<'
                // must be escaped.
                btn_positive.setText(Html.fromHtml(positiveStr));
                btn_positive.setOnClickListener(mButtonHandler);
            }
            if (btn_negative != null) {
                btn_negative.setVisibility(View.VISIBLE);
                if (mDialog.get() != null) {
                    btn_negative.setTextColor(mDialog.get().getContext().getResources().getColor(negativeStrColor));
                    btn_negative.setBackground(mDialog.get().getContext().getResources().getDrawable(negativeBackground));
                }
                btn_negative.setTextSize(TypedValue.COMPLEX_UNIT_DIP, negativeStrSize);

                if (TextUtils.isEmpty(negativeStr)) {
                    negativeStr = "取消";
                }
                btn_negative.setText(Html.fromHtml(negativeStr));
                btn_negative.setOnClickListener(mButtonHandler);
            }
        } else if (showBtnRight) {
            if (btn_positive != null) {
                btn_positive.setVisibility(View.VISIBLE);
                if (mDialog.get() != null) {
                    // Color.parseColor throws IllegalArgumentException on a string it cannot
                    // parse, such as "red1".
                    if (!TextUtils.isEmpty(positiveColor)) {
                        btn_positive.setTextColor(Color.parseColor(positiveColor));
                    } else {
                        btn_positive.setTextColor(mDialog.get().getContext().getResources().getColor(positiveStrColor));
                    }

                    if (!TextUtils.isEmpty(positiveBackgroundColorStr)) {
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setColor(Color.parseColor(positiveBackgroundColorStr));
                        // The 24 dp corner radius is converted to pixels for the dialog's context
                        // before it is given to the drawable.
                        gradientDrawable.setCornerRadius(AndroidPlatformUtil.dpToPx((float) 24, mDialog.get().getContext()));
                        btn_positive.setBackground(gradientDrawable);
                    } else {
                        btn_positive.setBackground(mDialog.get().getContext().getResources().getDrawable(positiveBackground));
                    }
                }
                btn_positive.setTextSize(TypedValue.COMPLEX_UNIT_DIP, positiveStrSize);

                if (TextUtils.isEmpty(positiveStr)) {
                    positiveStr = "确定";
                }
                btn_positive.setText(Html.fromHtml(positiveStr));
                btn_positive.setOnClickListener(mButtonHandler);
            }
            if (btn_negative != null) {
                // Hidden with GONE, not INVISIBLE, so the left button takes up no space in this
                // case.
                btn_negative.setVisibility(View.GONE);
            }
        } else if (showBtnLeft) {
            if (btn_negative != null) {
                btn_negative.setVisibility(View.VISIBLE);
                if (mDialog.get() != null) {
                    btn_negative.setTextColor(mDialog.get().getContext().getResources().getColor(negativeStrColor));
                    btn_negative.setBackground(mDialog.get().getContext().getResources().getDrawable(negativeBackground));
                }
                btn_negative.setTextSize(TypedValue.COMPLEX_UNIT_DIP, negativeStrSize);

                if (TextUtils.isEmpty(negativeStr)) {
                    negativeStr = "取消";
                }
                btn_negative.setText(Html.fromHtml(negativeStr));
                btn_negative.setOnClickListener(mButtonHandler);
            }
            if (btn_positive != null) {
                btn_positive.setVisibility(View.GONE);
            }
        }

        // Unlike the content, the title is set as plain text, not parsed as HTML.
        final TextView tv_title = (TextView) dialogView.findViewById(R.id.tv_title);
        if (tv_title != null) {
            // The title, like the content, is hidden when null or empty.
            tv_title.setVisibility(TextUtils.isEmpty(deleteTitleStr) ? View.GONE : View.VISIBLE);
            tv_title.setText(deleteTitleStr);
        }

        final TextView tv_content = (TextView) dialogView.findViewById(R.id.tv_content);
        if (tv_content != null) {
            tv_content.setVisibility(TextUtils.isEmpty(deleteContentStr) ? View.GONE : View.VISIBLE);
            // A null content becomes "" before HTML parsing. The visibility check above already
            // hides the view in that case.
            tv_content.setText(Html.fromHtml(deleteContentStr == null ? "" : deleteContentStr));
            tv_content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, contentTextSize);
            if (mDialog.get() != null) {
                tv_content.setTextColor(mDialog.get().getContext().getResources().getColor(contentTextColor));
            }
            tv_content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    return true;
                }
            });
        }
    }

    /**
     * One handler serves both buttons. A click is ignored when the dialog has been collected or
     * the matching listener is null. The handler does not dismiss the dialog; that is left to the
     * listener.
     */
    private final View.OnClickListener mButtonHandler = new View.OnClickListener() {
        public void onClick(View v) {

            if (v == btn_negative) {
                IDialog mDialogInterface = mDialog.get();
                if (mDialogInterface == null) {
                    return;
                }
                if (mNegativeButtonListener != null) {
                    mNegativeButtonListener.onClick(mDialogInterface);
                }
            } else if (v == btn_positive) {
                IDialog mDialogInterface = mDialog.get();
                if (mDialogInterface == null) {
                    return;
                }
                if (mPositiveButtonListener != null) {
                    mPositiveButtonListener.onClick(mDialogInterface);
                }
            }
        }
    };

    /**
     * 参数对象
     */
    public static class SYParams {
        /**
         * Not copied by apply.
         */
        Context context;
        @AnimRes
        int animRes;
        @LayoutRes
        int layoutRes;
        /**
         * Ints holding drawable resource ids for the button backgrounds.
         */
        @NonNull
        int negativeBackground;
        @NonNull
        int positiveBackground;

        Drawable topBgDrawable;//顶部图片的背景

        @NonNull
        int positiveStrSize;
        @NonNull
        int positiveStrColor;

        @NonNull
        int negativeStrSize;
        @NonNull
        int negativeStrColor;

        @NonNull
        int contentTextColor;
        @NonNull
        int contentTextSize;

        String titleStr;//标题
        String contentStr;//内容
        String negativeStr;
        String positiveStr;
        String positiveBackgroundColorStr;
        String positiveColor;
        boolean showBtnLeft;
        boolean showBtnRight;
        View dialogView;
        int dialogPadLandscapeWidth;//pad横屏的时候的dialog宽度
        int dialogWidth;
        int dialogHeight;
        boolean needBlurBackGround;//是否需要背景虚化
        float dimAmount;//背景颜色透明度
        int marginTop;//顶部边距
        public int gravity;//弹窗位置
        boolean isCancelableOutside;//点击dialog外部是否可取消dialog，默认不可取消
        boolean cancelable;//点击后退键，是否可取消dialog，默认不可取消
        /**
         * Not copied by apply.
         */
        FragmentManager fragmentManager;
        IDialog.OnClickListener positiveBtnListener;
        IDialog.OnClickListener negativeBtnListener;

        /**
         * By default neither button is shown, since both flags stay false. Labels are 18 dip, with
         * white text on the right and bbbbbb text on the left. The dialog cannot be cancelled by
         * an outside touch or by the back key.
         */
        public SYParams() {
            this.needBlurBackGround = false;
            this.dialogPadLandscapeWidth = 0;
            this.dialogWidth = 0;
            this.dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            this.dimAmount = (float) 0.0;
            this.marginTop = 0;
            this.gravity = Gravity.CENTER;
            this.isCancelableOutside = false;
            this.cancelable = false;
            this.animRes = 0;
            this.positiveBackground = R.drawable.bg_orange_stroke_corner_24;
            this.negativeBackground = R.drawable.bg_f0_stroke_corner_24;
            this.positiveStrSize = 18;
            this.positiveStrColor = R.color.white;
            this.negativeStrSize = 18;
            this.negativeStrColor = R.color.bbbbbb;
            this.contentTextColor = R.color.black;
            this.contentTextSize = 18;
        }

        /**
         * Copies every styling, text and listener field unconditionally, so a value left unset
         * here replaces whatever the controller held. Size fields are the exception: they are
         * copied only when positive.
         */
        void apply(BYDialogController dialog) {
            dialog.marginTop = this.marginTop;
            dialog.positiveBackgroundColorStr = this.positiveBackgroundColorStr;
            dialog.positiveColor = this.positiveColor;

            dialog.needBlurBackGround = this.needBlurBackGround;
            dialog.positiveBackground = this.positiveBackground;
            dialog.negativeBackground = this.negativeBackground;
            dialog.positiveStrSize = this.positiveStrSize;
            dialog.positiveStrColor = this.positiveStrColor;
            dialog.negativeStrSize = this.negativeStrSize;
            dialog.negativeStrColor = this.negativeStrColor;
            dialog.contentTextColor = this.contentTextColor;
            dialog.contentTextSize = this.contentTextSize;

            dialog.topBgDrawable = this.topBgDrawable;

            dialog.dimAmount = this.dimAmount;
            dialog.gravity = this.gravity;
            dialog.isCancelableOutside = this.isCancelableOutside;
            dialog.cancelable = this.cancelable;
            dialog.animRes = this.animRes;

            dialog.titleStr = titleStr;
            dialog.contentStr = contentStr;
            dialog.positiveStr = positiveStr;
            dialog.negativeStr = negativeStr;
            dialog.showBtnLeft = showBtnLeft;
            dialog.showBtnRight = showBtnRight;

            dialog.mPositiveButtonListener = positiveBtnListener;
            dialog.mNegativeButtonListener = negativeBtnListener;

            // A positive layoutRes wins, and dialogView is then ignored. With neither one set, for
            // example layoutRes 0 and no view, apply throws IllegalArgumentException.
            if (this.layoutRes > 0) {
                dialog.setLayoutRes(this.layoutRes);
            } else if (this.dialogView != null) {
                dialog.dialogView = this.dialogView;
            } else {
                throw new IllegalArgumentException("Dialog View can't be null");
            }

            // A zero or negative value leaves the controller's own value unchanged, which is 0
            // unless it was set before.
            if (this.dialogWidth > 0) {
                dialog.dialogWidth = this.dialogWidth;
            }
            if (this.dialogHeight > 0) {
                dialog.dialogHeight = this.dialogHeight;
            }

            if (this.dialogPadLandscapeWidth > 0) {
                dialog.dialogPadLandscapeWidth = this.dialogPadLandscapeWidth;
            }
        }
    }

}
