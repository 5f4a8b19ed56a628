package calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.List;

/**
 * 月历：6 行 7 列的日期格子，由 DateViewFactory 生成；左右滑动切换月份，点按选中某天
 */
public class CalendarDateView extends LinearLayout implements CalendarLayout {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, CalendarDate date);
    }

    public interface OnSelectChangeListener {
        void onSelectChange(View view, boolean isSelectItemView);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(View firstItemView, int position, CalendarDate date);
    }

    private DateViewFactory adapter;
    private OnItemClickListener dateClickListener;
    private OnSelectChangeListener selectChangeListener;
    private OnMonthChangeListener monthChangeListener;
    private OnCalendarTopViewChangeListener topViewChangeListener;
    private int year;
    private int month;
    private CalendarDate selected = CalendarDate.fromDate(new java.util.Date());
    private View selectedView;
    private final GestureDetector swipe;

    public CalendarDateView(Context context) {
        this(context, null);
    }

    public CalendarDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        swipe = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (e1 == null || Math.abs(vx) < Math.abs(vy)) {
                    return false;
                }
                showMonth(vx < 0 ? 1 : -1);
                return true;
            }
        });
    }

    public void setAdapter(DateViewFactory adapter) {
        this.adapter = adapter;
        build();
    }

    public CalendarDate getSelectCalendarDate() {
        return selected;
    }

    public void setOnDateClickListener(OnItemClickListener listener) {
        dateClickListener = listener;
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        selectChangeListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    /** Moves by delta months (-1 back, 1 forward). */
    public void showMonth(int delta) {
        int index = year * 12 + (month - 1) + delta;
        year = index / 12;
        month = index % 12 + 1;
        build();
        if (monthChangeListener != null && getChildCount() > 0) {
            LinearLayout firstRow = (LinearLayout) getChildAt(0);
            monthChangeListener.onMonthChange(firstRow.getChildAt(0), 0, CalendarHelper.getDate(year, month, 1));
        }
    }

    private void build() {
        removeAllViews();
        selectedView = null;
        if (adapter == null) {
            return;
        }
        List<CalendarDate> grid = CalendarHelper.getMonthGrid(year, month);
        for (int row = 0; row < grid.size() / 7; row++) {
            LinearLayout line = new LinearLayout(getContext());
            line.setOrientation(HORIZONTAL);
            for (int col = 0; col < 7; col++) {
                int position = row * 7 + col;
                CalendarDate date = grid.get(position);
                View cell = adapter.createView(null, line, date);
                LayoutParams lp = new LayoutParams(0, cell.getLayoutParams() != null ? cell.getLayoutParams().height : LayoutParams.WRAP_CONTENT, 1f);
                line.addView(cell, lp);
                if (date.monthFlag == 0 && date.year == selected.year && date.month == selected.month && date.day == selected.day) {
                    selectedView = cell;
                }
                cell.setOnClickListener(v -> {
                    if (selectChangeListener != null) {
                        if (selectedView != null && selectedView != v) {
                            selectChangeListener.onSelectChange(selectedView, false);
                        }
                        selectChangeListener.onSelectChange(v, true);
                    }
                    selectedView = v;
                    selected = date;
                    if (dateClickListener != null) {
                        dateClickListener.onItemClick(v, position, date);
                    }
                });
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipe.onTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setCaledarTopViewChangeListener(OnCalendarTopViewChangeListener listener) {
        topViewChangeListener = listener;
    }

    @Override
    public int getItemHeight() {
        return getChildCount() > 0 ? getChildAt(0).getHeight() : 0;
    }

    @Override
    public int[] getCurrentSelectRect() {
        if (selectedView == null) {
            return new int[4];
        }
        View row = (View) selectedView.getParent();
        return new int[]{selectedView.getLeft(), row.getTop(), selectedView.getRight(), row.getBottom()};
    }
}
