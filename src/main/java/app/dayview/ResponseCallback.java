/*
 * Serves as a Retrofit callback for two fragments, with requestKind choosing the one. Kind 0 feeds
 * a DetailFragment: on success it appends the response items to the static
 * ActivityCallEndDetail.games list and calls loadGames. On failure kind 0 replaces that list with
 * an empty one and shows the label. Any other kind fills a WeatherFragment's text views from the
 * nested weather response and loads its icon with Glide. The weather card is hidden on failure, on
 * a non-success status, when the fragment is detached or when it has no context.
 */
package app.dayview;

import weather.WeatherData;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import calendar.planner.meetingschedule.activities.ActivityCallEndDetail;
import calendar.planner.meetingschedule.model.ImageResponse;
import calendar.planner.meetingschedule.whether.Condition;
import calendar.planner.meetingschedule.whether.Current;
import calendar.planner.meetingschedule.whether.Day;
import calendar.planner.meetingschedule.whether.Forecast;
import calendar.planner.meetingschedule.whether.Forecastday;
import calendar.planner.meetingschedule.whether.Whether;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import app.billing.AppUtils;

import java.util.ArrayList;
import java.util.Collection;

import helpers.CalendarHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.utils.AppUtilsKt;
import kotlin.Unit;

public final class ResponseCallback implements Callback {
    /**
     * 0 means a DetailFragment list request; any other value means a WeatherFragment weather
     * request.
     */
    public final int requestKind;
    public final Fragment fragment;

    public ResponseCallback(Fragment fragment, int i) {
        this.requestKind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        int kind = this.requestKind;
        Fragment fragment = this.fragment;
        switch (kind) {
            case 0:
                // A failed list request clears the shared cache by assigning a new empty list and
                // shows the error view.
                ArrayList arrayList = ActivityCallEndDetail.games;
                ActivityCallEndDetail.games = new ArrayList<>();
                ((DetailFragment) fragment).getBinding().recyclerLabel.setVisibility(View.VISIBLE);
                return;
            default:
                WeatherFragment weatherFragment = (WeatherFragment) fragment;
                // Views are touched only while the fragment is added; a detached one is left
                // alone.
                if (weatherFragment.isAdded()) {
                    ((CardView) weatherFragment.getBinding().weatherCard).setVisibility(View.GONE);
                }
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        int kind = this.requestKind;
        Fragment fragment = this.fragment;
        switch (kind) {
            case 0:
                // A non-success status returns without changing the label or the list.
                if (!response.isSuccessful()) {
                    return;
                }
                ((DetailFragment) fragment).getBinding().recyclerLabel.setVisibility(View.GONE);
                ArrayList arrayList = ActivityCallEndDetail.games;
                Object objBody = response.body();
                // A successful response must carry a body; a null body fails at this check before
                // anything is appended.
                AppUtilsKt.checkNotNull(objBody);
                // Items are appended, so results build up across successful requests until a
                // failure replaces the list.
                arrayList.addAll((Collection) ((ImageResponse) objBody).getItems());
                ((DetailFragment) fragment).loadGames();
                return;
            default:
                WeatherFragment weatherFragment = (WeatherFragment) fragment;
                // When detached, the card is hidden through the binding, so the binding must still
                // be set at that point.
                if (!weatherFragment.isAdded()) {
                    ((CardView) weatherFragment.getBinding().weatherCard).setVisibility(View.GONE);
                } else {
                    Context context = weatherFragment.getContext();
                    String icon = null;
                    // stays null when there is no context, which hides the card below
                    Object result = null;
                    if (context != null) {
                        if (response.isSuccessful()) {
                            weatherFragment.getBinding().loadingView.setVisibility(View.GONE);
                            Whether whether = (Whether) response.body();
                            // Every successful response body is appended to the static
                            // WeatherData.whetherList, including a null body.
                            WeatherData.whetherList.add(whether);
                            TextView tempView = (TextView) weatherFragment.getBinding().tempText;
                            StringBuilder tempBuilder = new StringBuilder();
                            Current current;
                            Double temp;
                            if (whether != null && (current = whether.getCurrent()) != null) {
                                temp = current.getTempC();
                            } else {
                                temp = null;
                            }
                            // StringBuilder writes a null Double as "null", so 21.5 shows as "21.5
                            // °C" and a missing value as "null  °C".
                            tempView.setText(tempBuilder.append(temp).append("  \u00b0C").toString());
                            TextView conditionView = (TextView) weatherFragment.getBinding().conditionText;
                            Current conditionCurrent;
                            Condition condition;
                            String text;
                            if (whether != null && (conditionCurrent = whether.getCurrent()) != null
                                    && (condition = conditionCurrent.getCondition()) != null) {
                                text = condition.getText();
                            } else {
                                text = null;
                            }
                            conditionView.setText(text);
                            TextView feelsLikeView = (TextView) weatherFragment.getBinding().feelsLikeText;
                            StringBuilder feelsLikeBuilder = new StringBuilder();
                            Current feelsLikeCurrent;
                            Double feelsLike;
                            if (whether != null && (feelsLikeCurrent = whether.getCurrent()) != null) {
                                feelsLike = feelsLikeCurrent.getFeelslikeC();
                            } else {
                                feelsLike = null;
                            }
                            feelsLikeView.setText(feelsLikeBuilder.append(feelsLike).append("  \u00b0C").toString());
                            TextView rainView = (TextView) weatherFragment.getBinding().rainChanceText;
                            // Only the first forecast day is read; a value of 40 shows as "Chance
                            // of rain  40%".
                            StringBuilder rainBuilder = new StringBuilder("Chance of rain  ");
                            Forecast forecast;
                            ArrayList<Forecastday> forecastdays;
                            Forecastday firstForecastday;
                            Day day;
                            Integer rainChance;
                            if (whether != null && (forecast = whether.getForecast()) != null
                                    && (forecastdays = forecast.getForecastday()) != null
                                    && (firstForecastday = forecastdays.get(0)) != null
                                    && (day = firstForecastday.getDay()) != null) {
                                rainChance = day.getDailyChanceOfRain();
                            } else {
                                rainChance = null;
                            }
                            rainView.setText(rainBuilder.append(rainChance).append('%').toString());
                            TextView windView = (TextView) weatherFragment.getBinding().windText;
                            StringBuilder windBuilder = new StringBuilder("Wind ");
                            Current windCurrent;
                            Double windKph;
                            if (whether != null && (windCurrent = whether.getCurrent()) != null) {
                                windKph = windCurrent.getWindKph();
                            } else {
                                windKph = null;
                            }
                            // Speed and direction share one line; 12.0 and "NE" give "Wind 12.0
                            // km/h NE".
                            StringBuilder windSpeedBuilder = windBuilder.append(windKph).append(" km/h ");
                            Current windDirCurrent;
                            String windDir;
                            if (whether != null && (windDirCurrent = whether.getCurrent()) != null) {
                                windDir = windDirCurrent.getWindDir();
                            } else {
                                windDir = null;
                            }
                            windView.setText(windSpeedBuilder.append(windDir).toString());
                            RequestManager manager = Glide.with(context);
                            // The icon value is appended right after "https:", so a value starting
                            // with "//" forms a full URL; a missing icon gives "https:null".
                            StringBuilder iconUrl = new StringBuilder("https:");
                            if (whether != null) {
                                Current iconCurrent = whether.getCurrent();
                                if (iconCurrent != null) {
                                    Condition iconCondition = iconCurrent.getCondition();
                                    if (iconCondition != null) {
                                        icon = iconCondition.getIcon();
                                    }
                                }
                            }
                            manager.load(iconUrl.append(icon).toString()).into(weatherFragment.getBinding().weatherIcon);
                            ArrayList callEndItems = ActivityCallEndDetail.games;
                            // Called after every field is filled, in the success branch only.
                            CalendarHelper.showWeather();
                        } else {
                            ((CardView) weatherFragment.getBinding().weatherCard).setVisibility(View.GONE);
                        }
                        // Set whenever a context exists, whether the response succeeded or not, so
                        // the check below hides the card only when there was no context.
                        result = Unit.INSTANCE;
                    }
                    if (result == null) {
                        ((CardView) weatherFragment.getBinding().weatherCard).setVisibility(View.GONE);
                    }
                }
                return;
        }
    }
}
