// Stand-in for the project's picker module (com.example.pickerviewlibrary.picker.TeaPickerView):
// a two-level picker in a PopupWindow at the bottom of the screen: the prompt above two lists,
// the first levels on the left and, once one is tapped, its second levels on the right; tapping
// a second level gives both chosen texts to the OnPickerClickListener.
package com.example.pickerviewlibrary.picker;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.pickerviewlibrary.picker.entity.PickerData;
import com.example.pickerviewlibrary.picker.listener.OnPickerClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TeaPickerView {

    private final Activity activity;
    private final PickerData data;
    private int screenH = 2;
    private boolean discolourHook;
    private int radius;
    private boolean contentLine;
    private PopupWindow popup;
    private OnPickerClickListener listener;
    private int chosenFirst = -1;

    public TeaPickerView(Activity activity, PickerData data) {
        this.activity = activity;
        this.data = data;
    }

    /** The popup takes 1/screenH of the screen's height. */
    public TeaPickerView setScreenH(int screenH) {
        this.screenH = screenH;
        return this;
    }

    /** Whether the chosen first level is drawn in colour. */
    public TeaPickerView setDiscolourHook(boolean discolourHook) {
        this.discolourHook = discolourHook;
        return this;
    }

    /** Corner radius of the popup, in px. */
    public TeaPickerView setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    /** Whether lines divide the rows. */
    public TeaPickerView setContentLine(boolean contentLine) {
        this.contentLine = contentLine;
        return this;
    }

    public void setOnPickerClickListener(OnPickerClickListener listener) {
        this.listener = listener;
    }

    public TeaPickerView build() {
        TextView prompt = new TextView(activity);
        prompt.setText(data.getInitSelectText());
        prompt.setPadding(32, 24, 32, 24);

        final List<String> seconds = new ArrayList<>();
        final ArrayAdapter<String> secondAdapter =
                new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, seconds);
        final ArrayAdapter<String> firstAdapter =
                new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, data.getFirstDatas()) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        TextView row = (TextView) super.getView(position, convertView, parent);
                        row.setTextColor(discolourHook && position == chosenFirst ? Color.RED : Color.BLACK);
                        return row;
                    }
                };
        ListView firstList = list(firstAdapter);
        ListView secondList = list(secondAdapter);
        firstList.setOnItemClickListener((parent, view, position, id) -> {
            chosenFirst = position;
            String first = data.getFirstDatas().get(position);
            data.setFirstText(first);
            List<String> items = data.getSecondDatas().get(first);
            seconds.clear();
            seconds.addAll(items == null ? Collections.<String>emptyList() : items);
            firstAdapter.notifyDataSetChanged();
            secondAdapter.notifyDataSetChanged();
        });
        secondList.setOnItemClickListener((parent, view, position, id) -> {
            data.setSecondText(seconds.get(position));
            if (listener != null) listener.OnPickerClick(data);
        });

        LinearLayout lists = new LinearLayout(activity);
        lists.addView(firstList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        lists.addView(secondList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(prompt);
        content.addView(lists, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        content.setBackground(background);

        int height = activity.getResources().getDisplayMetrics().heightPixels / Math.max(1, screenH);
        popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
        popup.setOutsideTouchable(true);
        return this;
    }

    private ListView list(ArrayAdapter<String> adapter) {
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        if (!contentLine) list.setDivider(null);
        return list;
    }

    public void show(View anchor) {
        popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        popup.dismiss();
    }
}
