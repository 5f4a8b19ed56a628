/*
 * Shows a month calendar for one conversation named by the tlkId extra; tapping a date opens
 * MessageHistoryActivity for that date. onCreate reads the extra before building the adapter and
 * listeners, since the click listener reads tlkId from the field. The month label starts at the
 * current month and follows month changes.
 */
package com.os.soft.lztapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util2.LogHelper;

import com.os.soft.lztapp.R;
import com.os.soft.lztapp.core.activity.BaseActivity;
import com.xuexiang.xui.utils.ThemeUtils;

import java.util.Date;
import java.util.HashMap;

import app.ui.binding.CalendarBinding;

import calendar.CalendarDate;

import navigation.ActivityNavigator;

/**
 * 消息日历
 */
public class CalendarActivity extends BaseActivity {

    /**
     * Null if the launching intent had no tlkId extra, and then passed as null in the navigation
     * map.
     */
    public String tlkId = null;
    private CalendarBinding pageBinding = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageBinding = CalendarBinding.inflate(getLayoutInflater());
        setContentView(pageBinding.getRoot());

        initData();
        initUI();
        initEvents();
    }

    private void initData() {
        Intent intent = getIntent();
        tlkId = intent.getStringExtra("tlkId");
    }

    private void initEvents() {
        pageBinding.titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        CalendarDate today = CalendarDate.fromDate(new Date());
        // The number is followed by the 月 suffix; for example, month 3 shows 3月.
        pageBinding.txtMon.setText(String.format("%d月",today.month));
    }

    private void initUI() {
        // Reuses itemView when one is given and only inflates a new 50dp by 50dp cell when it is
        // null. Each call resets the today marker and the colours, because a reused cell may still
        // show another date's state.
        pageBinding.calendarDateView.setAdapter((itemView, parent, date) -> {
            if (itemView == null) {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_calendar_item, null);
                itemView.setLayoutParams(new ViewGroup.LayoutParams(com.xuexiang.xui.utils.DensityUtils.dp2px(50.0F), com.xuexiang.xui.utils.DensityUtils.dp2px(50.0F)));
            }
            TextView todayView = itemView.findViewById(R.id.tv_today);
            todayView.setVisibility(View.GONE);
            TextView textView = itemView.findViewById(R.id.tv_text);
            textView.setBackgroundResource(R.drawable.bg_calendar_material_design_item);
            textView.setText(String.valueOf(date.day));

            // Days with a non-zero monthFlag get the calendar day colour and never the today
            // marker; only monthFlag 0 days are checked against today.
            if (date.monthFlag != 0) {
                textView.setTextColor(getColor(R.color.calendar_day_text_color));
            } else {

                if (date.isToday()) {
                    todayView.setVisibility(View.VISIBLE);
                }

                // The theme colour is used only when the day is both today and the selected date.
                if (date.isToday() && date.isSameDate(pageBinding.calendarDateView.getSelectCalendarDate())) {
                    textView.setTextColor(ThemeUtils.getMainThemeColor(this));
                } else {
                    textView.setTextColor(getColor(R.color.normal_text_color));
                }
            }
            return itemView;
        });

        pageBinding.calendarDateView.setOnDateClickListener((clickView, position, date) -> {
            // The history screen receives tlkId, msgType set to date, and the date string as
            // navigation extras.
            HashMap<String, Object> map = new HashMap<>();
            map.put("tlkId", tlkId);
            map.put("msgType","date");
            map.put("date", date.toDateString());
            ActivityNavigator.startActivity(MessageHistoryActivity.class, map);
        });
        pageBinding.calendarDateView.setOnSelectChangeListener((selectView, isSelectItemView) -> {
            TextView textView = selectView.findViewById(R.id.tv_text);
            // A true flag gets the theme's content text colour, and false gets the main theme
            // colour.
            if (isSelectItemView) {
                textView.setTextColor(ThemeUtils.resolveColor(this, uni.UNI0A9200E.R.attr.xui_config_color_content_text));
            } else {
                textView.setTextColor(ThemeUtils.getMainThemeColor(this));
            }
        });
        pageBinding.calendarDateView.setOnMonthChangeListener((firstItemView, position, date) -> {
            LogHelper.logVerbose("marsor", "----------------" + String.format("%d月",date.month));
            pageBinding.txtMon.setText(String.format("%d月",date.month));
        });

        CalendarDate selectDate1 = CalendarDate.fromDate(new Date());

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the request code, result code and extras, printing null when there is no data
        // or no extras.
        LogHelper.logVerbose("", "返回结果：" + requestCode + "," + resultCode + "," + (data == null || data.getExtras() == null ? "null" : data.getExtras().toString()));
    }
}
