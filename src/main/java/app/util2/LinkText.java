/*
 * Fills a TextView from text and a regular expression, turning every match into an underlined,
 * colored LinkSpan that reports the matched string to a listener on click or long click. The
 * constructor does all the work. It rejects a missing TextView and falls back to plain text when
 * the regex or the text is absent. Otherwise it installs the shared ClickableMovementMethod and
 * sets the spanned text.
 */
package app.util2;

import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkText {

    public interface LinkListener {
        void onLinkClick(String link);

        void onLinkLongClick(String link);
    }

    /**
     * The setters only store values, and nothing is checked until build. Every span keeps a
     * reference to the builder, so later changes to its listener or color reach existing links.
     */
    public static class LinkTextBuilder {

        public TextView textView;

        public String regex;

        public CharSequence text;

        /**
         * Stays 0 when withColor is never called, which as an ARGB value is fully transparent.
         */
        public int color;

        public LinkListener listener;

        public LinkTextBuilder withColor(int color) {
            this.color = color;
            return this;
        }

        public LinkTextBuilder withListener(LinkListener listener) {
            this.listener = listener;
            return this;
        }

        public LinkTextBuilder withTextView(TextView textView) {
            this.textView = textView;
            return this;
        }

        public LinkTextBuilder withText(CharSequence text) {
            this.text = text;
            return this;
        }

        public LinkTextBuilder withRegex(String regex) {
            this.regex = regex;
            return this;
        }

        public LinkText build() {
            return new LinkText(this);
        }
    }

    public LinkText(LinkTextBuilder builder) {
        if (builder.textView == null) {
            throw new IllegalStateException("the TextView must not null");
        }
        // With no regex or empty text, the text is set as given (null included) and the movement
        // method is left unchanged.
        if (builder.regex == null || TextUtils.isEmpty(builder.text)) {
            builder.textView.setText(builder.text);
            return;
        }
        // An invalid pattern throws PatternSyntaxException out of the constructor.
        Pattern pattern = Pattern.compile(builder.regex);
        Matcher matcher = pattern.matcher(builder.text);
        SpannableString spannableString = new SpannableString(builder.text);
        List<String> urls = new ArrayList<>();
        while (matcher.find()) {
            urls.add(matcher.group());
            final int start = matcher.start(); //字符串开始位置
            final int end = matcher.end();  //字符串结束位置
            // Captured per match, so each span reports its own matched string.
            final String linkText = builder.text.toString().substring(start, end);
            spannableString.setSpan(new LinkSpan() {
                @Override
                public void onLongClick(View widget) {
                    if (builder.listener != null) {
                        builder.listener.onLinkLongClick(linkText);
                    }
                }

                @Override
                public void onClick(@NonNull View widget) {
                    if (builder.listener != null) {
                        builder.listener.onLinkClick(linkText);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(builder.color);
                    ds.setUnderlineText(true);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The collected urls list only feeds this log line.
        LogHelper.logVerbose("test_reg", "urls = ", urls);
        // Without this movement method, touches would not reach the spans' onClick or onLongClick.
        builder.textView.setMovementMethod(ClickableMovementMethod.getInstance());
        builder.textView.setText(spannableString);
    }
}
