/*
 * Stores the nine views of one inflated layout, with kind telling which of five constructors ran
 * and so how each slot must be cast. Only inflate builds an instance here. It inflates
 * dialog_custom_interval_picker, looks up the children by id and hands them to the kind-5
 * constructor. Java picks an overload from the static argument types, which is why inflate casts
 * every findViewById result. Nothing is checked, so a missing id leaves null in its slot.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.simplemobiletools.commons.views.MyCompatRadioButton;
import com.simplemobiletools.commons.views.MyEditText;
import com.simplemobiletools.commons.views.MySeekBar;
import com.simplemobiletools.commons.views.MyViewPager;

import calendar.planner.meetingschedule.R;


/**
 * View holder whose constructors fill the same nine Object fields with the views of different
 * layouts (kinds 0, 1, 2, 3 and 5). The field names describe none of them, so read each field by
 * the constructor that set it. (Kind 4, the datatransport uploader factory of the recovered
 * build, is the library's own and is not kept here.)
 */
public final class InstanceFactory {
    // Which constructor built this instance.
    public final int kind;
    /**
     * The same slot holds different types per kind; e.g. contextProvider is an ImageView for kind
     * 3, a ScrollView for kinds 1 and 5, a ConstraintLayout for kind 0 and a RelativeLayout for
     * kind 2.
     */
    public final Object contextProvider;
    public final Object settingsProvider;
    public final Object dataProvider;
    public final Object storeProvider;
    public final Object executorProvider;
    public final Object preferenceProvider;
    public final Object readerProvider;
    public final Object writerProvider;
    public final Object clockProvider;

    /**
     * Kind 3.
     */
    public InstanceFactory(RelativeLayout writerProvider, ImageView dataProvider, AppCompatButton storeProvider,
                           ImageView contextProvider, ImageView settingsProvider, ImageView executorProvider,
                           ImageView preferenceProvider, ImageView readerProvider, ImageView clockProvider) {
        // Kind 3 stores a RelativeLayout in writerProvider, an AppCompatButton in storeProvider
        // and ImageViews in the other seven slots.
        this.kind = 3;
        this.writerProvider = writerProvider;
        this.dataProvider = dataProvider;
        this.storeProvider = storeProvider;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.executorProvider = executorProvider;
        this.preferenceProvider = preferenceProvider;
        this.readerProvider = readerProvider;
        this.clockProvider = clockProvider;
    }

    /**
     * Kind 1.
     */
    public InstanceFactory(ScrollView contextProvider, LinearLayout readerProvider, ScrollView settingsProvider,
                           EditText preferenceProvider, MyCompatRadioButton dataProvider, RadioGroup storeProvider,
                           MyCompatRadioButton executorProvider, MyCompatRadioButton writerProvider, MyCompatRadioButton clockProvider) {
        // Kind 1 puts ScrollViews in both contextProvider and settingsProvider, an EditText in
        // preferenceProvider, a RadioGroup in storeProvider and MyCompatRadioButtons in the
        // remaining four slots.
        this.kind = 1;
        this.contextProvider = contextProvider;
        this.readerProvider = readerProvider;
        this.settingsProvider = settingsProvider;
        this.preferenceProvider = preferenceProvider;
        this.dataProvider = dataProvider;
        this.storeProvider = storeProvider;
        this.executorProvider = executorProvider;
        this.writerProvider = writerProvider;
        this.clockProvider = clockProvider;
    }

    /**
     * Kind 0.
     */
    public InstanceFactory(ConstraintLayout contextProvider, ImageView dataProvider, AppCompatButton storeProvider,
                           AppCompatButton executorProvider, EditText preferenceProvider, LinearLayout readerProvider,
                           ConstraintLayout settingsProvider, RelativeLayout writerProvider, TextView clockProvider) {
        // Kind 0 holds two ConstraintLayouts, in contextProvider and settingsProvider, and two
        // AppCompatButtons, in storeProvider and executorProvider.
        this.kind = 0;
        this.contextProvider = contextProvider;
        this.dataProvider = dataProvider;
        this.storeProvider = storeProvider;
        this.executorProvider = executorProvider;
        this.preferenceProvider = preferenceProvider;
        this.readerProvider = readerProvider;
        this.settingsProvider = settingsProvider;
        this.writerProvider = writerProvider;
        this.clockProvider = clockProvider;
    }

    /**
     * Kind 2.
     */
    public InstanceFactory(RelativeLayout writerProvider, ImageView dataProvider, TextView clockProvider,
                           RelativeLayout contextProvider, ImageView settingsProvider, LinearLayout readerProvider,
                           NestedScrollView storeProvider, MySeekBar executorProvider, MyViewPager preferenceProvider) {
        // Kind 2 holds a NestedScrollView in storeProvider, a MySeekBar in executorProvider and a
        // MyViewPager in preferenceProvider.
        this.kind = 2;
        this.writerProvider = writerProvider;
        this.dataProvider = dataProvider;
        this.clockProvider = clockProvider;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.readerProvider = readerProvider;
        this.storeProvider = storeProvider;
        this.executorProvider = executorProvider;
        this.preferenceProvider = preferenceProvider;
    }

    public InstanceFactory(ScrollView contextProvider, LinearLayout readerProvider, ScrollView settingsProvider,
                           MyEditText dataProvider, MyCompatRadioButton storeProvider, MyCompatRadioButton executorProvider,
                           MyCompatRadioButton preferenceProvider, MyCompatRadioButton writerProvider, RadioGroup clockProvider) {
        // Compared with kind 1, the RadioGroup moves to clockProvider and the text field to
        // dataProvider as a MyEditText; the two overloads differ at the fourth, sixth and ninth
        // parameters, so the call in inflate resolves here unambiguously.
        this.kind = 5;
        this.contextProvider = contextProvider;
        this.readerProvider = readerProvider;
        this.settingsProvider = settingsProvider;
        this.dataProvider = dataProvider;
        this.storeProvider = storeProvider;
        this.executorProvider = executorProvider;
        this.preferenceProvider = preferenceProvider;
        this.writerProvider = writerProvider;
        this.clockProvider = clockProvider;
    }

    /**
     * Kind 5 for dialog_custom_interval_picker: its root ScrollView, the holder, the value field,
     * the days, hours, minutes and seconds buttons and their radio group.
     */
    public static InstanceFactory inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true and a non-null parent, LayoutInflater.inflate returns the
        // parent rather than the new layout, so the ScrollView casts below would then apply to
        // parent; with false, parent only supplies layout params.
        View view = inflater.inflate(R.layout.dialog_custom_interval_picker, parent, attachToParent);
        // The root ScrollView is passed twice, as contextProvider and settingsProvider; a child id
        // missing from the layout makes findViewById return null, which casts to null and is
        // stored unchecked.
        return new InstanceFactory((ScrollView) view, (LinearLayout) view.findViewById(R.id.dialog_custom_interval_holder), (ScrollView) view,
                (MyEditText) view.findViewById(R.id.dialog_custom_interval_value), (MyCompatRadioButton) view.findViewById(R.id.dialog_radio_days),
                (MyCompatRadioButton) view.findViewById(R.id.dialog_radio_hours), (MyCompatRadioButton) view.findViewById(R.id.dialog_radio_minutes),
                (MyCompatRadioButton) view.findViewById(R.id.dialog_radio_seconds), (RadioGroup) view.findViewById(R.id.dialog_radio_view));
    }
}
