// Stand-in for DateTimePicker (com.loper7.date_time_picker.dialog.CardDatePickerDialog): an
// android.app.DatePickerDialog, opened on today, that gives the chosen date as epoch milliseconds
// (local midnight; the 1st of the month when the display types leave out the day column).
package com.loper7.date_time_picker.dialog;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CardDatePickerDialog extends DatePickerDialog {

    /** Display type of the day column in setDisplayType (0 year, 1 month, 2 day). */
    private static final int DAY = 2;

    public interface OnChooseListener {
        void onChoose(long millisecond);
    }

    private CardDatePickerDialog(Context context, final Builder builder, Calendar today) {
        super(context, (view, year, month, dayOfMonth) -> {
            Calendar chosen = Calendar.getInstance();
            chosen.clear();
            chosen.set(year, month, builder.displayTypes.contains(DAY) ? dayOfMonth : 1);
            if (builder.onChoose != null) builder.onChoose.onChoose(chosen.getTimeInMillis());
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        setTitle(builder.title);
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private List<Integer> displayTypes = new ArrayList<>();
        private OnChooseListener onChoose;

        private Builder(Context context) {
            this.context = context;
            for (int type = 0; type <= DAY; type++) displayTypes.add(type);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /** The "back to today" button; the system date picker has none, so nothing to hide. */
        public Builder showBackNow(boolean show) {
            return this;
        }

        /** Column units; the system date picker labels its own columns. */
        public Builder setLabelText(String... labels) {
            return this;
        }

        public Builder setDisplayType(List<Integer> types) {
            displayTypes = types;
            return this;
        }

        public Builder setOnChoose(OnChooseListener listener) {
            onChoose = listener;
            return this;
        }

        public CardDatePickerDialog build() {
            return new CardDatePickerDialog(context, this, Calendar.getInstance());
        }
    }
}
