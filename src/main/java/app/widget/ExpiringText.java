/*
 * Holds a template text whose "$" placeholders become the whole minutes elapsed since startTime,
 * recomputed from the clock on each resolve or toString call.
 */
package app.widget;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Date;

public class ExpiringText {

    public long startTime;
    public String text;


    public Date now() {
        return new Date(System.currentTimeMillis());
    }

    public int minutesSince(long ms){
        // Integer division truncates, so 150000 ms elapsed gives 2.
        return (int) ((now().getTime() - ms)/(1000*60));
    }
    public boolean hasText(){
        return !TextUtils.isEmpty(text);
    }

    // Replaces the "$" placeholder with the minutes elapsed since startTime
    public final String resolve(){

        // A startTime of 0 counts as unset and returns the text unchanged; null or empty text is
        // returned as is.
        if(hasText() && startTime != 0 && text.contains("$")){


            String minutes = String.valueOf(minutesSince(startTime));

            // Every "$" is replaced, so "$ min" two minutes in becomes "2 min".
            return text.replace("$",minutes);
        }

        return text;
    }

    @NonNull
    @Override
    public String toString() {
        return resolve();
    }

}
