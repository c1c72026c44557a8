/*
 * EditText that hides its own background and cursor and instead paints six rounded boxes, writing
 * character i centred in box i. A filter caps the input at six characters, so onTextChanged can
 * report each edit and fire the completion callback when the sixth character is present. onDraw
 * then highlights the next empty box while the field has focus.
 */
package com.almelor.cassava.widget.splitedit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.almelor.cassava.R;

/**
 * Code input drawn as six boxes, one character in each. The listener hears every change and, once
 * all six are typed, the completed code.
 */
public class SplitEditText extends AppCompatEditText {

    private static final int BOX_COUNT = 6;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private OnTextInputListener onTextInputListener;

    public SplitEditText(Context context) {
        this(context, null);
    }

    public SplitEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SplitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The filter keeps the text length at most BOX_COUNT, so onDraw never has a character
        // without a box to put it in.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(BOX_COUNT)});
        setBackground(null);
        setCursorVisible(false);
        setLongClickable(false);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        boxPaint.setColor(ContextCompat.getColor(context, R.color.color_939393));
    }

    public void setOnTextInputListener(OnTextInputListener listener) {
        this.onTextInputListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also runs from the TextView constructor, before the listener can be set.
        if (onTextInputListener == null) return;
        String value = text.toString();
        onTextInputListener.onTextInputChanged(value, value.length());
        // Completion fires on every change that leaves exactly six characters; deleting one
        // character and typing it again fires it a second time.
        if (value.length() == BOX_COUNT) onTextInputListener.onTextInputCompleted(value);
        // Redraw so the characters and the highlighted box follow the new text.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float space = 8 * density;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Box width is the padded width left after five 8 dp gaps, split six ways; for example,
        // 320 px wide with no padding at density 2 gives (320 - 5*16) / 6 = 40 px per box.
        float width = (getWidth() - getPaddingLeft() - getPaddingRight() - space * (BOX_COUNT - 1)) / BOX_COUNT;
        CharSequence text = getText() == null ? "" : getText();
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Centres the glyphs vertically: ascent is negative, so subtracting half of ascent plus
        // descent moves the baseline below the middle; for example, height 100, ascent -20 and
        // descent 5 give 50 + 7.5 = 57.5.
        float baseline = top + height / 2 - (fm.ascent + fm.descent) / 2;
        float radius = 6 * density;
        for (int i = 0; i < BOX_COUNT; i++) {
            float x = left + i * (width + space);
            box.set(x, top, x + width, top + height);
            // The box waiting for the next character is outlined in the accent colour.
            boxPaint.setColor(i == text.length() && isFocused()
                    ? ContextCompat.getColor(getContext(), R.color.color_32BE4B)
                    : ContextCompat.getColor(getContext(), R.color.color_939393));
            canvas.drawRoundRect(box, radius, radius, boxPaint);
            if (i < text.length()) {
                canvas.drawText(text, i, i + 1, box.centerX(), baseline, textPaint);
            }
        }
        // Restores the default alignment, because this is the view's own text paint and it is
        // shared with the EditText's normal text drawing.
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    public interface OnTextInputListener {

        void onTextInputChanged(String text, int length);

        void onTextInputCompleted(String text);
    }

    /**
     * Listener that only needs the completed code; override onTextInputChanged to hear each change.
     */
    public abstract static class OnSimpleTextInputListener implements OnTextInputListener {

        /**
         * Empty by default, so subclasses only have to implement onTextInputCompleted.
         */
        @Override
        public void onTextInputChanged(String text, int length) {
        }
    }
}
