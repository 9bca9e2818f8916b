/*
 * Does background work for the splash screen, with the id picking which work. Id 0 fetches the URL
 * held in remote config under "ip_api", parses the JSON reply and saves its region to preferences.
 * It returns a summary string or an error text. Any other id finds or creates the holidays
 * calendar, imports the bundled ICS events into it, then sleeps two seconds.
 */
package calendar.planner.meetingschedule.activities;

import android.os.AsyncTask;

import app.calendar.loader.IcsImporter;
import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.model.CaldavCalendar;
import events.EventLoader;
import helpers.CalendarHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public final class IpLookupTask extends AsyncTask {
  public int id;
  public final ActSplash splash;
  public IpLookupTask(ActSplash activity) {this(activity, 0);
      this.id = 0; }
  public IpLookupTask(ActSplash activity, int i) {
    this.id = i;
    this.splash = activity; }
  public final String doWork() {
    switch (this.id) {
      case 0:
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        try {
          // The reply must be a JSON object with country, region and city keys. A missing key
          // throws and leads to the error return.
          connection = (HttpURLConnection) new URL(splash.remoteConfig.getString("ip_api")).openConnection();
            connection.setRequestMethod("GET");
            reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            StringBuilder response = new StringBuilder();
            while (true) {
              String line = reader.readLine();
              if (line == null) {
                reader.close();
                JSONObject jsonObject = new JSONObject(response.toString());
                String country = jsonObject.getString("country");
                  String region = jsonObject.getString("region");
                  String city = jsonObject.getString("city");
                  // Only the region is persisted, under "REGION"; country and city appear only in
                  // the returned text.
                  CalendarHelper.putStringPref("REGION", region);
                  return "Country: " + country + "\nState: " + region + "\nCity: " + city;
              }
              response.append(line); }
        } catch (Exception e) {
          // Any failure, whether network or parsing, is logged and returned as a fixed string
          // instead of being thrown.
          e.printStackTrace(); return "Error fetching IP"; }
        finally {
          // On success the reader is already closed; closing it again is harmless, and any
          // IOException is ignored.
          if (reader != null) {
            try { reader.close(); } catch (IOException ignored) { }
          }
          if (connection != null) {
            connection.disconnect();
          }
        }
      // Case 0 always returns from its try or catch, so control never falls through into the
      // holiday import.
      default:
        try { ActSplash activity = splash;
          EventLoader loader = new EventLoader(activity);
          String holidays = activity.getString(R.string.holidays);
          long caldavId = loader.findCalendarId(holidays);
          // A result of -1 means no calendar has the holidays name, so one is inserted and its new
          // id is used.
          if (caldavId == -1) {
            CaldavCalendar calendar = new CaldavCalendar(null, activity.getString(R.string.holidays), activity.getResources().getColor(R.color.default_holidays_color), 0, "", "");
              caldavId = new EventLoader(activity).insertCalendar(calendar); }  // Insert new calendar if necessary
          new IcsImporter(activity).importFile("india1.ics", caldavId, 0, false);  // Import events into the calendar
            // Simulate background work
            Thread.sleep(2000);
          } catch (InterruptedException e) {
            // Only an interrupted sleep is caught, and the same result string is returned either
            // way.
            e.printStackTrace(); }
        return "Result from background task"; } }
  /**
   * Every id goes through doWork, which switches on the id itself.
   */
  @Override public final Object doInBackground(Object[] voids) {
    switch (this.id) {
      default:
        return doWork(); }
  }
  @Override
  public final void onPostExecute(Object obj) { switch (this.id) {
      case 0: String result = (String) obj;
        break;
      default:
        String value = (String) obj;
    } } }
