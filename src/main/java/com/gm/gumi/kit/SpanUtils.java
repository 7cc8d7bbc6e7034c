package com.gm.gumi.kit;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.gm.gumi.callback.IndexCallback;

/**
 * 文字样式工具，每个方法返回一个新的SpannableString，原有的样式保留
 */
public class SpanUtils {

    /**
     * Colours the text between start and end.
     */
    public static SpannableString setTextColorSpan(CharSequence text, int color, int start, int end) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Draws the text between start and end at size pixels.
     */
    public static SpannableString setTextSizeSpan(CharSequence text, int size, int start, int end) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * A tap on the text between start and end calls callback.onIndexResult(index). The text keeps
     * its colour and gets no underline; the TextView needs LinkMovementMethod.
     */
    public static SpannableString setClickableSpan(CharSequence text, int start, int end, final int index,
                                                   final IndexCallback callback) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (callback != null) {
                    callback.onIndexResult(index);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
