/*
 * Robolectric tests that drive the app's home-screen widgets, premium purchase screen, ad
 * fallbacks and push handling end to end through real activities, services and shadows. Before
 * each test, preferences are initialised and the database is replaced. Tests seed events through
 * EventLoader on a worker thread, then call Ui.settle so queued work runs before they read views,
 * started intents, toasts or notifications. Widget tests read the views that the shadow
 * AppWidgetManager inflates and the rows that EventService's factory builds. Billing tests feed
 * hand-built ProductDetails, Purchase and BillingResult objects into the premium screen's
 * listeners and check the premium flag in PrefsHelper.
 */
package calendar.planner.meetingschedule;

import static calendar.planner.meetingschedule.Ui.onWorker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;
import calendar.planner.meetingschedule.activities.ActHome;
import calendar.planner.meetingschedule.activities.ActNewEvent;
import calendar.planner.meetingschedule.activities.ActSplash;
import calendar.planner.meetingschedule.activities.ActSetting;
import calendar.planner.meetingschedule.activities.ActivityPremium;
import calendar.planner.meetingschedule.activities.ActivityWidget;
import calendar.planner.meetingschedule.activities.BillingResponseListener;
import calendar.planner.meetingschedule.activities.WeekFragment;
import calendar.planner.meetingschedule.model.CalendarEvent;
import calendar.planner.meetingschedule.service.MyFirebaseMessagingService;
import calendar.planner.meetingschedule.servicebackground.EventService;
import calendar.planner.meetingschedule.widget.WidgetDateProvider;
import calendar.planner.meetingschedule.widget.WidgetProvider;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import events.EventLoader;
import helpers.CalendarHelper;
import helpers.PrefsHelper;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import localserver.IpRegionServer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Widgets (event list, date, pinning), premium, ads and the push message. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsPremiumPushTest {
    /**
     * Robolectric's Application, reassigned before every test; it serves as the context for the
     * widget manager, preferences, intents and system services.
     */
    private Application context;

    /**
     * Preferences must be initialised before any CalendarHelper read or write in a test, and the
     * expected widget counts such as "1" assume only that test's seeded events are in the
     * database.
     */
    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        CalendarHelper.initPreferences(context);
        Ui.freshDatabase();
    }

    /** An hour-long event today at 00:00 (in this month and inside the widget's window). */
    private void seedToday(String title) throws Exception {
        // Start is in epoch seconds, not milliseconds, since the end is start + 3600 for an
        // hour-long event.
        long start = new DateTime().withTimeAtStartOfDay().getMillis() / 1000;
        CalendarEvent event = new CalendarEvent(null, start, start + 3600, title);
        // The insert runs through onWorker, off the main thread, and the settle after it lets work
        // posted by the save, such as widget redraws, finish before any assertion.
        onWorker(() -> { new EventLoader(context).insertEvent(event, false, false, null); return null; });
        Ui.settle();
    }

    /**
     * Throws ClassCastException if the id belongs to a view that is not a TextView, and
     * NullPointerException if no view with that id exists under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Builds ActHome through create, start and resume with the given intent, so extras such as
     * isAdshow reach its startup, then settles posted work.
     */
    private ActHome openHome(Intent intent) throws Exception {
        ActHome home = Robolectric.buildActivity(ActHome.class, intent).setup().get();
        Ui.settle();
        return home;
    }

    @Test
    public void eventListWidgetListsSavedEventsAndItsButtonsReachTheProvider() throws Exception {
        seedToday("Dentist");
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        int id = widgets.createWidget(WidgetProvider.class, R.layout.widget_event_list);
        View widget = widgets.getViewFor(id);
        // Pattern MMMM yields today's full month name in the default locale.
        assertEquals(new DateTime().toString("MMMM"), text(widget, R.id.widget_event_list_today));
        // The host binds the list's service and asks its factory for the rows once the data changed.
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.buildService(EventService.class).create().get()
                .onGetViewFactory(new Intent(context, EventService.class));
        // onCreate comes before onDataSetChanged, the order the host uses; the data load runs
        // through onWorker, off the main thread.
        factory.onCreate();
        onWorker(() -> { factory.onDataSetChanged(); return null; });
        assertEquals(2, factory.getCount()); // today's section, then the event
        // Index 1 skips the section header at index 0; applying the RemoteViews inflates a real
        // view whose TextViews can be read.
        View row = factory.getViewAt(1).apply(context, new FrameLayout(context));
        assertEquals("Dentist", text(row, R.id.txt_event_name));
        // Pattern "dd, EEEE" gives the two-digit day of month and the full weekday, for example
        // "05, Monday".
        assertEquals(new DateTime().toString("dd, EEEE"), text(row, R.id.datDayWidget));
        // The new-event button is a broadcast to the provider, which opens the form.
        widget.findViewById(R.id.widget_event_new_event).performClick();
        Ui.settle();
        // The provider handles the click's broadcast during settle, so the form's start is read
        // from the application shadow rather than from an activity.
        Intent next = shadowOf(context).getNextStartedActivity();
        assertEquals(ActNewEvent.class.getName(), next.getComponent().getClassName());
    }

    /** The splash of a second start (language, permissions, overlay and intro done) hands the tap on to home. */
    private ActHome homeThroughSplash(Intent tap) throws Exception {
        // Providers and the local region server are started before the splash is built, as in a
        // running app process.
        AppProcess.startProviders();
        IpRegionServer.start();
        // These prefs and grants mark language choice, intro, permissions, overlay and
        // notification access as done; the listener entry is the package name with a service name
        // of x.
        CalendarHelper.putBooleanPref("isLan", true);
        CalendarHelper.putBooleanPref("IsIntro", true);
        shadowOf(context).grantPermissions(StartApp.PERMISSIONS);
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        android.provider.Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners", context.getPackageName() + "/x");
        ActSplash splash = Robolectric.buildActivity(ActSplash.class, tap).setup().get();
        Ui.settle();
        // The splash's next started intent carries the original tap on to home.
        return openHome(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void widgetRowOpensItsOccurrenceAndTheHeaderTheChosenViewOnToday() throws Exception {
        // A weekly event whose third occurrence is today
        DateTime today = new DateTime().withTimeAtStartOfDay();
        // Two weeks before today's midnight; with a 604800-second (7 × 24 × 3600) repeat, the
        // occurrences fall two weeks ago, one week ago and today.
        long start = today.minusWeeks(2).getMillis() / 1000;
        CalendarEvent weekly = new CalendarEvent(null, start, start + 3600, "Dentist");
        weekly.setRepeatInterval(604800);
        weekly.setDescription("Bring the card");
        onWorker(() -> { new EventLoader(context).insertEvent(weekly, false, false, null); return null; });
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        View widget = widgets.getViewFor(widgets.createWidget(WidgetProvider.class, R.layout.widget_event_list));
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.buildService(EventService.class).create().get()
                .onGetViewFactory(new Intent(context, EventService.class));
        onWorker(() -> { factory.onDataSetChanged(); return null; });
        // every row of the year ahead is drawn, not only this month's
        for (int i = 0; i < factory.getCount(); i++) assertNotNull(factory.getViewAt(i));
        // The launcher lays the row out in the widget's list (marked a collection item, as the list's
        // service marks it); a tap fills the row's extras into the list's template.
        android.widget.ListView list = widget.findViewById(R.id.widget_event_list);
        // Row 1 is expected to be today's occurrence, since the form it opens must start today.
        android.widget.RemoteViews item = factory.getViewAt(1);
        // With this flag, apply treats the row as a list item, so its fill-in intent is merged
        // with the list's template when it is tapped.
        item.addFlags(android.widget.RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
        View row = item.apply(context, list);
        // Adding the row as a header and populating an empty adapter attaches it to the ListView,
        // giving the click a parent list that holds the template.
        list.addHeaderView(row);
        list.setAdapter(new android.widget.ArrayAdapter<>(context, 0));
        shadowOf(list).populateItems();
        row.findViewById(R.id.event_item_holder).performClick();
        // The tap's intent passes through the splash to home, which then starts the event form.
        ActHome home = homeThroughSplash(shadowOf(context).getNextStartedActivity());
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(ActNewEvent.class.getName(), opened.getComponent().getClassName());
        ActNewEvent form = Robolectric.buildActivity(ActNewEvent.class, opened).setup().get();
        Ui.settle();
        assertEquals("Dentist", form.binding.titleInput.getText().toString());
        assertEquals("Bring the card", form.binding.descriptionInput.getText().toString());
        // Only the day is compared: the form must open on today's occurrence, not on the series
        // start two weeks back.
        assertEquals(today, form.startDateTime.withTimeAtStartOfDay());

        // Stores the view mode that the header tap should open with; the later getViewMode check
        // confirms that home adopted 4.
        new PrefsHelper(context).prefs.edit().putInt("list_widget_view_to_open", 4).apply();
        widget.findViewById(R.id.widget_event_list_today).performClick();
        Ui.settle();
        homeThroughSplash(shadowOf(context).getNextStartedActivity());
        assertEquals(4, new PrefsHelper(context).getViewMode());
        // A title built with pattern "MMMM yyyy" shows that home landed on today's month.
        assertEquals(new DateTime().toString("MMMM yyyy"), ActHome.titleView.getText().toString());
    }

    @Test
    public void dateWidgetCountsTodaysEventsAndIsPinnedFromTheDrawer() throws Exception {
        seedToday("Dentist");
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        int id = widgets.createWidget(WidgetDateProvider.class, R.layout.widget_date);
        // The settle lets the provider's first update draw the date and the count before they are
        // read.
        Ui.settle();
        View widget = widgets.getViewFor(id);
        assertEquals(new DateTime().toString("dd"), text(widget, R.id.txtDate));
        // The count is "1" because only the event seeded at the start of this test falls today.
        assertEquals("1", text(widget, R.id.txtTotal));
        // Saving an event redraws the placed widget (EventLoader -> SettingsHelper.updateWidgets).
        seedToday("Gym");
        assertEquals("2", text(widgets.getViewFor(id), R.id.txtTotal));
        // Tapping the count opens home on the agenda.
        widgets.getViewFor(id).findViewById(R.id.txtTotal).performClick();
        Intent opened = shadowOf(context).getNextStartedActivity();
        assertEquals(ActHome.class.getName(), opened.getComponent().getClassName());
        openHome(opened);
        // Opening home from the count tap stores view mode 3, the agenda, in preferences.
        assertEquals(3, new PrefsHelper(context).getViewMode());

        ActHome home = openHome(new Intent(context, ActHome.class));
        // Selecting drawer item 7 with an empty label starts ActivityWidget, as the next assertion
        // checks.
        new WeekFragment(home).onItemSelect(7, "");
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityWidget.class.getName(), next.getComponent().getClassName());
        ActivityWidget screen = Robolectric.buildActivity(ActivityWidget.class, next).setup().get();
        ComponentName provider = new ComponentName(context, WidgetDateProvider.class);
        // With pinning unsupported, the button only shows a toast, and the provider keeps only the
        // single widget created earlier.
        widgets.setRequestPinAppWidgetSupported(false);
        screen.findViewById(R.id.btnAddWidget).performClick();
        assertEquals(context.getString(R.string.pinning_widgets_is_not_supported_on_your_device), ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppWidgetManager.getInstance(context).getAppWidgetIds(provider).length);
        // Once pinning is supported, the tap pins a second widget, raising the provider's count to
        // 2, and the screen reports success.
        widgets.setRequestPinAppWidgetSupported(true);
        screen.findViewById(R.id.btnAddWidget).performClick();
        Ui.settle();
        assertEquals(context.getString(R.string.add_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals(2, AppWidgetManager.getInstance(context).getAppWidgetIds(provider).length);
    }

    @Test
    public void premiumFromTheDrawerShowsDefaultPricesAndStaysUnpaid() throws Exception {
        ActHome home = openHome(new Intent(context, ActHome.class));
        // The upgrade button shows because nothing in this test has set the premium flag.
        assertEquals(View.VISIBLE, home.binding.toolbar.premium.getVisibility());
        home.binding.toolbar.premium.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityPremium.class.getName(), next.getComponent().getClassName());
        ActivityPremium premium = Robolectric.buildActivity(ActivityPremium.class, next).setup().get();
        Ui.settle();
        // Billing is unavailable: no prices arrive, the default ones show, and Continue buys nothing.
        assertFalse(premium.isBillingConnected);
        // Monthly is selected when the screen opens, so its default price shows first; choosing
        // yearly swaps in the yearly default.
        assertEquals("Cancel anytime, 99 INR billed money,renew automatically.", premium.binding.priceText.getText().toString());
        premium.binding.yearlyLayout.performClick();
        assertEquals("Cancel anytime, 999 INR billed money,renew automatically.", premium.binding.priceText.getText().toString());
        // Continue asks billing for the chosen plan to buy it (the stand-in answers unavailable).
        List<String> asked = new ArrayList<>();
        // An anonymous BillingClient subclass records each SKU query's type and list, then hands
        // the call to BillingClient's own querySkuDetailsAsync.
        premium.billingClient = new BillingClient() {
            @Override public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
                asked.add(params.getSkuType() + " " + params.getSkusList());
                super.querySkuDetailsAsync(params, listener);
            }
        };
        premium.binding.continueButton.performClick();
        Ui.settle();
        // Exactly one subs query for the yearly SKU, because yearly was selected before Continue
        // was tapped.
        assertEquals(Collections.singletonList("subs [calendar.eventplanner.yearly]"), asked);
        assertFalse(new PrefsHelper(context).isPremium());
    }

    /**
     * Builds a pricing phase whose billing period is always P1M, one month in ISO 8601; only the
     * recurrence mode and the formatted price vary.
     */
    private static ProductDetails.PricingPhase phase(int recurrence, String price) {
        return new ProductDetails.PricingPhase() {
            @Override public int getRecurrenceMode() { return recurrence; }
            @Override public String getFormattedPrice() { return price; }
            @Override public String getBillingPeriod() { return "P1M"; }
        };
    }

    /** A subscription as the billing service would describe it: a free trial, then a recurring price. */
    private static ProductDetails subscription(String id, String price) {
        // The first phase, mode 2, carries "Free" and the second, mode 1, carries the real price;
        // the screen must show the second.
        ProductDetails.PricingPhases phases = new ProductDetails.PricingPhases() {
            @Override public List<ProductDetails.PricingPhase> getPricingPhaseList() {
                return Arrays.asList(phase(2, "Free"), phase(1, price));
            }
        };
        ProductDetails.SubscriptionOfferDetails offer = new ProductDetails.SubscriptionOfferDetails() {
            @Override public ProductDetails.PricingPhases getPricingPhases() { return phases; }
        };
        return new ProductDetails() {
            @Override public String getProductId() { return id; }
            @Override public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() { return Collections.singletonList(offer); }
            // With no one-time offer, only the subscription offer supplies a price.
            @Override public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() { return null; }
        };
    }

    @Test
    public void pricesFromBillingReplaceTheDefaults() throws Exception {
        ActivityPremium premium = Robolectric.buildActivity(ActivityPremium.class).setup().get();
        Ui.settle();
        // The listener is built with the screen and 0; the result with code 0 delivers both
        // products' details, monthly first and yearly second.
        new BillingResponseListener(premium, 0).onProductDetailsResponse(billingResult(0), Arrays.asList(
                subscription("calendar.eventplanner.monthly", "Rs 120"), subscription("calendar.eventplanner.yearly", "Rs 900")));
        // The settle lets the UI update posted by the listener run before the text is read.
        Ui.settle();
        // The recurring price, not the trial's, for the selected plan.
        assertEquals("Cancel anytime, Rs 120 INR billed money,renew automatically.", premium.binding.priceText.getText().toString());
        premium.binding.yearlyLayout.performClick();
        assertEquals("Cancel anytime, Rs 900 INR billed money,renew automatically.", premium.binding.priceText.getText().toString());
    }

    /**
     * Reaches BillingResult's int constructor through getDeclaredConstructor and setAccessible,
     * which also works if that constructor is not public.
     */
    private static BillingResult billingResult(int code) throws Exception {
        Constructor<BillingResult> result = BillingResult.class.getDeclaredConstructor(int.class);
        result.setAccessible(true);
        return result.newInstance(code);
    }

    /** A purchase as the billing service would report it (only the tests make one). */
    private static Purchase purchase(String sku, int state) {
        // Each purchase reports a single SKU, is always acknowledged and carries the fixed token
        // "token"; only the SKU and the purchase state vary.
        return new Purchase() {
            @Override public int getPurchaseState() { return state; }
            @Override public ArrayList<String> getSkus() { return new ArrayList<>(Collections.singletonList(sku)); }
            @Override public boolean isAcknowledged() { return true; }
            @Override public String getPurchaseToken() { return "token"; }
        };
    }

    @Test
    public void onlyACompletedPurchaseOfTheAppsProductsUnlocksPremium() throws Exception {
        // Purchases reach the listener that the premium screen's billing client was built with.
        ActivityPremium premium = Robolectric.buildActivity(ActivityPremium.class).setup().get();
        // Reads BillingClient's field named listener by reflection to get the
        // PurchasesUpdatedListener the screen registered, so updates are delivered straight to it.
        Field registered = BillingClient.class.getDeclaredField("listener");
        registered.setAccessible(true);
        PurchasesUpdatedListener listener = (PurchasesUpdatedListener) registered.get(premium.billingClient);
        BillingResult ok = billingResult(0);
        // Three rejected cases follow: a result code of 1, a state-2 purchase with code 0, and a
        // product outside the app's SKUs; none may set premium.
        listener.onPurchasesUpdated(billingResult(1), Collections.singletonList(purchase("calendar.eventplanner.lifetime", 1)));
        listener.onPurchasesUpdated(ok, Collections.singletonList(purchase("calendar.eventplanner.lifetime", 2)));
        listener.onPurchasesUpdated(ok, Collections.singletonList(purchase("other.product", 1)));
        Ui.settle();
        assertFalse(new PrefsHelper(context).isPremium());
        // Only result code 0, purchase state 1 and an app SKU, here yearly, together unlock
        // premium.
        listener.onPurchasesUpdated(ok, Collections.singletonList(purchase("calendar.eventplanner.yearly", 1)));
        Ui.settle();
        assertTrue(new PrefsHelper(context).isPremium());
        // Home no longer offers the upgrade.
        assertEquals(View.GONE, openHome(new Intent(context, ActHome.class)).binding.toolbar.premium.getVisibility());
    }

    @Test
    public void failedAdsGiveWayToTheScreen() throws Exception {
        // The interstitial before home fails each time, and home goes on to its next step each
        // time: on the second start the premium offer.
        for (int start = 0; start < 2; start++) {
            // Marking this as a later start makes the premium offer dialog home's next step after
            // the failed interstitial.
            CalendarHelper.putStringPref("IsUSERFIRST", "SecondTime");
            // Reset clears the previous iteration's dialog, so getLatestDialog can only return a
            // dialog shown during this start.
            ShadowDialog.reset();
            // The isAdshow extra makes home attempt the interstitial that fails here.
            openHome(new Intent(context, ActHome.class).putExtra("isAdshow", "yes"));
            Dialog offer = ShadowDialog.getLatestDialog();
            assertNotNull("premium offer after failed interstitial " + start, offer);
            assertTrue(offer.isShowing());
            assertNotNull(offer.findViewById(R.id.btnSubscribe));
        }
        // The splash banner (switched on by the shipped remote config) fails: its slot is hidden.
        AppProcess.startProviders();
        IpRegionServer.start();
        // The package manager's launch intent starts the splash as a launcher tap would.
        ActSplash splash = Robolectric.buildActivity(ActSplash.class, context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName())).setup().get();
        Ui.settle();
        // The outer banner frame stays visible while the inner banner layout is hidden after the
        // failure.
        assertEquals(View.VISIBLE, ((View) splash.binding.bannerFrame).getVisibility());
        assertEquals(View.GONE, ((View) splash.binding.bannerLayout).getVisibility());
        // The settings' native ad fails: its placeholder gives up its space.
        ActSetting settings = Robolectric.buildActivity(ActSetting.class).setup().get();
        Ui.settle();
        // settingsRow9 holds the native ad placeholder, which collapses to GONE.
        assertEquals(View.GONE, settings.binding.settingsRow9.getVisibility());
    }

    @Test
    public void pushMessageShowsANotificationThatOpensHome() throws Exception {
        // The extras shape a notification push: a sender, the gcm.n.e flag and
        // gcm.notification.body as its text; the package target and foreground flag send it to
        // this app's receiver.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(context.getPackageName())
                .addFlags(Intent.FLAG_RECEIVER_FOREGROUND).putExtra("from", "sender").putExtra("gcm.n.e", "1").putExtra("gcm.notification.body", "Meeting moved to 3 pm");
        context.sendBroadcast(message);  // as Play services hands a push over; FCM's receiver starts the app's service
        Intent started = null;
        // Polls up to 50 settles for the service intent that the receiver starts, because the
        // handoff is asynchronous.
        for (int i = 0; i < 50 && (started = shadowOf(context).getNextStartedService()) == null; i++) Ui.settle();
        // Replays the recorded intent into a built service: create, then startCommand with flags 0
        // and start id 1.
        Robolectric.buildService(MyFirebaseMessagingService.class, started).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Polls again, up to 50 settles, because posting the notification may lag the start
        // command.
        for (int i = 0; i < 50 && shadowOf(manager).size() == 0; i++) Ui.settle();
        Notification notification = shadowOf(manager).getNotification(0);
        assertNotNull(notification);
        assertEquals("Meeting moved to 3 pm", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The push carries no title extra, and the notification's title is the app's calendar
        // string.
        assertEquals(context.getString(R.string.calendar), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // getSavedIntent reads the content intent's target without firing the PendingIntent.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ActHome.class.getName(), opens.getComponent().getClassName());
    }
}
