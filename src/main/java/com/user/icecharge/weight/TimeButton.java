package com.user.icecharge.weight;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.user.icecharge.App;

import java.util.HashMap;

/**
 * Verification-code button: start() disables it and counts down second by second, showing the
 * seconds left; at the end it shows the text given with the listener, is enabled again and calls
 * onEnd(). A countdown cut short by onDestroy() goes on in the next button's onCreate().
 */
public class TimeButton extends AppCompatButton {
    private static final String LEFT = "time";
    private static final String SAVED_AT = "ctime";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            left -= 1000;
            if (left > 0) {
                showLeft();
                handler.postDelayed(this, 1000);
            } else {
                left = 0;
                setText(textAfter);
                setEnabled(true);
                if (onTimerEndListener != null) {
                    onTimerEndListener.onEnd();
                }
            }
        }
    };
    private long length = 60 * 1000;
    private long left;
    private String textBefore = "";
    private String textAfter = "";
    private OnTimerEndListener onTimerEndListener;

    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeButton setTextBefore(String textBefore) {
        this.textBefore = textBefore;
        if (left == 0) {
            setText(textBefore);
        }
        return this;
    }

    /** Countdown length in ms. */
    public TimeButton setLenght(long length) {
        this.length = length;
        return this;
    }

    public void setOnTimerEndListener(OnTimerEndListener listener, String textAfterEnd) {
        this.onTimerEndListener = listener;
        this.textAfter = textAfterEnd;
    }

    public void start() {
        countFrom(length);
    }

    private void countFrom(long ms) {
        handler.removeCallbacks(tick);
        left = ms;
        setEnabled(false);
        showLeft();
        handler.postDelayed(tick, 1000);
    }

    private void showLeft() {
        setText((left + 999) / 1000 + "秒");
    }

    /** Goes on with a countdown an earlier button left in onDestroy(), if time is left. */
    public void onCreate(Bundle savedInstanceState) {
        if (App.time_map == null || !App.time_map.containsKey(LEFT)) {
            return;
        }
        long rest = App.time_map.get(LEFT) - (SystemClock.elapsedRealtime() - App.time_map.get(SAVED_AT));
        App.time_map.clear();
        if (rest > 0) {
            countFrom(rest);
        }
    }

    /** Stops the countdown, keeping the time left for the next onCreate(). */
    public void onDestroy() {
        handler.removeCallbacks(tick);
        if (left > 0) {
            if (App.time_map == null) {
                App.time_map = new HashMap<>();
            }
            App.time_map.put(LEFT, left);
            App.time_map.put(SAVED_AT, SystemClock.elapsedRealtime());
        }
        left = 0;
    }

    public interface OnTimerEndListener {
        void onEnd();
    }
}
