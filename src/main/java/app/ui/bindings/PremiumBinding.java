/*
 * Inflates the premium layout and keeps its plan rows, price line and action views in public
 * fields, so callers set text and listeners without repeated lookups. Every field is set only
 * inside inflate, so an instance made with the plain constructor has all fields null.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import calendar.planner.meetingschedule.R;

/** Views of the premium screen: the three plans, the plan's price line and the action views. */
public final class PremiumBinding {
    public View rootView;
    public LinearLayout lifetimeLayout;
    public LinearLayout monthlyLayout;
    public LinearLayout yearlyLayout;
    public TextView priceText;
    public View closeButton;
    public View continueButton;
    public View privacyText;
    public View termsText;

    public static PremiumBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and attachToRoot false, so the XML root's layout_
        // attributes are dropped. The caller must attach rootView itself, for example through
        // setContentView.
        View root = inflater.inflate(R.layout.activity_premium, null, false);
        PremiumBinding binding = new PremiumBinding();
        binding.rootView = root;
        // findViewById returns null when the layout has no view with that id, so any of these
        // fields can be null if the layout changes.
        binding.lifetimeLayout = root.findViewById(R.id.lifetimeLayout);
        binding.monthlyLayout = root.findViewById(R.id.monthlyLayout);
        binding.yearlyLayout = root.findViewById(R.id.yearlyLayout);
        binding.priceText = root.findViewById(R.id.priceText);
        binding.closeButton = root.findViewById(R.id.closeButton);
        binding.continueButton = root.findViewById(R.id.continueButton);
        binding.privacyText = root.findViewById(R.id.privacyText);
        binding.termsText = root.findViewById(R.id.termsText);
        return binding;
    }
}
