package app.readiness;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.dive.util3.AppLogger;

import org.joda.time.LocalDate;

/**
 * A broadcast receiver that makes its data source re-observe readiness once the current date has
 * changed.
 */
public final class DailyReadinessReceiver extends BroadcastReceiver {

  public final DailyReadinessSource dataSource;
  public final LocalDate date;

  /**
   * Create a new receiver which forwards date changes to {@code dataSource}.
   *
   * @param dataSource The data source to re-observe readiness on.
   * @param date The date to set on the data source when the date changes, or {@code null} to use
   *     the current date.
   */
  public DailyReadinessReceiver(DailyReadinessSource dataSource, LocalDate date) {
    this.dataSource = dataSource;
    this.date = date;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    // Today's date is read on every broadcast, so the check follows the device clock rather than
    // the date fixed at construction.
    LocalDate currentDate = new LocalDate();
    // Broadcasts arriving while the data source already holds today's date do nothing, so jobs are
    // relaunched at most once per date change.
    if (!currentDate.equals(dataSource.getDate())) {
      AppLogger.trace2("DailyReadinessDataSource", "Date changed. Re-observing readiness.");
      // A non-null date pins the source to that date on every change; only a null date tracks the
      // current day.
      dataSource.setDate(date != null ? date : new LocalDate());
      dataSource.relaunchJobs();
    }
  }
}
