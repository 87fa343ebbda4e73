package app.calendar;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.YearView;
import com.haibin.calendarview.b_2;
import com.haibin.calendarview.d_2;
import com.haibin.calendarview.e_2;

import java.lang.reflect.Constructor;

public final class YearAdapter extends b_2<CalendarRect> {

  public int startYear, startMonth;

  @Override
  public RecyclerView.d0_2 g(ViewGroup parent, int viewType) {
    View view;
    // config must be set before the first view is created. When a0() is empty, the built-in e_2 is
    // used.
    if (TextUtils.isEmpty(config.a0())) {
      view = new e_2(e);
    } else {
      // Any reflection or cast failure falls back to e_2. The catch variable shadows the field e,
      // hence this.e.
      try {
        Class<?> cls = config.Z();
        Constructor constructor = cls.getConstructor(new Class[]{Context.class});
        view = (YearView) constructor.newInstance(e);
      } catch (Exception e) {
        e.printStackTrace();
        view = new e_2(this.e);
      }
    }
    view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
    return new YearViewHolder(view, config);
  }

    @Override
    public void f(RecyclerView.d0_2 holder, CalendarRect rect, int position) {
        YearView yearView = ((YearViewHolder) holder).yearView;
        // Only right and bottom are passed on; top and left are never read here.
        yearView.c(rect.getRight(), rect.getBottom());
        yearView.e(startYear, startMonth);
    }

    public static class YearViewHolder extends RecyclerView.d0_2 {
        public YearView yearView;

        public YearViewHolder(View itemView, d_2 config) {
            super(itemView);
            yearView = (YearView) itemView;
            yearView.setup(config);
        }
    }

    public YearAdapter(Context context) {
        super(context);
    }

  /**
   * Must be set before binding, because f reads these for every item.
   */
  public final void setStartYearMonth(int year, int month) {
      startYear = year;
      startMonth = month;
    }

    public d_2 config;
  public final void setConfig(d_2 config) {
      this.config = config;
    }
}
