/*
 * Text view that can draw its own GradientDrawable background and fake-bold text, both read by
 * index from the XngTextView styleable. The two constructors that take attributes call
 * initDrawable, which builds the background only when the boolean at index 15 is true, then read
 * index 3 to set the paint's fake-bold flag. The one-argument constructor does neither, so views
 * created in code keep the default paint and background. setFakeBold and the String overload of
 * setText adjust the text after construction.
 */
package com.almelor.cassava.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.almelor.cassava.R;

public class XngTextView extends AppCompatTextView {


    /**
     * Holds the XML value read in the constructors; setFakeBold changes the paint only, not this
     * field.
     */
    private boolean isFakeBold = false;

    public XngTextView(Context context) {
        super(context);
    }

    public XngTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDrawable(context, attrs);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.XngTextView);
            if (array != null) {
                isFakeBold = array.getBoolean(3, false);
                if (isFakeBold){
                    getPaint().setFakeBoldText(true);
                }else {
                    getPaint().setFakeBoldText(false);
                }
                array.recycle();
            }
        }
    }

    public XngTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawable(context, attrs);
        if (attrs != null) {

            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.XngTextView);

            isFakeBold = array.getBoolean(3, false);

            if (isFakeBold){
                getPaint().setFakeBoldText(true);
            }else {
                getPaint().setFakeBoldText(false);
            }

            array.recycle();

        }
    }



    private void initDrawable(Context context, @Nullable AttributeSet attrs) {
        //初始化背景图片
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.XngTextView);

            if (ta != null && ta.getBoolean(15, false)) {
                GradientDrawable drawable = new GradientDrawable();
                // The solid color defaults to transparent; a gradient set further down replaces
                // it.
                int solidColor = ta.getColor(0, Color.TRANSPARENT);
                drawable.setColor(solidColor);

                //shape
                int shape = ta.getInt(8, 0);
                drawable.setShape(shape);

                //corner
                int defaultRadius = 0;
                if (ta.hasValue(7)) {
                    defaultRadius = ta.getDimensionPixelSize(7, 0);
                    drawable.setCornerRadius(defaultRadius);
                }

                // Each corner falls back to the shared radius from index 7, or 0 if that is unset.
                // The per-corner array is used only when some corner differs, as x/y pairs in the
                // order top-left, top-right, bottom-right, bottom-left; e.g. shared radius 8 with
                // top-left 0 gives [0,0,8,8,8,8,8,8].
                int topLeftRadius = ta.getDimensionPixelSize(13, defaultRadius);
                int topRightRadius = ta.getDimensionPixelSize(14, defaultRadius);
                int bottomLeftRadius = ta.getDimensionPixelSize(1, defaultRadius);
                int bottomRightRadius = ta.getDimensionPixelSize(2, defaultRadius);
                if (topLeftRadius != defaultRadius || topRightRadius != defaultRadius
                        || bottomLeftRadius != defaultRadius || bottomRightRadius != defaultRadius) {
                    float[] outerRadii = new float[8];
                    outerRadii[0] = outerRadii[1] = topLeftRadius;
                    outerRadii[2] = outerRadii[3] = topRightRadius;
                    outerRadii[4] = outerRadii[5] = bottomRightRadius;
                    outerRadii[6] = outerRadii[7] = bottomLeftRadius;
                    drawable.setCornerRadii(outerRadii);
                }

                //stroke
                boolean hasValue = ta.hasValue(9);
                // A stroke is added only when a color is given at index 9, and only on API 21 and
                // above, where the ColorStateList overloads exist; width defaults to 0 px. A
                // nonzero dash width from index 11 makes it dashed, using the gap from index 10.
                if (hasValue) {
                    int width = ta.getDimensionPixelSize(12, 0);
                    float dashWidth = ta.getDimension(11, 0);
                    ColorStateList colorStateList = ta.getColorStateList(9);
                    if (dashWidth != 0) {
                        float dashGap = ta.getDimension(10, 0);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            drawable.setStroke(width, colorStateList, dashWidth, dashGap);
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            drawable.setStroke(width, colorStateList);
                        }
                    }
                }

                //orientation
                boolean orientationHasVal =  ta.hasValue(4);
                if (orientationHasVal) {
                    // Angles are reduced modulo 360 and only multiples of 45 pick a direction;
                    // e.g. 405 becomes 45 and maps to BL_TR. Values such as 30, or -90 (which
                    // stays -90 in Java), leave the drawable's default orientation.
                    int orientation = ta.getInt(4, 0) % 360;
                    if (orientation % 45 == 0) {
                        switch (orientation) {
                            case 0:
                                drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                                break;
                            case 45:
                                drawable.setOrientation(GradientDrawable.Orientation.BL_TR);
                                break;
                            case 90:
                                drawable.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
                                break;
                            case 135:
                                drawable.setOrientation(GradientDrawable.Orientation.BR_TL);
                                break;
                            case 180:
                                drawable.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
                                break;
                            case 225:
                                drawable.setOrientation(GradientDrawable.Orientation.TR_BL);
                                break;
                            case 270:
                                drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                                break;
                            case 315:
                                drawable.setOrientation(GradientDrawable.Orientation.TL_BR);
                                break;
                            default:
                                break;
                        }
                    }
                }

                //取色
                boolean hasGradientColors = ta.hasValue(6);
                // A gradient needs the start color at index 6; the end color at index 5 defaults
                // to 0, which is fully transparent. setColors takes over from the solid color set
                // above.
                if (hasGradientColors) {
                    int startColor = ta.getColor(6, 0);
                    int endColor = ta.getColor(5, 0);
                    drawable.setColors(new int[]{startColor,
                            endColor});
                }

                //给textView添加背景色
                setBackground(drawable);
            }

        }

    }


    @Override
    protected void onDraw(Canvas canvas) {
            try {
                // Any exception thrown while drawing is caught and discarded, so that frame's
                // content may be missing rather than the app stopping.
                super.onDraw(canvas);
            } catch (Exception e) {
            }
    }

    /**
     * 设置加粗
     */
    public void setFakeBold(boolean isFakeBold){
        // Only the paint changes and no redraw is requested here, so the new weight appears on the
        // next draw.
        getPaint().setFakeBoldText(isFakeBold);
    }

    /**
     * null 或空文本时设为空串
     */
    public void setText(String text) {
        // This overloads setText rather than overriding setText(CharSequence); only calls with an
        // argument typed as String come here, and null becomes an empty string.
        super.setText(TextUtils.isEmpty(text) ? "" : text);
    }

}
