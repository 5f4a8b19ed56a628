/*
 * A builder gathers a TextView, content, a regex, a link color and a listener. build() runs the
 * constructor, which does all the work at once. Each regex match in the content becomes an
 * underlined, colored span that sends taps and long presses, with the matched text, to the
 * listener. The resulting object keeps no state.
 */
package com.os.soft.lztapp.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkTextView {

    /**
     * A missing TextView throws IllegalStateException. A null regex or empty content sets the text
     * plainly and leaves the movement method alone.
     */
    private LinkTextView(Builder builder) {
        if (builder.mTextView == null) {
            throw new IllegalStateException("the TextView must not null");
        }
        if (builder.mRegex == null || TextUtils.isEmpty(builder.mContent)) {
            builder.mTextView.setText(builder.mContent);
            return;
        }
        // The regex is compiled on every build, so an invalid pattern throws
        // PatternSyntaxException here.
        Pattern linkPtn = Pattern.compile(builder.mRegex);
        Matcher matcher = linkPtn.matcher(builder.mContent);
        Spannable spannable = new SpannableString(builder.mContent);
        // The collected matches are used only for the log line below.
        List<String> urls = new ArrayList<>();
        while (matcher.find()) {
            urls.add(matcher.group());
            int start = matcher.start();
            int end = matcher.end();
            // Each iteration captures its own copy of the matched text, so every span reports its
            // own link.
            String link = builder.mContent.toString().substring(start, end);
            LongClickableSpan clickableSpan = new LongClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The listener is read from the builder when the click happens, and a missing
                    // one makes the click a no-op.
                    if (builder.mLinkClickListener != null) {
                        builder.mLinkClickListener.onLinkClick(link);
                    }
                }

                @Override
                public void onLongClick(View widget) {
                    if (builder.mLinkClickListener != null) {
                        builder.mLinkClickListener.onLinkLongClick(link);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // If setLickColor was never called, the color is 0, which as an ARGB value is
                    // fully transparent.
                    ds.setColor(builder.mLinkColor);
                    ds.setUnderlineText(true);
                }
            };
            spannable.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        LztLogHelper.iTag("test_reg","urls = ", urls);
        // Clickable spans receive touches only through a link movement method. Without this line,
        // taps on the links would do nothing.
        builder.mTextView.setMovementMethod(LongClickableLinkMovementMethod.getInstance());
        builder.mTextView.setText(spannable);
    }

    public interface OnLinkClickListener {
        void onLinkClick(String url);

        void onLinkLongClick(String url);
    }


    /**
     * Each setter returns the builder so calls can be chained. Every build() call styles the
     * TextView again with the current values.
     */
    public static class Builder {
        private TextView mTextView;
        private CharSequence mContent;
        private String mRegex;
        private int mLinkColor;
        private OnLinkClickListener mLinkClickListener;

        public Builder textView(TextView textView) {
            mTextView = textView;
            return this;
        }

        public Builder setContent(CharSequence content) {
            mContent = content;
            return this;
        }

        public Builder setRegex(String regex) {
            mRegex = regex;
            return this;
        }

        public Builder setLickColor(int color) {
            mLinkColor = color;
            return this;
        }

        /**
         * Only one listener is kept, and a later call replaces the earlier one.
         */
        public Builder addLickClickListener(OnLinkClickListener linkSpanClickListener) {
            mLinkClickListener = linkSpanClickListener;
            return this;
        }

        public LinkTextView build() {
            return new LinkTextView(this);
        }
    }


}
