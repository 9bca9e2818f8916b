/*
 * Shows a selectable list of countries in a RecyclerView, one row per RadioItem in items. Rows are
 * inflated from country_item and wrapped in CountryItemBinding. On each bind the item's value
 * picks a flag drawable, its title becomes the row text, and a click listener is attached with the
 * row's position. The highlighted row is the int stored under "CountryPoss" in the shared
 * preferences when that is non-zero, and selectedPosition otherwise. So context, items and
 * AppContext.preferences must all be set before the list first binds.
 */
package calendar.planner.meetingschedule.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.utils.AppUtilsKt;
import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.model.RadioItem;
import androidx.core.content.ContextCompat;
import app.ui.bindings.CountryItemBinding;
import prefs.AppContext;

import java.util.ArrayList;

public final class CountryAdapter extends RecyclerView.Adapter {
    /**
     * Used to resolve the selected and unselected drawables and colors. It must be non-null when
     * rows bind.
     */
    public Context context;
    public ResolutionFailureListener listener;
    /**
     * Raw list whose elements are cast to RadioItem. Each item's value must be a String naming a
     * calendar file such as "italy.ics", and its index in the list is its row position.
     */
    public ArrayList items;
    /**
     * In-memory highlighted row, consulted only while the stored "CountryPoss" value is 0. A new
     * adapter starts at 0, so row 0 is highlighted until this is changed.
     */
    public int selectedPosition;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is still
        // passed so the layout params from country_item take effect.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.country_item, parent, false);
        CountryViewHolder holder = new CountryViewHolder(view);
        // CountryViewHolder's constructor leaves binding unset, so it must be assigned here before
        // onBindViewHolder reads it.
        holder.binding = CountryItemBinding.bind(view);
        return holder;
    }

    @Override
    public final int getItemCount() {
        // Throws if items was never assigned. An empty list gives a list with no rows.
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder1, int pos) {
        // The cast holds because onCreateViewHolder only ever returns CountryViewHolder instances.
        CountryViewHolder holder = (CountryViewHolder) holder1;
        // A value that is not a String fails this cast with ClassCastException. A null value makes
        // the string switch below throw NullPointerException.
        String value = (String) ((RadioItem) items.get(pos)).getValue();
        // Keys are matched exactly, including the ".ics" suffix; for example "italy.ics" sets
        // flag_italy. A value with no case leaves the image as it was, so a recycled holder keeps
        // whatever flag it showed for its previous row. After the switch, the item title is
        // written to the name view and a click listener built with this adapter and pos is
        // attached to the whole row.
        switch (value) {
            case "kazakhstan.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_kazakhstan);
                break;
            case "turkey.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_turkey);
                break;
            case "hungary.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_hungary);
                break;
            case "serbia.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.ic_serbia);
                break;
            case "unitedkingdom.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_uk);
                break;
            case "luxembourg.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_luxembourg);
                break;
            case "italy.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_italy);
                break;
            case "latvia.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_latvia);
                break;
            case "czech.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.ic_czech);
                break;
            case "indonesia.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_indonesia);
                break;
            case "algeria.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_algeria);
                break;
            case "southkorea.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_southkorea);
                break;
            case "bulgaria.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_bulgaria);
                break;
            case "liechtenstein.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_liechtenstein);
                break;
            case "germany.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_germany);
                break;
            case "southafrica.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_southafrica);
                break;
            case "portugal.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.ic_portugal);
                break;
            case "slovakia.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_slovakia);
                break;
            case "argentina.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_argentina);
                break;
            case "taiwan.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_taiwan);
                break;
            case "denmark.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_denmark);
                break;
            case "morocco.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_morocco);
                break;
            case "norway.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_norway);
                break;
            case "nicaragua.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_nicaragua);
                break;
            case "uruguay.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_uruguay);
                break;
            case "belgium.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_belgium);
                break;
            case "bolivia.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_bolivia);
                break;
            case "romania.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.ic_romania);
                break;
            case "estonia.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_estonia);
                break;
            case "france.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_france);
                break;
            case "nigeria.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.nigeria_flag);
                break;
            case "russia.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.ic_russia);
                break;
            case "switzerland.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_switzerland);
                break;
            case "haiti.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_haiti);
                break;
            case "colombia.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_colombia);
                break;
            case "lithuania.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_lithuania);
                break;
            case "canada.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_canada);
                break;
            case "austria.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_austria);
                break;
            case "netherlands.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_netherlands);
                break;
            case "pakistan.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_pakistan);
                break;
            case "poland.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.ic_poland);
                break;
            case "sweden.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_sweden);
                break;
            case "ukraine.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_ukraine);
                break;
            case "finland.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_finland);
                break;
            case "malaysia.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_malaysia);
                break;
            case "china.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_china);
                break;
            case "greece.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_greece);
                break;
            case "thailand.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_thailand);
                break;
            case "ireland.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_ireland);
                break;
            // The key has a trailing 1, so a value of "india.ics" matches no case and leaves the
            // image unchanged.
            case "india1.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_india);
                break;
            case "slovenia.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_slovenia);
                break;
            case "australia.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_australia);
                break;
            case "japan.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_japan);
                break;
            case "costarica.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_costarica);
                break;
            case "spain.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_spain);
                break;
            case "singapore.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_singapore);
                break;
            case "unitedstates.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_unitedstates);
                break;
            case "iceland.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_iceland);
                break;
            case "croatia.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_croatia);
                break;
            case "mexico.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_mexico);
                break;
            case "brazil.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_brazil);
                break;
            case "macedonia.ics":
                ((ImageView) holder.binding.thumbImage).setImageResource(R.drawable.flag_macedonia);
                break;
        }
        ((TextView) holder.binding.countryName).setText(((RadioItem) items.get(pos)).getTitle());
        ((RelativeLayout) holder.binding.relativeRow).setOnClickListener(new IndexClickListener(this, pos, 0));
        // AppContext.preferences is a static that must be initialized before any row binds,
        // otherwise getInt would run on null.
        SharedPreferences preferences = AppContext.preferences;
        AppUtilsKt.checkNotNull(preferences);
        // Saved selection index, 0 when nothing is stored. Because 0 is also the default, a stored
        // choice of row 0 cannot be told apart from no choice, and both hand control to
        // selectedPosition.
        int accountColor = preferences.getInt("CountryPoss", 0);
        // Every branch below sets the background, text color and tick visibility, so a recycled
        // holder never keeps the highlight from the row it showed before.
        Context ctx = this.context;
        // Both branches apply the same styling. The selected row gets fill_bg, white text and a
        // visible tick. Other rows get lan_unselect, black text and a hidden tick.
        if (accountColor == 0) {
            // Example: stored value 0 and selectedPosition 3. Row 3 is drawn selected and every
            // other row unselected.
            if (selectedPosition == pos) {
                ((RelativeLayout) holder.binding.relativeRow).setBackground(ContextCompat.getDrawable(ctx, R.drawable.fill_bg));
                ((TextView) holder.binding.countryName).setTextColor(ContextCompat.getColor(ctx, R.color.white));
                ((ImageView) holder.binding.selectImage).setVisibility(View.VISIBLE);
            } else {
                ((RelativeLayout) holder.binding.relativeRow).setBackground(ContextCompat.getDrawable(ctx, R.drawable.lan_unselect));
                ((TextView) holder.binding.countryName).setTextColor(ContextCompat.getColor(ctx, R.color.black));
                ((ImageView) holder.binding.selectImage).setVisibility(View.GONE);
            }
        } else {
            // A non-zero stored index overwrites the in-memory selection on every bind. Example:
            // stored 5 and selectedPosition set to 2 elsewhere. Binding any row resets
            // selectedPosition to 5, and only row 5 gets fill_bg and the tick.
            selectedPosition = accountColor;
            // pos is compared with the stored index directly. An index past the end, such as 70 in
            // a 60-item list, matches no row, so no row is drawn selected.
            if (accountColor == pos) {
                ((RelativeLayout) holder.binding.relativeRow).setBackground(ContextCompat.getDrawable(ctx, R.drawable.fill_bg));
                ((TextView) holder.binding.countryName).setTextColor(ContextCompat.getColor(ctx, R.color.white));
                ((ImageView) holder.binding.selectImage).setVisibility(View.VISIBLE);
            } else {
                ((RelativeLayout) holder.binding.relativeRow).setBackground(ContextCompat.getDrawable(ctx, R.drawable.lan_unselect));
                ((TextView) holder.binding.countryName).setTextColor(ContextCompat.getColor(ctx, R.color.black));
                ((ImageView) holder.binding.selectImage).setVisibility(View.GONE);
            }
        }
    }
}
