/*
 * Adapts a list of CalendarRect sizes to RecyclerView pages of YearView, one month per position
 * counted from a start year and month. setConfig and setStartYearMonth must run before views are
 * created or bound. onCreateDefaultViewHolder builds either DefaultYearView or the configured
 * YearView class through its Context constructor, and the holder passes the config to setup.
 * onBindViewHolder sizes each view from its item and chooses its year and month from the position.
 */
package app.calendar;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.BaseRecyclerAdapter;
import com.haibin.calendarview.CalendarViewDelegate;
import com.haibin.calendarview.DefaultYearView;
import com.haibin.calendarview.YearView;

import java.lang.reflect.Constructor;

public final class YearAdapter extends BaseRecyclerAdapter<CalendarRect> {

  /**
   * Origin of the month count; startMonth is 1-based, because onBindViewHolder subtracts 1 from
   * it.
   */
  public int startYear, startMonth;

  @Override
  public RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
    View view;
    // config must be set before the first view is created. When getYearViewClassPath() is empty, the
    // built-in DefaultYearView is used.
    if (TextUtils.isEmpty(config.getYearViewClassPath())) {
      view = new DefaultYearView(mContext);
    } else {
      // Any reflection or cast failure falls back to DefaultYearView.
      try {
        Class<?> cls = config.getYearViewClass();
        Constructor constructor = cls.getConstructor(new Class[]{Context.class});
        // The configured class needs a public one-argument Context constructor; a class that is
        // not a YearView fails the cast and lands in the catch.
        view = (YearView) constructor.newInstance(mContext);
      } catch (Exception e) {
        e.printStackTrace();
        view = new DefaultYearView(mContext);
      }
    }
    view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
    return new YearViewHolder(view, config);
  }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, CalendarRect rect, int position) {
        YearView yearView = ((YearViewHolder) holder).yearView;
        // right and bottom act as width and height here, not as edge coordinates.
        yearView.measureSize(rect.getRight(), rect.getBottom());
        // Months since January of startYear, counted from zero. For example, startMonth 11 and
        // position 3 give offset 13, which yields startYear + 1 and month 2.
        int offset = startMonth - 1 + position;
        yearView.init(startYear + offset / 12, offset % 12 + 1);
    }

    public static class YearViewHolder extends RecyclerView.ViewHolder {
        public YearView yearView;

        public YearViewHolder(View itemView, CalendarViewDelegate config) {
            super(itemView);
            // The cast holds because onCreateDefaultViewHolder builds only YearView instances.
            yearView = (YearView) itemView;
            yearView.setup(config);
        }
    }

    public YearAdapter(Context context) {
        super(context);
    }

  /**
   * Must be set before binding, because onBindViewHolder reads these for every item.
   */
  public final void setStartYearMonth(int year, int month) {
      startYear = year;
      startMonth = month;
    }

    public CalendarViewDelegate config;
  public final void setConfig(CalendarViewDelegate config) {
      this.config = config;
    }
}
