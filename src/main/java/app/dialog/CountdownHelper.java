/*
 * Wraps an Android CountDownTimer that ticks once per second. It is built either to pass each tick
 * and the finish to a listener, or to rewrite a TextView with the remaining time on every tick.
 * start and cancel hand off to the timer and do nothing when it is null, and the text field keeps
 * the last formatted string.
 */
package app.dialog;

import com.os.soft.lztapp.util.DateUtil;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 카운트 다운
 */
public class CountdownHelper {
    /**
     * Created by either constructor but not started; nothing ticks until start() is called.
     */
    public CountDownTimer timer;
    public String text;

    /**
     * The int millis is widened to long for the timer, and the listener may be null.
     */
    public CountdownHelper(final int millis, final CountdownListener listener) {
        this.timer = new CountDownTimer((long)millis, 1000L) {
            @Override
            public void onFinish() {
                // The helper cancels its own timer before the listener's onFinish runs.
                CountdownHelper.this.cancel();
                if (listener != null) {
                    listener.onFinish();
                }

            }

            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.onTick(millisUntilFinished);
                }

            }
        };
    }

    /**
     * The template is passed to String.format with the time string as its one argument, so it
     * needs a placeholder such as "%s left".
     */
    public CountdownHelper(final TextView textView, final String textTemplate, long millis) {
        this.timer = new CountDownTimer(millis, 1000L) {
            @Override
            public void onFinish() {
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 4999 ms left shows as 4 seconds.
                String time = DateUtil.formatSecondsAsTime(millisUntilFinished / 1000);
                CountdownHelper.this.text = textTemplate;
                CountdownHelper.this.text = String.format(CountdownHelper.this.text, time);
                SpannableString string = new SpannableString(CountdownHelper.this.text);
                // The span's range starts at the first place the time string occurs in the
                // formatted text and covers its length.
                string.setSpan(new ForegroundColorSpan(Color.parseColor("")), CountdownHelper.this.text.indexOf(time), CountdownHelper.this.text.indexOf(time) + time.length(), 0);
                textView.setText(string);
            }
        };
    }

    public void cancel() {
        if (this.timer != null) {
            this.timer.cancel();
        }

    }

    public void start() {
        if (this.timer != null) {
            this.timer.start();
        }

    }

    /**
     * Callbacks for the listener-based constructor, run on each one-second tick and once at the
     * end.
     */
    public interface CountdownListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
