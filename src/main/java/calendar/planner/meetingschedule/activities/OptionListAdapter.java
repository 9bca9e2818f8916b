/*
 * Backs a RecyclerView with one of three lists, picked by which constructor runs. Kinds 0 and 2
 * show colour swatches, and kind 2 also draws an outline on the selected row. Kind 1 shows
 * languages with a flag and a name. onCreateViewHolder, onBindViewHolder and getItemCount each
 * switch on kind, so a holder created for one kind is cast back to the same holder type when it is
 * bound. Each row gets a click listener carrying its position and this adapter, and
 * selectedPosition records which row draws as selected.
 */
package calendar.planner.meetingschedule.activities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.AdsConsentHolder;
import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.model.CountryItem;
import androidx.core.content.ContextCompat;
import app.ui.bindings.CountryItemBinding;
import helpers.CalendarHelper;
import prefs.AppContext;
import app.utils.AppUtilsKt;
import dialogs.ActionDialog;

import java.util.ArrayList;

public final class OptionListAdapter extends RecyclerView.Adapter {

    // Selects which list this adapter renders: 0 second colors, 1 languages, 2 colors.
    public final int kind;
    public final Context context;
    /**
     * The list is stored by reference. It holds Numbers for kinds 0 and 2 and CountryItem objects
     * for kind 1.
     */
    public final ArrayList items;
    /**
     * Holds a SearchViewHolder, a SelectionListener or an AdsConsentHolder, depending on which
     * constructor ran.
     */
    public final Object listener;
    /**
     * -1 means no row is selected. The kind 1 constructor does not set it, so it starts at 0
     * there, and row 0 draws as selected while LanPosition is 0.
     */
    public int selectedPosition;

    /**
     * Kind 0; the context is null-checked here but the list is not.
     */
    public OptionListAdapter(ArrayList arrayList, Context context, SearchViewHolder searchViewHolder) {
        super();
        this.kind = 0;
        AppUtilsKt.checkParameterNotNull(context, "context");
        this.items = arrayList;
        this.context = context;
        this.listener = searchViewHolder;
        this.selectedPosition = -1;
    }

    public OptionListAdapter(Activity activity, ArrayList arrayList, SelectionListener selectionListener) {
        super();
        this.kind = 1;
        AppUtilsKt.checkParameterNotNull(activity, "activity");
        AppUtilsKt.checkParameterNotNull(arrayList, "mLanArrayList");
        this.context = activity;
        this.items = arrayList;
        this.listener = selectionListener;
    }

    public OptionListAdapter(ActNewEvent activity, AdsConsentHolder listener, ArrayList listItemList) {
        super();
        this.kind = 2;
        new ArrayList();
        this.selectedPosition = -1;
        this.items = listItemList;
        this.context = activity;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        // Every kind returns the size of the same list.
        switch (kind) {
            case 0:
                return items.size();
            default:
                return items.size();
            case 2:
                return items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (kind) {
            case 0:
                SecondColorViewHolder secondColorViewHolder = (SecondColorViewHolder) holder;
                CardView cardView = (CardView) secondColorViewHolder.binding.cardView;
                // Kind 0 items are unboxed through Number, while kind 2 casts each item to
                // Integer.
                Object objectItem = items.get(position);
                AppUtilsKt.checkValueNotNull(objectItem, "get(...)");
                cardView.setCardBackgroundColor(((Number) objectItem).intValue());
                // The same RowActionListener class is used here with code 1 and for kind 1 rows
                // with code 0.
                secondColorViewHolder.itemView.setOnClickListener(new RowActionListener(position, 1, this));
                return;
            case 1:
                CountryViewHolder countryViewHolder = (CountryViewHolder) holder;
                CountryItemBinding binding = countryViewHolder.binding;
                ((ImageView) binding.thumbImage).setImageResource(((CountryItem) items.get(position)).getImg());
                ((TextView) binding.countryName).setText(((CountryItem) items.get(position)).getName());
                countryViewHolder.itemView.setOnClickListener(new RowActionListener(position, 0, this));
                // AppContext.preferences must be set before rows bind; checkNotNull fails
                // otherwise.
                SharedPreferences sharedPreferences = AppContext.preferences;
                AppUtilsKt.checkNotNull(sharedPreferences);
                // A non-zero stored LanPosition becomes selectedPosition once. Example: with
                // LanPosition 3, row 3 is highlighted on its bind and the pref is reset to 0. Rows
                // bound after that compare against selectedPosition instead.
                int i = sharedPreferences.getInt("LanPosition", 0);
                if (i == 0) {
                    // Both branches set background, text color and check visibility, because
                    // recycled holders would otherwise keep the previous row's look.
                    if (this.selectedPosition == position) {
                        ((RelativeLayout) binding.relativeRow).setBackground(ContextCompat.getDrawable((Activity) context, R.drawable.fill_bg));
                        ((TextView) binding.countryName).setTextColor(ContextCompat.getColor((Activity) context, R.color.white));
                        ((ImageView) binding.selectImage).setVisibility(View.VISIBLE);
                    } else {
                        ((RelativeLayout) binding.relativeRow).setBackground(ContextCompat.getDrawable((Activity) context, R.drawable.lan_unselect));
                        ((TextView) binding.countryName).setTextColor(ContextCompat.getColor((Activity) context, R.color.black));
                        ((ImageView) binding.selectImage).setVisibility(View.GONE);
                    }
                } else if (i == position) {
                    // The reset happens only when this row is bound, that is, once it scrolls into
                    // view. Until then, other rows take the last branch and draw unselected.
                    CalendarHelper.putIntPref(0, "LanPosition");
                    this.selectedPosition = position;
                    ((RelativeLayout) binding.relativeRow).setBackground(ContextCompat.getDrawable((Activity) context, R.drawable.fill_bg));
                    ((TextView) binding.countryName).setTextColor(ContextCompat.getColor((Activity) context, R.color.white));
                    ((ImageView) binding.selectImage).setVisibility(View.VISIBLE);
                } else {
                    ((RelativeLayout) binding.relativeRow).setBackground(ContextCompat.getDrawable((Activity) context, R.drawable.lan_unselect));
                    ((TextView) binding.countryName).setTextColor(ContextCompat.getColor((Activity) context, R.color.black));
                    ((ImageView) binding.selectImage).setVisibility(View.GONE);
                }
                return;
            default:
                ItemViewHolder2 itemViewHolder2 = (ItemViewHolder2) holder;
                ((CardView) itemViewHolder2.binding.cardView).setCardBackgroundColor(((Integer) items.get(position)).intValue());
                // Highlighting depends only on selectedPosition, so a change to it shows only
                // after the affected rows are bound again.
                itemViewHolder2.itemView.setOnClickListener(new IndexClickListener(this, position, 1));
                // The null background in the else branch clears an outline left on a recycled
                // holder.
                if (this.selectedPosition == position) {
                    ((RelativeLayout) itemViewHolder2.binding.backLayout).setBackground(ContextCompat.getDrawable(context, R.drawable.strokebg));
                } else {
                    ((RelativeLayout) itemViewHolder2.binding.backLayout).setBackground(null);
                }
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (kind) {
            case 0:
                AppUtilsKt.checkParameterNotNull(parent, "parent");
                // Kind 0 inflates item_colorsecond; SecondColorViewHolder throws if the card view
                // is missing.
                View inflate = LayoutInflater.from(context).inflate(R.layout.item_colorsecond, parent, false);
                AppUtilsKt.checkNotNull(inflate);
                return new SecondColorViewHolder(inflate);
            case 1:
                AppUtilsKt.checkParameterNotNull(parent, "parent");
                View inflate2 = LayoutInflater.from((Activity) context).inflate(R.layout.country_item, parent, false);
                AppUtilsKt.checkValueNotNull(inflate2, "inflate(...)");
                CountryViewHolder countryViewHolder = new CountryViewHolder(inflate2);
                // The binding is assigned after construction, so a CountryViewHolder's binding is
                // usable only once this line has run.
                countryViewHolder.binding = CountryItemBinding.bind(inflate2);
                return countryViewHolder;
            default:
                View inflate3 = LayoutInflater.from(context).inflate(R.layout.item_color, parent, false);
                ItemViewHolder2 itemViewHolder2 = new ItemViewHolder2(inflate3);
                // i2 tracks the id being looked up so the exception names the first missing view.
                // If card is found but rlBack is not, the message names rlBack.
                int i2 = R.id.card;
                CardView cardView = (CardView) AppUtilsKt.findViewByIdRecursive(inflate3, R.id.card);
                if (cardView != null) {
                    i2 = R.id.rlBack;
                    RelativeLayout relativeLayout = (RelativeLayout) AppUtilsKt.findViewByIdRecursive(inflate3, R.id.rlBack);
                    if (relativeLayout != null) {
                        // The root view itself is cast to RelativeLayout, so item_color's root
                        // must be one.
                        RelativeLayout relativeLayout2 = (RelativeLayout) inflate3;
                        // ActionDialog here holds the root, card and back layout views that
                        // onBindViewHolder reads.
                        itemViewHolder2.binding = new ActionDialog(relativeLayout2, cardView, relativeLayout, 12);
                        return itemViewHolder2;
                    }
                }
                String resourceName = inflate3.getResources().getResourceName(i2);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
