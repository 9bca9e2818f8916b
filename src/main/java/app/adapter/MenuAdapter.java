package app.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.RadioDialogBinding;
import app.utils.AppUtilsKt;
import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.activities.RowActionListener;
import calendar.planner.meetingschedule.activities.SelectionRefresher;
import calendar.planner.meetingschedule.model.CalendarEvent;

import com.google.android.material.internal.NavigationMenuItemView;

import java.util.ArrayList;
import java.util.WeakHashMap;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import p0.a1_2;

import y1.f1_2;
import y1.h0_2;

/**
 * One adapter with two modes, fixed by the constructor used: mode 0 lists recycle bin
 * CalendarEvents, mode 1 lists entries built from the navigation presenter's menu. Fields such as
 * target, owner and updating mean different things per mode.
 */
public final class MenuAdapter extends h0_2 {
    /**
     * Mode 0 gives every row the same id, -1; mode 1 uses the position, so ids move when entries
     * are inserted or removed.
     */
    @Override
    public final long b(int position) {
        switch (this.mode) {
            case 0: {
                return -1L;
            }
            default: {
                return position;
            }
        }
    }

    // 0: recycle bin events, 1: navigation menu entries
    public final int mode;
    // mode 0: the activity, mode 1: the checked menu item
    public Object target;
    public ArrayList items;

    // mode 0: the selection refresher, mode 1: the menu presenter
    public final Object owner;

    /**
     * Recycle bin mode. updating starts false, so check marks are hidden until selection is
     * switched on.
     */
    public MenuAdapter(Context activity, ArrayList arrayList, SelectionRefresher itemSelectionListener) {
        this.mode = 0;
        AppUtilsKt.checkParameterIsNotNull(activity, "activity");
        AppUtilsKt.checkParameterIsNotNull(arrayList, "arrayList");
        this.target = activity;
        this.items = arrayList;
        this.updating = false;
        this.owner = itemSelectionListener;
    }

    @Override
    public final int a() {
        switch (this.mode) {
            case 0: {
                return this.items.size();
            }
            default: {
                return this.items.size();
            }
        }
    }

    /**
     * Ignores the already-checked item and items that cannot be checked. The previous item is
     * unchecked before the new one is checked, so this adapter keeps at most one checked item.
     */
    public final void setCheckedItem(k.q_2 newChecked) {
        if ((k.q_2) this.target == newChecked || !newChecked.isCheckable()) {
            return;
        }
        k.q_2 previousChecked = (k.q_2) this.target;
        if (previousChecked != null)
            previousChecked.setChecked(false);
        this.target = newChecked;
        newChecked.setChecked(true);
    }

    // mode 0: show the check marks, mode 1: the menu list is being rebuilt
    public boolean updating;

    /**
     * Menu mode; the entry list is built right away from the presenter.
     */
    public MenuAdapter(v4.n_2 presenter) {
        this.mode = 1;
        this.owner = presenter;
        this.items = new ArrayList();
        rebuildItems();
    }

    /**
     * Rebuilds the flat entry list from the presenter's menu. updating guards against re-entry: a
     * call made while a rebuild runs returns at once and changes nothing.
     */
    public final void rebuildItems()
    {
        if (this.updating) {
            return;
        }
        this.updating = true;
        items.clear();
        // The list always starts with a g_2 entry, so index 0 is view type 3 and menu entries
        // start at index 1.
        this.items.add(new v4.g_2());
        int currentGroupId = -1;
        int currentGroupStart = 0;
        boolean currentGroupHasIcon = false;
        final v4.n_2 presenter = (v4.n_2) this.owner;
        final int size = presenter.i.l().size();
        for (int i = 0; i < size; ++i) {
            final k.q_2 item = (k.q_2) presenter.i.l().get(i);

            if (item.isChecked()) {
                this.setCheckedItem(item);
            }

            if (item.isCheckable()) {
                item.g(false);
            }
                if (item.hasSubMenu()) {
                    final k.o_2 subMenu = item.o;
                    if (subMenu.hasVisibleItems()) {
                        // A separator goes before every submenu except one that is the first menu
                        // item.
                        if (i != 0) {
                            this.items.add(new v4.i_2(presenter.D, 0));
                        }
                        this.items.add(new v4.j_2(item));
                        boolean groupHasIcon = false;
                        // First index of this submenu's entries. For example, with the header at
                        // index 3, three visible sub-items fill 4 to 6, and all three get b set if
                        // any one has an icon.
                        final int subMenuStart = this.items.size();
                        for (int size2 = subMenu.f.size(), j = 0; j < size2; ++j) {
                            final k.q_2 subItem = (k.q_2) subMenu.getItem(j);
                            if (subItem.isVisible()) {
                                if (!groupHasIcon && subItem.getIcon() != null) {
                                    groupHasIcon = true;
                                }
                                if (subItem.isCheckable()) {
                                    subItem.g(false);
                                }
                                if (item.isChecked()) {
                                    this.setCheckedItem(item);
                                }
                                this.items.add(new v4.j_2(subItem));
                            }
                        }
                        // Back-fill the icon flag so every entry in the submenu reserves icon
                        // space once any of them shows an icon.
                        if (groupHasIcon) {
                            final int subMenuEnd = this.items.size();
                            for (int k = subMenuStart; k < subMenuEnd; ++k) {
                                ((v4.j_2) this.items.get(k)).b = true;
                            }
                        }
                    }
                }
            else {
                final int groupId = item.b;
                // Plain items are grouped by group id, and a change of id starts a new group.
                if (groupId != currentGroupId) {
                    currentGroupStart = this.items.size();
                    currentGroupHasIcon = (item.getIcon() != null);
                    // A separator goes between groups but not before the first item.
                    // currentGroupStart then points past the separator: with 5 entries, the
                    // separator takes index 5 and the group starts at 6.
                    if (i != 0) {
                        ++currentGroupStart;
                        this.items.add(new v4.i_2(presenter.D, presenter.D));
                    }
                }
                else if (!currentGroupHasIcon && item.getIcon() != null) {
                    // A later member brings the group's first icon, so earlier members are marked
                    // too and their text lines up.
                    currentGroupHasIcon = true;
                    final int end = this.items.size();
                    for (int l = currentGroupStart; l < end; ++l) {
                        ((v4.j_2) this.items.get(l)).b = true;
                    }
                }
                final v4.j_2 tmp = new v4.j_2(item);
                // New members inherit the group's current icon flag.
                tmp.b = currentGroupHasIcon;
                final v4.j_2 newItem = tmp;
                this.items.add(newItem);
                // Submenus do not update this, so it keeps the id of the last plain item.
                currentGroupId = groupId;
            } // else
        } // for
        this.updating = false;
    } // rebuildItems

    /**
     * Mode 0 has a single view type. Mode 1 maps i_2 to 2, g_2 to 3, and j_2 to 1 when its item
     * has a submenu, else 0. Any other entry throws.
     */
    @Override
    public final int c(int position)
    {
        switch (this.mode) {
            case 0: {
                return 0;
            }
            default: {
                final v4.h_2 internalItem = (v4.h_2) this.items.get(position);
                if (internalItem instanceof v4.i_2) {
                    return 2;
                }
                if (internalItem instanceof v4.g_2) {
                    return 3;
                }
                if (internalItem instanceof v4.j_2) {
                    return ((v4.j_2) internalItem).a.hasSubMenu() ? 1 : 0;
                }
                throw new RuntimeException("Unknown item type.");
            }
        } // switch
    }

    /**
     * Mode 0 fills a recycle bin row. Mode 1 binds by view type, and type 3 needs no binding.
     */
    @Override
    public final void f(f1_2 viewHolder, int position) {
        switch (this.mode) {
            case 0: {
                RecycleBinHolder holder = (RecycleBinHolder) viewHolder;
                // In mode 0, updating means selection mode is on, so every row shows its check
                // icon.
                boolean showCheck = this.updating;
                final RadioDialogBinding binding = holder.binding;
                if (showCheck) {

                    ImageView n = (ImageView) binding.imgCheck;
                    n.setVisibility(View.VISIBLE);
                } else {

                    ImageView n2 = (ImageView) binding.imgCheck;
                    n2.setVisibility(View.GONE);
                }
                ((TextView) binding.txtName).setText(((CalendarEvent) this.items.get(position)).getTitle());
                // getStartTS is in seconds, hence the factor 1000. The countdown runs from the
                // event's start time.
                long daysAgo = System.currentTimeMillis() - ((CalendarEvent) items.get(position)).getStartTS() * 1000;
                daysAgo /= (24 * 60 * 60 * 1000);
                // Integer division truncates. Started 12.5 days ago gives 18 days left; 30.9 days
                // ago gives 0; 45 days ago gives -15, shown as Expired.
                int daysLeft = 30 - (int) daysAgo;
                ((TextView) binding.txtUntilTime).setText(daysLeft < 0 ? "Expired" : daysLeft + " days until deletion");
                // A color of 0 counts as unset, and the row falls back to a fixed tint.
                if (((CalendarEvent) items.get(position)).getColor() != 0) {
                    ((CalendarEvent) items.get(position)).getColor();
                    ((RelativeLayout) binding.cardColor).setBackgroundTintList(ColorStateList.valueOf(((CalendarEvent) items.get(position)).getColor()));
                } else {
                    ((RelativeLayout) binding.cardColor).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#B1E9DF")));
                }

                long endMillis = ((CalendarEvent) items.get(position)).getEndTS() * 1000;

                // The end time is shown in UTC, not the device zone: two-digit day, short month,
                // year and 12-hour time with AM/PM.
                DateTime date = new DateTime(endMillis, DateTimeZone.UTC);
                DateTimeFormatter format = DateTimeFormat.forPattern("dd MMM yyyy, hh:mm a");
                ((TextView) binding.txtDate).setText(format.print(date));
                // The listeners capture the position at bind time, so a row must be rebound after
                // entries shift.
                RowActionListener clickListener = new RowActionListener(position, 2, MenuAdapter.this);
                View itemView = holder.a;
                itemView.setOnClickListener(clickListener);
                itemView.setOnLongClickListener(new SourceToggleListener(MenuAdapter.this, position));


                // A source of "yes" marks the event as selected and picks the filled check icon.
                if (AppUtilsKt.areEqual(((CalendarEvent) MenuAdapter.this.items.get(position)).getSource(), "yes")) {

                    ImageView n = (ImageView) binding.imgCheck;
                    n.setImageResource(R.drawable.ic_seleted);
                } else {

                    ImageView n2 = (ImageView) binding.imgCheck;
                    n2.setImageResource(R.drawable.ic_unselect);
                }

                return;
            }
            default: {
                final f1_2 menuHolder = (v4.m_2) viewHolder;
                // View type 2 only sets padding from the separator's values; type 3 falls through
                // with nothing to bind.
                int viewType = this.c(position);
                final View menuItemView = menuHolder.a;
                if (viewType != 0) {
                    if (viewType != 1) {
                        if (viewType == 2) {
                            final v4.i_2 separator = (v4.i_2) this.items.get(position);
                            final v4.n_2 presenter = (v4.n_2) this.owner;
                            menuItemView.setPadding(presenter.w, separator.a, presenter.x, separator.b);
                        }
                    }
                    else {
                        final TextView subheader = (TextView) menuItemView;
                        subheader.setText(((v4.j_2) this.items.get(position)).a.e);
                        final int textAppearance = ((v4.n_2) this.owner).m;
                        if (textAppearance != 0) {
                            subheader.setTextAppearance(textAppearance);
                        }
                        subheader.setPadding(((v4.n_2) this.owner).y, subheader.getPaddingTop(), 0, subheader.getPaddingBottom());
                        final ColorStateList textColor = ((v4.n_2) this.owner).n;
                        if (textColor != null) {
                            subheader.setTextColor(textColor);
                        }
                    }
                }
                else {
                    final NavigationMenuItemView i = (NavigationMenuItemView) menuItemView;
                    i.setIconTintList(((v4.n_2) this.owner).q);
                    final int textAppearance = ((v4.n_2) this.owner).o;
                    if (textAppearance != 0) {
                        i.setTextAppearance(textAppearance);
                    }
                    final ColorStateList textColor = ((v4.n_2) this.owner).p;
                    if (textColor != null) {
                        i.setTextColor(textColor);
                    }
                    final Drawable itemBackground = ((v4.n_2) this.owner).r;
                    // newDrawable gives each row its own drawable, so rows do not share drawable
                    // state with each other.
                    final Drawable background = itemBackground != null ? itemBackground.getConstantState().newDrawable() : null;
                    WeakHashMap weakHashMap = a1_2.a;
                    p0.i0_2.q(i, background);
                    final v4.j_2 item = (v4.j_2) this.items.get(position);
                    // Reserves icon space when any item in the group has an icon, so the labels
                    // line up.
                    i.setNeedsEmptyIcon(item.b);
                    final v4.n_2 presenter = (v4.n_2) this.owner;
                    i.setPadding(presenter.s, presenter.t, presenter.s, presenter.t);
                    i.setIconPadding(((v4.n_2) this.owner).u);
                    // Icon size is applied only when the presenter's z flag is set; otherwise the
                    // view keeps its own size.
                    if (((v4.n_2) this.owner).z) {
                        i.setIconSize(((v4.n_2) this.owner).v);
                    }
                    i.setMaxLines(((v4.n_2) this.owner).B);
                    i.c(item.a);
                }
                return;
            }
        } // switch
    }

    /**
     * Mode 0 inflates a recycle bin row and binds its views. Mode 1 creates a holder for view
     * types 0 to 3.
     */
    @Override
    public final f1_2 g(RecyclerView recyclerView, int viewType) {
        switch (this.mode) {
            case 0: {
                AppUtilsKt.checkParameterIsNotNull(recyclerView, "parent");
                View view2 = LayoutInflater.from((Context) this.target).inflate(R.layout.item_recyclebin, recyclerView, false);
                AppUtilsKt.checkExpressionValueIsNotNull(view2, "inflate(...)");
                RecycleBinHolder recycleBinHolder = new RecycleBinHolder(view2);
                // i tracks the id being looked up, so the exception names the first view that is
                // missing.
                int i = R.id.cardColor;

                RelativeLayout relativeLayout = (RelativeLayout) AppUtilsKt.findViewByIdRecursive(view2, R.id.cardColor);

                if (relativeLayout != null) {
                    i = R.id.event_item_holder;

                    RelativeLayout relativeLayout2 = (RelativeLayout) AppUtilsKt.findViewByIdRecursive(view2, R.id.event_item_holder);

                    if (relativeLayout2 != null) {
                        i = R.id.imgCheck;

                        ImageView imageView = (ImageView) AppUtilsKt.findViewByIdRecursive(view2, R.id.imgCheck);

                        if (imageView != null) {
                            i = R.id.txtDate;

                            TextView textView = (TextView) AppUtilsKt.findViewByIdRecursive(view2, R.id.txtDate);

                            if (textView != null) {
                                i = R.id.txtName;

                                TextView textView2 = (TextView) AppUtilsKt.findViewByIdRecursive(view2, R.id.txtName);

                                if (textView2 != null) {
                                    i = R.id.txtUntilTime;

                                    TextView textView3 = (TextView) AppUtilsKt.findViewByIdRecursive(view2, R.id.txtUntilTime);

                                    if (textView3 != null) {
                                        // The layout root must be a LinearLayout, or the cast
                                        // throws.
                                        LinearLayout linearLayout = (LinearLayout) view2;
                                        recycleBinHolder.binding = new RadioDialogBinding(linearLayout, relativeLayout, relativeLayout2, imageView, textView, textView2, textView3);
                                        return recycleBinHolder;

                                    }
                                }
                            }
                        }
                    }
                }

                String message = "Missing required view with ID: ".concat(view2.getResources().getResourceName(i));
                throw new NullPointerException(message);

            }
            default: {
                v4.m_2 holder;
                // Type 3 reuses the presenter's single h view rather than inflating one. An
                // unknown type returns null.
                switch (viewType) {
                    case 0: {
                        final v4.n_2 presenter = (v4.n_2) this.owner;
                        View itemView = presenter.l.inflate(R.layout.design_navigation_item, recyclerView, false);
                        holder = new v4.l_2(itemView);
                        itemView.setOnClickListener(presenter.F);
                        break;
                    }


                    case 3: {
                        holder = new v4.f_2(((v4.n_2) this.owner).h);
                        break;
                    }
                    case 1: {
                        holder = new v4.f_2(((v4.n_2) this.owner).l, recyclerView, 2);
                        break;
                    }
                    // default sits before case 2 but breaks, so only type 2 reaches the last
                    // branch.
                    default:
                        holder = null;
                        break;
                    case 2:
                        holder = new v4.f_2(((v4.n_2) this.owner).l, recyclerView, 1);
                }
                return holder;
            }
        }
    }

    /**
     * In menu mode, clears what a previous bind attached to a plain item's view before it is
     * reused.
     */
    @Override
    public final void h(f1_2 holder) {
        switch (this.mode) {
            case 1: {
                final f1_2 menuHolder = (v4.m_2) holder;
                if (menuHolder instanceof v4.l_2) {
                    final NavigationMenuItemView itemView = (NavigationMenuItemView) menuHolder.a;
                    // The action area may be absent; only the child views of an existing one are
                    // removed.
                    final ViewGroup actionArea = itemView.F;
                    if (actionArea != null) {
                        actionArea.removeAllViews();
                    }
                    itemView.E.setCompoundDrawables((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
                }
                return;
            }
            default: {
                return;
            }
        }
    }

}
