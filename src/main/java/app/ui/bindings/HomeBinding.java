/*
 * Inflates activity_home, whose root is the DrawerLayout itself. It splits the views into the
 * toolbar fields here and a ToolbarViews object built from nine drawer-panel views. Lookups use
 * plain findViewById with casts: a missing id gives null, and a view of the wrong widget class
 * throws ClassCastException during inflate.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import calendar.planner.meetingschedule.R;

/**
 * Views of activity_home: the drawer, the toolbar buttons and title, the new-event button, the
 * drawer's close button and its import and export rows, and the drawer panel (toolbar holds it as
 * ToolbarViews: premium row with the upgrade icon, share, rate, privacy and terms rows, the menu
 * list).
 */
public final class HomeBinding {
    public View root;
    public DrawerLayout drawerLayout;
    public ToolbarViews toolbar;
    public ImageView menuButton;
    public TextView titleView;
    public ImageView todayButton;
    public ImageView refreshButton;
    public ImageView searchButton;
    public ImageView newEventButton;
    public TextView weatherButton;
    public ImageView closeDrawerButton;
    public TextView importRow;
    public TextView exportRow;

    public static HomeBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_home, null, false);
        HomeBinding binding = new HomeBinding();
        binding.root = root;
        // root and drawerLayout are the same object, and this cast fails if the layout's top
        // element is not a DrawerLayout.
        binding.drawerLayout = (DrawerLayout) root;
        // The arguments follow the order ToolbarViews' constructor takes: four row layouts, the
        // terms, app-name and premium texts, the upgrade icon and the menu list. Swapping two of
        // the same type would still compile and bind the wrong view.
        binding.toolbar = new ToolbarViews((LinearLayout) root.findViewById(R.id.llPremium), (LinearLayout) root.findViewById(R.id.llShare),
                (LinearLayout) root.findViewById(R.id.llRate), (LinearLayout) root.findViewById(R.id.llPrivacy),
                (TextView) root.findViewById(R.id.txtTerms), (TextView) root.findViewById(R.id.txtAppName),
                (TextView) root.findViewById(R.id.txtPremium), (ImageView) root.findViewById(R.id.imgUpgrade),
                (RecyclerView) root.findViewById(R.id.rvMenu));
        binding.menuButton = root.findViewById(R.id.imgMenu);
        binding.titleView = root.findViewById(R.id.txtTitle);
        binding.todayButton = root.findViewById(R.id.imgToday);
        binding.refreshButton = root.findViewById(R.id.imgRefresh);
        binding.searchButton = root.findViewById(R.id.imgSearch);
        binding.newEventButton = root.findViewById(R.id.imgAdd);
        // weatherButton is a TextView, unlike the other toolbar buttons, which are ImageViews.
        binding.weatherButton = root.findViewById(R.id.txtWeather);
        binding.closeDrawerButton = root.findViewById(R.id.imgCloseDrawer);
        binding.importRow = root.findViewById(R.id.txtImportEvents);
        binding.exportRow = root.findViewById(R.id.txtExportEvents);
        return binding;
    }
}
