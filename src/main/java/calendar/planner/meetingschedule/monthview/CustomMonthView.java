/*
 * Draws a month as a grid of six rows by seven columns in a custom Android view, with a header of
 * week-day labels, an optional week-number column and one cell per DayCell. setDays stores the
 * cells and builds one EventSpan per event for each run of days. It sorts the spans and
 * invalidates the view, so onDraw repaints. onDraw has two modes chosen by showEvents: when set,
 * each day gets up to three colour dots and a "+n" count; when clear, grid lines are drawn and
 * each span is painted as a labelled bar. The spanHeights array is rebuilt on every draw and
 * carries each cell's next free y offset from the day-number pass into drawSpan, so bars in the
 * same cell stack downward in sort order.
 */
package calendar.planner.meetingschedule.monthview;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;

import app.utils.AppUtilsKt;

import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.model.CalendarEvent;
import calendar.planner.meetingschedule.model.DayCell;
import calendar.planner.meetingschedule.model.EventSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.base.BaseDateTime;

import app.calendar.loader.DateUtils;
import helpers.PrefsHelper;
import kotlin.collections.CollectionsKt;

import prefs.AppContext;

public class CustomMonthView extends View {
   public final Paint gridPaint;
   public final Paint selectionPaint;
   public final Paint circlePaint;
   public final Paint textPaint;
   /**
    * Recomputed from the canvas size at the start of every onDraw; drawSpan reads them, so it is
    * only meaningful when called from within onDraw.
    */
   public float cellWidth;
   public float cellHeight;
   public float fontSize = 0.0f;
   public final int textColorRes;
   public final int todayColor;
   public final int blackTextColor;
   /**
    * Filled and sorted by setDays and drawn in list order, so the order decides which bar sits
    * higher in a cell.
    */
   public ArrayList eventSpans;
   public final RectF spanRect;
   public final Rect textBounds;
   public ArrayList weekDayLabels;
   /**
    * Cells in row-major order, where the cell at row r and column c is expected at index r * 7 +
    * c; the week-number pass reads six full rows of seven.
    */
   public ArrayList days;
   /**
    * Keyed by a cell's index on the month view, this holds the y offset in pixels, measured from
    * the top of the cell's row, where the next item in that cell may be drawn.
    */
   public final SparseIntArray spanHeights;
   public final PrefsHelper settings;
   /**
    * Column in x and row in y; an x of -1 means no cell is selected.
    */
   public Point selectedCell;
   public boolean showWeekNumbers;
   /**
    * Horizontal space reserved on the left for week numbers, set by setDays to twice smallTextSize
    * when they are enabled and to 0 otherwise.
    */
   public int leftOffset;
   public final boolean highlightWeekends;
   /**
    * True selects the dot mode in onDraw; false selects grid lines plus span bars.
    */
   public boolean showEvents;
   /**
    * The cast truncates, so a display density of 2.75 gives 2.
    */
   public final int density;
   /**
    * Height of the week-day label strip, three times the normal text size; it is subtracted from
    * the canvas height before the six rows are sized.
    */
   public final int headerHeight;
   public final int smallTextSize;

   public CustomMonthView(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      this.settings = new PrefsHelper(context);
      this.eventSpans = new ArrayList();
      this.spanRect = new RectF();
      this.textBounds = new Rect();
      this.weekDayLabels = new ArrayList();
      this.days = new ArrayList();
      this.spanHeights = new SparseIntArray();
      this.selectedCell = new Point(-1, -1);
      this.todayColor = Color.parseColor("#378677");
      this.textColorRes = R.color.txtblack;
      this.blackTextColor = context.getResources().getColor(R.color.txtblack);
      this.showWeekNumbers = this.settings.isWeekNumbersEnabled();
      this.highlightWeekends = this.settings.isWeekendHighlighted();
      // Used as a small pixel inset around span bars.
      this.density = (int) this.getResources().getDisplayMetrics().density;
      this.headerHeight = this.getResources().getDimensionPixelSize(R.dimen.normal_text_size) * 3;
      this.textPaint = new Paint(1);
      this.textPaint.setColor(context.getResources().getColor(R.color.txtblack));
      SharedPreferences prefs = AppContext.preferences;
      AppUtilsKt.checkNotNull(prefs);
      // Maps the stored calendar font-size choice 0 to 4 onto its dimension; a missing key gives
      // choice 1, and any unknown value also falls back to font1.
      switch (prefs.getInt("fontsizecalendar", 1)) {
         case 0 ->
            this.fontSize = this.getResources().getDimension(R.dimen.font0);
         case 1 ->
            this.fontSize = this.getResources().getDimension(R.dimen.font1);
         case 2 ->
            this.fontSize = this.getResources().getDimension(R.dimen.font2);
         case 3 ->
            this.fontSize = this.getResources().getDimension(R.dimen.font3);
         case 4 ->
            this.fontSize = this.getResources().getDimension(R.dimen.font4);
         default ->
            this.fontSize = this.getResources().getDimension(R.dimen.font1);
      }

      // Divides the pixel dimension by scaledDensity and multiplies by 3, so a 28px dimension on a
      // scaledDensity of 2 gives 42px text. The same formula is repeated wherever a day or span
      // paint is sized.
      this.textPaint.setTextSize(this.fontSize / this.getResources().getDisplayMetrics().scaledDensity * 3.0f);
      this.textPaint.setTextAlign(Paint.Align.CENTER);
      this.gridPaint = new Paint(1);
      this.gridPaint.setColor(Color.parseColor("#CCCCCC"));
      this.selectionPaint = new Paint(1);
      this.selectionPaint.setStyle(Paint.Style.STROKE);
      this.selectionPaint.setStrokeWidth(this.getResources().getDimension(R.dimen.circle_stroke_width));
      this.selectionPaint.setColor(this.todayColor);
      this.circlePaint = new Paint(1);
      this.circlePaint.setStyle(Paint.Style.FILL);
      this.circlePaint.setStrokeWidth(this.getResources().getDimension(R.dimen.circle_stroke_width));
      this.circlePaint.setColor(Color.parseColor("#F2F2F2"));
      this.smallTextSize = this.getResources().getDimensionPixelSize(R.dimen.smaller_text_size);
      TextPaint spanTextPaint = new TextPaint(1);
      spanTextPaint.setColor(context.getResources().getColor(R.color.red));
      spanTextPaint.setTextSize((float) this.smallTextSize);
      spanTextPaint.setTextAlign(Paint.Align.LEFT);

      // Runs while days is still empty, so findToday finds no cell here; setDays calls both again
      // once real cells arrive.
      this.loadWeekDayLabels();
      this.findToday();
   }

   /**
    * Draws the part of a span that fits in its week row. When the span runs past the row's right
    * edge, it recurses with a copy that starts at the next row. It then raises spanHeights for the
    * cells it covered. It relies on onDraw having already set cellWidth, cellHeight and the
    * day-number entries in spanHeights.
    */
   public final void drawSpan(EventSpan span, Canvas canvas) {
      // Number of columns covered in this row: a span starting at index 5 with 4 days covers
      // min(4, 7 - 5) = 2 columns here.
      int spanWidthInDays = Math.min(span.getDaysCnt(), 7 - span.getStartDayIndex() % 7);
      int largestHeight = 0;

      for (int i = 0; i < spanWidthInDays; ++i) {
         // Takes the tallest offset among the covered cells so the bar clears every item already
         // drawn in any of them.
         largestHeight = Math.max(largestHeight, spanHeights.get(span.getStartDayIndex() + i));
      }

      float startX = (span.getStartDayIndex() % 7) * cellWidth + leftOffset;
      // Integer division picks the row, so index 12 gives row 1 and startY equals one cellHeight.
      float startY = span.getStartDayIndex() / 7 * cellHeight;
      int xCoord = largestHeight;
      float xMiddle = startX + cellWidth / 2.0f;
      // When the stacked offset has run past the cell height, a "..." in the first covered cell
      // replaces the bar.
      if (largestHeight - smallTextSize * 2 > cellHeight) {
         // no room left in the cell, show an ellipsis instead of the span
         Paint dayPaint = createDayPaint((DayCell) days.get(span.getStartDayIndex()));
         dayPaint.setColor(getResources().getColor(textColorRes));
         canvas.drawText("...", xMiddle, startY + (float) xCoord - smallTextSize / 2, dayPaint);
      } else {
         float left = startX + density;
         float top = (float) xCoord + startY + density - smallTextSize;
         // Uses the full day count rather than spanWidthInDays, so a span that continues into the
         // next week extends beyond the canvas width and is caught below.
         float right = startX + cellWidth * span.getDaysCnt() - density;
         float bottom = startY + (float) xCoord + density * 2;
         // Clamps this row's piece to the view edge and hands the rest to a copy. For a start
         // index of 5 with 4 days, the next row starts at index 7 and gets 4 - (7 - 5) = 2 days.
         // No copy is made past the sixth row (index 42).
         if (right > canvas.getWidth()) {
            right = canvas.getWidth() - density;
            int nextWeekStartIndex = (span.getStartDayIndex() / 7 + 1) * 7;
            if (nextWeekStartIndex < 42) {
               this.drawSpan(span.copy(span.getId(), span.getTitle(), span.getStartTS(), span.getColor(), nextWeekStartIndex, span.getDaysCnt() - (nextWeekStartIndex - span.getStartDayIndex()), span.getOriginalStartDayIndex(), span.isAllDay(), span.isPastEvent()), canvas);
            }
         }

         DayCell minDay = (DayCell) days.get(span.getOriginalStartDayIndex());
         DayCell maxDay = (DayCell) days.get(Math.min(span.getStartDayIndex() + span.getDaysCnt() - 1, 41));
         spanRect.set(left, top, right, bottom);
         // Space available for the title across the covered width, less one inset.
         float textWidth = (float) (right - left) - (float) density;
         TextPaint spanTextPaint = new TextPaint();
         spanTextPaint.setTextSize(this.fontSize / this.getResources().getDisplayMetrics().scaledDensity * 3.0f);
         Paint spanPaint = new Paint();
         // The colour comes from the span's own event.
         spanPaint.setColor(span.getColor());

         SharedPreferences prefs = AppContext.preferences;
         AppUtilsKt.checkNotNull(prefs);

         // Brightness setting: 1, 2 and 3 give bar alpha 127, 204 and 255; 0 or any other value
         // gives 76. Only choice 3 switches the title to white.
         switch (prefs.getInt("britness", 0)) {
            case 1 -> {
               spanTextPaint.setColor(Color.BLACK);
               spanPaint.setAlpha(127);
            }
            case 2 -> {
               spanTextPaint.setColor(Color.BLACK);
               spanPaint.setAlpha(204);
            }
            case 3 -> {
               spanTextPaint.setColor(Color.WHITE);
               spanPaint.setAlpha(255);
            }
            default -> {
               spanTextPaint.setColor(Color.BLACK);
               spanPaint.setAlpha(76);
            }
         }
         float yCoord = this.getResources().getDimensionPixelSize(R.dimen.dp_2);
         float xCoord2 = this.getResources().getDimensionPixelSize(R.dimen.dp_2);
         float startx = this.getResources().getDimensionPixelSize(R.dimen.dp_2);
         // Cuts the title with a trailing ellipsis so it fits the covered width minus an inset and
         // the 2dp padding on both sides.
         CharSequence title = TextUtils.ellipsize(span.getTitle(), spanTextPaint, textWidth - (float) density - 2f * xCoord2, TextUtils.TruncateAt.END);
         float space = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
         float width = spanTextPaint.measureText(title.toString());
         float height = spanTextPaint.getTextSize();
         // The rounded rectangle is sized to the measured title plus padding, not to the covered
         // days, so a short title gives a short bar.
         float finalXCoord = left + xCoord2;
         float finalYCoord = startY + (float) xCoord + space;
         canvas.drawRoundRect(finalXCoord, finalYCoord,
                 finalXCoord + width + 2f * xCoord2, finalYCoord + height + yCoord, startx, startx, spanPaint);
         canvas.drawText(title, 0, title.length(), finalXCoord + xCoord2,
                 finalYCoord + height, spanTextPaint);
         // Next free offset is this bar's offset plus one small text line and two density insets.
         // It is written to every cell this row's piece covered, so later spans in any of them
         // stack below.
         int heightIncreaseBy = smallTextSize + largestHeight;

         int nextDaysCnt = Math.min(span.getDaysCnt(), 7 - span.getStartDayIndex() % 7);

         for (int i = 0; i < nextDaysCnt; ++i) {
            spanHeights.put(span.getStartDayIndex() + i, heightIncreaseBy + density * 2);
         }
      }
   }

   /**
    * Builds a fresh paint for a day number. Today uses the resolved today colour. Weekends use
    * blackTextColor when highlighting is on. Every other day is black, and days outside the shown
    * month get half alpha.
    */
   public final Paint createDayPaint(DayCell day) {
      int textColor;
      if (day.isToday()) {
         textColor = AppContext.resolveTodayColor(todayColor);
      } else if (highlightWeekends && day.isWeekend()) {
         textColor = blackTextColor;
      } else {
         textColor = Color.parseColor("#000000");
      }

      if (!day.isThisMonth()) {
         textColor = AppContext.withAlpha(0.5f, textColor);
      }

      // Copies textPaint and then resets color, typeface and size, so the shared paint is not
      // changed and whatever onDraw last set on it does not leak in.
      Paint dayPaint = new Paint(textPaint);
      dayPaint.setColor(textColor);
      dayPaint.setTypeface(Typeface.create(Typeface.DEFAULT, 0));
      dayPaint.setTextSize(this.fontSize / this.getResources().getDisplayMetrics().scaledDensity * 3.0f);
      return dayPaint;
   }

   /**
    * Reloads the short week-day names from resources; they start on Sunday unless the Monday-first
    * setting rotates them.
    */
   public final void loadWeekDayLabels() {
      String[] labels = this.getContext().getResources().getStringArray(R.array.week_days_short);
      this.weekDayLabels = new ArrayList<>(Arrays.asList(labels));
      if (this.settings.isMondayFirst()) {
         AppContext.rotateToMondayFirst(this.weekDayLabels);
      }

   }

   /**
    * Scans days for the first cell that is both today and inside the shown month, leaving today
    * null when none matches or the list is empty.
    */
   public final void findToday() {
      Iterator<DayCell> iterator = ((ArrayList<DayCell>) this.days).iterator();

      DayCell today;
      while (true) {
         if (iterator.hasNext()) {
            DayCell it = iterator.next();
            if (!it.isToday() || !it.isThisMonth()) {
               continue;
            }

            today = it;
            break;
         }

         today = null;
         break;
      }

      if (today != null) {
         DateTime currentDay = new DateTime();
         currentDay.getDayOfWeek();
         this.settings.isMondayFirst();
      }
   }

   /**
    * Replaces the shown cells, rereads the week-number setting and labels, and rebuilds every
    * event span from the cells' events. The sorted result drives the next onDraw.
    */
   public final void setDays(ArrayList newDays, boolean newShowEvents) {
      this.showEvents = newShowEvents;
      this.days = newDays;
      this.eventSpans.clear();
      this.showWeekNumbers = this.settings.isWeekNumbersEnabled();
      if (this.showWeekNumbers) {
         this.leftOffset = this.smallTextSize * 2;
      } else {
         this.leftOffset = 0;
      }

      this.loadWeekDayLabels();
      this.findToday();

      // Every cell lists each event that touches it, so a multi-day event is met once per day; the
      // checks below keep one span per run of days.
      for (DayCell day : (ArrayList<DayCell>) this.days) {

         for (CalendarEvent event : day.getDayEvents()) {
            // find the last span already created for this event
            EventSpan eventSpan = null;
            // Walks backward so the most recently added span for the same event id is found first.
            ListIterator spanIterator = eventSpans.listIterator(eventSpans.size());
            while (spanIterator.hasPrevious()) {
               EventSpan candidate = (EventSpan) spanIterator.previous();
               long candidateId = candidate.getId();
               Long eventId = event.getId();
               if (eventId != null && candidateId == eventId.longValue()) {
                  eventSpan = candidate;
                  break;
               }
            }

            BaseDateTime eventStartDateTime = DateUtils.toDateTime(event.getStartTS());
            BaseDateTime eventEndDateTime = DateUtils.toDateTime(event.getEndTS());

            // The first cell of the grid; an event that began earlier is clipped to start here.
            DateTime lastDateTime = DateUtils.parseDateTime(((DayCell) days.get(0)).getCode());

            // Get the Joda LocalDate objects
            LocalDate spanStartDate = lastDateTime.toLocalDate();
            LocalDate eventStartDate = DateUtils.toDateTime(eventStartDateTime.getMillis() / 1000).toLocalDate();
            LocalDate eventEndDate = DateUtils.toDateTime(eventEndDateTime.getMillis() / 1000).toLocalDate();

            // use the event's own start date unless it lies before the grid's first day
            if (Days.daysBetween(spanStartDate, eventStartDate).getDays() >= 0)
               spanStartDate = eventStartDate;

            // check whether the event ends exactly at midnight
            boolean eventToEndMidnight = AppUtilsKt.areEqual(DateUtils.toDateTime(eventEndDateTime.getMillis() / 1000),
                    DateUtils.toDateTime(eventEndDateTime.getMillis() / 1000).withTimeAtStartOfDay());

            // Whole days from the clipped start date to the end date, plus one so the first day
            // counts. An event from Monday 10:00 to Tuesday 00:00 gives 1, which the midnight rule
            // turns into 0 and then 1 day. An event from Monday 10:00 to Wednesday 15:00 gives 2 +
            // 1 = 3 days.
            int daysCnt = Days.daysBetween(spanStartDate, eventEndDate).getDays();

            if (daysCnt == 1 && eventToEndMidnight) {
               daysCnt = 0;
            }
            daysCnt++;// plus 1 if need count the 1st day

            DateTime day_date = DateUtils.parseDateTime(day.getCode());
            long zap = 0;

            // A zero-length event always gets a span. An event whose end equals the start of this
            // cell's day gets none from this cell, because it only touches that day at midnight.
            if (event.getStartTS() == event.getEndTS()) {
               zap = 0;
            } else if (AppUtilsKt.areEqual(DateUtils.toDateTime(event.getEndTS()), DateUtils.toDateTime(AppUtilsKt.toEpochSeconds(day_date)).withTimeAtStartOfDay())) {
               zap = 1;
            }

            // Adds a span only when the event has none yet, or when this cell lies beyond the days
            // the last span covers. For a span at index 3 with 3 days, cells 4 and 5 are skipped
            // (3 + 3 > 5), but cell 6 would start a new one.
            if (eventSpan == null || eventSpan.getStartDayIndex() + daysCnt <= day.getIndexOnMonthView()) {

               if (zap == 0) {
                  Long spanId = event.getId();
                  AppUtilsKt.checkNotNull(spanId);
                  eventSpans.add(new EventSpan(
                          spanId,
                          event.getTitle(),
                          event.getStartTS(),
                          event.getColor(),
                          day.getIndexOnMonthView(),
                          daysCnt,
                          day.getIndexOnMonthView(),
                          event.getIsAllDay(),
                          event.isPastEvent()));
               }
            }
         }
      }

      // Orders by start time first. At equal times, all-day spans come first because false sorts
      // before true. Remaining ties go to the earlier end index, then the id, then the day count.
      eventSpans.sort(Comparator.comparingLong(EventSpan::getStartTS).thenComparing(span -> !span.isAllDay())
              .thenComparingInt(span -> span.getStartDayIndex() + span.getDaysCnt()).thenComparingLong(EventSpan::getId)
              .thenComparingInt(EventSpan::getDaysCnt));
      this.invalidate();
   }

   @Override
   public final void onDraw(Canvas canvas) {
      AppUtilsKt.checkParameterNotNull(canvas, "canvas");
      super.onDraw(canvas);
      // Each frame restarts stacking from zero, so the offsets from the previous frame do not push
      // items down.
      this.spanHeights.clear();
      // Example: a 1080px-wide canvas with no week numbers gives cells 1080 / 7 ≈ 154.3px wide.
      this.cellWidth = (float) (canvas.getWidth() - this.leftOffset) / 7.0f;
      this.cellHeight = (float) (canvas.getHeight() - this.headerHeight) / 6.0f;

      int headerHeight = this.headerHeight;
      int weekDayHeaderBottom = ((int) this.cellHeight - headerHeight) / this.smallTextSize;

      if (!this.showEvents) {
         for (int column = 0; column < 7; ++column) {
            float startX = (float) column * this.cellWidth;
            // Grid lines shift right past the week-number column only when it is shown.
            if (this.showWeekNumbers) {
               startX += (float) this.leftOffset;
            }

            canvas.drawLine(startX, 0.0F, startX, (float) canvas.getHeight(), this.gridPaint);
         }

         canvas.drawLine(0.0F, 0.0F, (float) canvas.getWidth(), 0.0F, this.gridPaint);

         for (int row = 0; row < 6; ++row) {
            float y = (float) row * this.cellHeight + (float) headerHeight;
            canvas.drawLine(0.0F, y, (float) canvas.getWidth(), y, this.gridPaint);
         }
      }

      // draw day labels
      for (int dayIndex = 0; dayIndex < 7; ++dayIndex) {
         // Center of column dayIndex, equal to dayIndex * cellWidth + cellWidth / 2, shifted by
         // leftOffset.
         float x = (float) (dayIndex + 1) * this.cellWidth + (float) this.leftOffset;
         float startX = x - this.cellWidth / 2.0f;
         // Columns for which this check holds get a red label; all others are black.
         if (AppUtilsKt.isValidRepeatRule(dayIndex, this.settings.isMondayFirst())) {
            this.textPaint.setColor(this.getResources().getColor(R.color.red));
         } else {
            this.textPaint.setColor(this.getResources().getColor(R.color.black));
         }

         // Sets bold on the shared textPaint, so paints copied from it later in this draw start
         // out bold with the last label colour.
         this.textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, 1));
         float circleRadius = 0.3F * this.cellWidth;
         canvas.drawCircle(startX, 0.5F * (float) headerHeight, circleRadius, this.circlePaint);
         String weekDay = (String) this.weekDayLabels.get(dayIndex);
         float startY = (float) headerHeight * 0.65F;
         canvas.drawText(weekDay, startX, startY, this.textPaint);
      }

      if (this.showWeekNumbers) {
         if (!this.days.isEmpty()) {
            Paint weekNumberPaint = new Paint(this.textPaint);
            weekNumberPaint.setTextAlign(Paint.Align.RIGHT);

            for (int row = 0; row < 6; ++row) {
               int index = row * 7;
               // Assumes days holds at least 42 cells whenever it is not empty; a shorter list
               // makes subList throw.
               List weekDays = this.days.subList(index, index + 7);
               boolean containsToday = false;
               for (Object weekDay : weekDays) {
                  if (((DayCell) weekDay).isToday()) {
                     containsToday = true;
                     break;
                  }
               }

               if (containsToday) {
                  weekNumberPaint.setColor(this.todayColor);
               } else {
                  weekNumberPaint.setColor(this.getResources().getColor(this.textColorRes));
               }

               // Takes the week number from the row's fourth cell, the middle of the week, and
               // falls back to 1 when that cell is absent.
               DayCell dayCell = (DayCell) CollectionsKt.getOrNull(this.days, index + 3);
               String weekOfYear = " " + (dayCell != null ? dayCell.getWeekOfYear() : 1);
               float rowHeight = this.cellHeight;
               Paint weekNumberTextPaint = new Paint(this.textPaint);
               weekNumberTextPaint.setTypeface(Typeface.create(Typeface.DEFAULT, 0));
               weekNumberTextPaint.setTextSize(this.fontSize / this.getResources().getDisplayMetrics().scaledDensity * 3.0f);
               float topCorrection = (float) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, this.getResources().getDisplayMetrics());
               // Right-aligned at 90% of the left column, so the number ends just before the first
               // day column.
               float x = 0.9F * (float) this.leftOffset;
               float y = textPaint.getTextSize() + ((float) row * rowHeight + (float) headerHeight) + topCorrection;
               canvas.drawText(weekOfYear, x, y, weekNumberPaint);
            }
         }
      }

      int cellIndex = 0;

      for (int row = 0; row < 6; ++row) {
         for (int column = 0; column < 7; ++column) {
            // getOrNull returns null past the list end, so a short days list leaves the remaining
            // cells blank instead of failing.
            DayCell cellDay = (DayCell) CollectionsKt.getOrNull(days, cellIndex);
            if (cellDay != null) {
               // Starts the cell's offset at headerHeight, which also shifts every row's content
               // below the label strip.
               this.spanHeights.put(cellDay.getIndexOnMonthView(), this.spanHeights.get(cellDay.getIndexOnMonthView()) + this.headerHeight);
               int spanStartY = this.spanHeights.get(cellDay.getIndexOnMonthView());
               float cellStartX = (float) column * this.cellWidth + (float) this.leftOffset;
               float cellTopY = (float) row * this.cellHeight + (float) spanStartY;
               float dayCenterX = cellStartX + this.cellWidth / 2.0F;
               String dayText = String.valueOf(cellDay.getValue());
               Paint dayPaint = this.createDayPaint(cellDay);
               float space = (float) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, this.getResources().getDisplayMetrics());
               float dotsOffset = (float) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, this.getResources().getDisplayMetrics());
               // A selected cell gets an outlined circle, and a selected today is not filled but
               // has its number tinted instead.
               if (this.selectedCell.x != -1 && column == this.selectedCell.x && row == this.selectedCell.y) {
                  canvas.drawCircle(dayCenterX, dayPaint.getTextSize() * 0.7F + cellTopY + space, dayPaint.getTextSize() * 0.9F, this.selectionPaint);
                  if (cellDay.isToday()) {
                     dayPaint.setColor(Color.parseColor("#378677"));
                  }
               } else if (cellDay.isToday()) {
                  // highlight today with a filled circle behind the day number
                  float cellCenterX = dayCenterX;
                  float cellCenterY = dayPaint.getTextSize() * 0.7F + cellTopY + space;
                  float cellRadius = dayPaint.getTextSize() * 0.9F;
                  // Fills a circle behind today's number, at half alpha when today falls outside
                  // the shown month.
                  Paint textPaint = new Paint(this.textPaint);
                  if (!cellDay.isThisMonth()) {
                     textPaint.setColor(AppContext.withAlpha(0.5F, todayColor));
                  } else {
                     textPaint.setColor(todayColor);
                  }
                  canvas.drawCircle(cellCenterX, cellCenterY, cellRadius, textPaint);
               }

               // Dot mode only: cells without events draw nothing extra.
               if (this.showEvents && !cellDay.getDayEvents().isEmpty()) {
                  Paint textPaint = new Paint(this.textPaint);
                  if (!cellDay.isThisMonth()) {
                     textPaint.setColor(AppContext.withAlpha(0.5F, todayColor));
                  } else {
                     textPaint.setColor(todayColor);
                  }

                  int textLength = dayText.length();

                  // Measures the day number's height to place the dot row below it.
                  textPaint.getTextBounds(dayText, 0, textLength, this.textBounds);
                  List dayEvents = cellDay.getDayEvents();
                  Collection out = new HashSet();
                  List dayEventsUnique = new ArrayList();

                  // Keeps the first event for each distinct title in list order; HashSet.add
                  // returns false for a title already seen.
                  for (Object el : dayEvents) {
                     CalendarEvent event = (CalendarEvent) el;
                     if (out.add(event.getTitle())) {
                        dayEventsUnique.add(el);
                     }
                  }

                  int dayEventsCnt = dayEventsUnique.size();
                  // At most three dots per day; the rest are counted in the "+n" text.
                  int dayEventsFinalCnt = Math.min(3, dayEventsCnt);
                  float dotWidth = (float) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, this.getResources().getDisplayMetrics());
                  // Dots are 5dp wide with 2dp gaps: three dots take 3 * 5 + 2 * 2 = 19dp, centred
                  // by starting 9.5dp left of the cell centre.
                  float totalDotsWidth = (float) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) 2, this.getResources().getDisplayMetrics()) * (float) (dayEventsFinalCnt - 1) + dotWidth * (float) dayEventsFinalCnt;
                  float dotsStartX = dayCenterX - totalDotsWidth / 2.0F;
                  float dotsStartY = dayPaint.getTextSize() / 2.0F + (this.textBounds.height() * 1.55F + cellTopY);
                  Paint dotPaint = new Paint(1);
                  dotPaint.setStyle(Paint.Style.FILL);

                  for (int dotIndex = 0; dotIndex < dayEventsFinalCnt; ++dotIndex) {
                     CalendarEvent event = (CalendarEvent) dayEventsUnique.get(dotIndex);

                     dotPaint.setColor(event.getColor());
                     SharedPreferences prefs = AppContext.preferences;
                     AppUtilsKt.checkNotNull(prefs);
                     // Uses the same brightness-to-alpha mapping as the span bars.
                     switch (prefs.getInt("britness", 0)) {
                        case 1:
                           dotPaint.setAlpha(127);
                           break;

                        case 2:
                           dotPaint.setAlpha(204);
                           break;

                        case 3:
                           dotPaint.setAlpha(255);
                           break;

                        default:
                           dotPaint.setAlpha(76);
                     }

                     float dotStartX = ((float) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) 2, this.getResources().getDisplayMetrics()) + dotWidth) * (float) dotIndex + dotsStartX;
                     float dotStartY = dotsStartY + dotsOffset;
                     float dotEndX = dotStartX + dotWidth;
                     float dotEndY = dotStartY + dotWidth;
                     float dotCornerRadius = dotWidth * 0.3F;
                     canvas.drawRoundRect(dotStartX, dotStartY, dotEndX, dotEndY, dotCornerRadius, dotCornerRadius, dotPaint);
                  }

                  // Example: five distinct titles draw three dots followed by "+2" just right of
                  // the third dot.
                  if (dayEventsCnt > 3) {
                     int remaining = dayEventsCnt - 3;
                     String moreText = "+" + remaining;

                     float moreTextX = ((float) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) 2, this.getResources().getDisplayMetrics()) + dotWidth) * (float) dayEventsFinalCnt + dotsStartX;
                     float moreTextY = dotsStartY + dotWidth + dotsOffset;
                     Paint moreTextPaint = new Paint(1);

                     moreTextPaint.setColor(-16777216);
                     moreTextPaint.setTextSize(dayPaint.getTextSize() * 0.7F);
                     moreTextPaint.setTextAlign(Paint.Align.LEFT);

                     // Draw the "+n" text
                     canvas.drawText(moreText, moreTextX, moreTextY, moreTextPaint);

                  }
               }

               // Drawn after any circle so the number sits on top of it.
               canvas.drawText(dayText, dayCenterX, dayPaint.getTextSize() + cellTopY + space, dayPaint);
               // Moves the cell's next free offset two text heights below where the number
               // started, so spans begin under the day number.
               this.spanHeights.put(cellDay.getIndexOnMonthView(), (int) (dayPaint.getTextSize() * 2.0F + (float) spanStartY));
            }

            ++cellIndex;
         }
      }

      // Spans are drawn last, after every cell has its day-number offset, so drawSpan can stack
      // below them.
      if (!this.showEvents) {
         ListIterator spanIterator = (this.eventSpans).listIterator();

         while (spanIterator.hasNext()) {
            EventSpan span = (EventSpan) spanIterator.next();
            drawSpan(span, canvas);
         }
      }
   }
}
