/*
 * Adapts a list for a RecyclerView, where the single viewType fixed at construction decides both
 * the row layout and how each list item is read. Types 0 and 2 read items as Forecastday and fill
 * item_daily rows with date, icon, max/min temperature and condition text. Types 1 and 3 read
 * items as Hour and fill item_hour rows with time, icon, rain chance and temperature. Any other
 * type reads items as image names for item_games rows that react to clicks. The list is held by
 * reference, so a caller that changes it must notify the adapter.
 */
package calendar.planner.meetingschedule.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dayview.ImageHolder;
import app.utils.AppUtilsKt;

import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.whether.Forecastday;
import calendar.planner.meetingschedule.whether.Hour;

import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class WeatherAdapter extends RecyclerView.Adapter {

    /**
     * Fixes one layout for all rows; the viewType argument RecyclerView passes to
     * onCreateViewHolder is not consulted.
     */
    public final int viewType;

    public final ArrayList items;


    public final Context context;




    /**
     * Every branch stores the same two fields, so any int is accepted as viewType.
     */
    public WeatherAdapter(ArrayList items,Context context, int viewType) {
       this.viewType=viewType;
       switch (viewType){
           case 0:
               this.items =  items;
               this.context = context;
            break;
           case 1:
               this.items =  items;
               this.context = context;
               break;
           case 2:
               this.items =  items;
               this.context = context;
               break;
           case 3:
               this.items =  items;
               this.context = context;
               break;
           case 4:
               this.items =  items;
               this.context = context;
               break;

               default:
                this.items =  items;

                this.context = context;
       }

    }

    @Override
    public final int getItemCount() {
        // Every type returns the list size, so an empty list shows no rows.
        switch (viewType){
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2:
             return   this.items.size();
            case 3:
                return  this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            switch (viewType){
                case 0:
                    ItemViewHolder viewHolder = (ItemViewHolder) holder;
                    // Parses text with the pattern yyyy-MM-dd and shows it as an abbreviated
                    // weekday, an abbreviated month and a two-digit day, in the device locale.
                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    SimpleDateFormat outputFormat = new SimpleDateFormat("EEE, MMM dd", Locale.getDefault());
                    TextView textView = viewHolder.binding.forecastTime;
                    // Text that does not match the pattern throws ParseException, which the catch
                    // below rethrows unchecked.
                    Date parse = inputFormat.parse(((Forecastday)this.items.get(position)).getDate());
                    AppUtilsKt.checkNotNull(parse);
                    textView.setText((CharSequence)outputFormat.format(parse));
                    // The icon string gets "https:" in front, so only an icon path beginning with
                    // "//" becomes a full URL.
                    Glide.with(context).load("https:" + ((Forecastday)this.items.get(position)).getDay().getCondition().getIcon()).into(viewHolder.binding.forecastIcon);
                    textView = viewHolder.binding.forecastTemp;
                    StringBuilder tempText = new StringBuilder();
                    // Builds "max/min °C" from the day's values; for example, 31 and 22 give
                    // "31/22 °C".
                    textView.setText((CharSequence)( tempText.append(((Forecastday)this.items.get(position)).getDay().getMaxtempC()).append("/").append(((Forecastday)this.items.get(position)).getDay().getMintempC()).append(" °C").toString()));
                    viewHolder.binding.forecastCloud.setText((CharSequence)("" + ((Forecastday)this.items.get(position)).getDay().getCondition().getText()));
                    return;
                case 1:
                    HourViewHolder hourViewHolder = (HourViewHolder) holder;
                    // Re-renders the parsed time as a 12-hour clock with an AM/PM marker; a time
                    // part of 14:00 shows as "02:00 PM" in an English locale.
                    SimpleDateFormat inputFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                    SimpleDateFormat outputFormat1 = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                    parse = inputFormat1.parse(((Hour)this.items.get(position)).getTime());
                    AppUtilsKt.checkNotNull(parse);
                    String format = outputFormat1.format(parse);
                    hourViewHolder.binding.forecastTime.setText((CharSequence)format);
                    Glide.with(this.context).load("https:" + ((Hour)this.items.get(position)).getCondition().getIcon()).into(hourViewHolder.binding.forecastIcon);

                    // The rain chance gets a percent sign, and the temperature gets two spaces
                    // before " °C".
                    hourViewHolder.binding.forecastCloud.setText((CharSequence)(((Hour)this.items.get(position)).getChanceOfRain() + "%"));
                    hourViewHolder.binding.forecastTemp.setText((CharSequence)(((Hour)this.items.get(position)).getTempC() + "  °C"));
                    return;
                case 2:
                    ItemViewHolder viewHolder1 = (ItemViewHolder) holder;
                    SimpleDateFormat inputFormat2 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    SimpleDateFormat outputFormat2 = new SimpleDateFormat("EEE, MMM dd", Locale.getDefault());
                    TextView textView1 = viewHolder1.binding.forecastTime;
                    parse = inputFormat2.parse(((Forecastday)this.items.get(position)).getDate());
                    AppUtilsKt.checkNotNull(parse);
                    textView1.setText((CharSequence)outputFormat2.format(parse));
                    Glide.with(context).load("https:" + ((Forecastday)this.items.get(position)).getDay().getCondition().getIcon()).into(viewHolder1.binding.forecastIcon);
                    textView1 = viewHolder1.binding.forecastTemp;
                    StringBuilder tempText1 = new StringBuilder();
                    textView1.setText((CharSequence)( tempText1.append(((Forecastday)this.items.get(position)).getDay().getMaxtempC()).append("/").append(((Forecastday)this.items.get(position)).getDay().getMintempC()).append(" °C").toString()));
                    viewHolder1.binding.forecastCloud.setText((CharSequence)("" + ((Forecastday)this.items.get(position)).getDay().getCondition().getText()));
                    return;
                case 3:
                    HourViewHolder hourViewHolder1 = (HourViewHolder) holder;
                    SimpleDateFormat inputFormat3 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                    SimpleDateFormat outputFormat3 = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                    parse = inputFormat3.parse(((Hour)this.items.get(position)).getTime());
                    AppUtilsKt.checkNotNull(parse);
                    String format2 = outputFormat3.format(parse);
                    hourViewHolder1.binding.forecastTime.setText((CharSequence)format2);
                    Glide.with(this.context).load("https:" + ((Hour)this.items.get(position)).getCondition().getIcon()).into(hourViewHolder1.binding.forecastIcon);

                    hourViewHolder1.binding.forecastCloud.setText((CharSequence)(((Hour)this.items.get(position)).getChanceOfRain() + "%"));
                    hourViewHolder1.binding.forecastTemp.setText((CharSequence)(((Hour)this.items.get(position)).getTempC() + "  °C"));
                    return;
                default:

                    ImageHolder imageHolder = (ImageHolder) holder;
                    // Each item here is a string appended to a fixed image base address, so it
                    // must be a path fragment, not a full URL.
                    Glide.with(context).load("https://apps.example/gimage/img/" + items.get(position)).into((ImageView) imageHolder.binding.image);
                    // A new ClickDispatchListener of code 7 is attached on every bind. This
                    // replaces the listener a recycled row held before.
                    ClickDispatchListener clickDispatchListener=new ClickDispatchListener(this,7);
                    imageHolder.itemView.setOnClickListener(clickDispatchListener);
                    return;
            }
        } catch (ParseException e) {
            // The throw keyword satisfies the compiler; sneakyThrow itself never returns.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates without attaching to the parent, so RecyclerView adds the row itself.
        switch (this.viewType){
            case 0:
                View v =
                        LayoutInflater.from( context).inflate(R.layout.item_daily, parent, false);
                AppUtilsKt.checkNotNull(v);
                return new ItemViewHolder(v);
            case 1:
                 v =
                        LayoutInflater.from(context).inflate(R.layout.item_hour, parent, false);
                AppUtilsKt.checkNotNull(v);
                return new HourViewHolder(v);
            case 2:
                v =
                        LayoutInflater.from(context).inflate(R.layout.item_daily, parent, false);
                AppUtilsKt.checkNotNull(v);
                return new ItemViewHolder(v);
            case 3:
                 v =
                        LayoutInflater.from(context).inflate(R.layout.item_hour, parent, false);
                AppUtilsKt.checkNotNull(v);
                return new HourViewHolder(v);
            default:
                v =
                        LayoutInflater.from(context).inflate(R.layout.item_games, parent, false);
                AppUtilsKt.checkNotNull(v);
                return new ImageHolder(v);
        }




    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of type erasure the cast to T is not checked at run time, so the original
        // checked exception propagates unchanged without being wrapped.
        throw (T) thrown;
    }
}
