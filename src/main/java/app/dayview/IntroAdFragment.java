/*
 * Intro page that loads a native AdMob ad into its layout. onCreateView binds the two required
 * RelativeLayouts into an ActionDialog and reads the "introViewNativeAdmob" preference. It writes
 * the shared AppUtils.staticNativeId, then builds an AdLoader whose unit id and listener depend on
 * whether that shared id is empty. onResume marks the intro as shown in ActivityIntro.introShown.
 */
package app.dayview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ads.NativeAdFailListener;
import app.ads.NativeAdLoadFragmentListener;
import app.ads.NativeAdPlacer;
import app.billing.AppUtils;
import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.activities.ActivityIntro;
import dialogs.ActionDialog;
import helpers.CalendarHelper;
import app.utils.AppUtilsKt;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

public final class IntroAdFragment extends Fragment {
    public ActionDialog binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        AppUtilsKt.checkParameterNotNull(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_intro_ad, group, false);
        // viewId follows the lookup in progress, so the final exception names the first missing
        // view.
        int viewId = R.id.mainADLay;
        RelativeLayout layout = (RelativeLayout) AppUtilsKt.findViewByIdRecursive(view, R.id.mainADLay);
        if (layout != null) {
            viewId = R.id.rlNative;
            RelativeLayout layout1 = (RelativeLayout) AppUtilsKt.findViewByIdRecursive(view, R.id.rlNative);
            if (layout1 != null) {
                this.binding = new ActionDialog((ConstraintLayout) view, layout, layout1, 10);
                // Empty when the preference has never been stored.
                String adUnitId = CalendarHelper.getStringPref("introViewNativeAdmob", "");
                // Overwrites the shared AppUtils.staticNativeId on every view creation, so every other
                // reader sees this value.
                AppUtils.staticNativeId = "ca-app-pub-xxxxxxxxxxxxxxxx/xxxxxxxxxx";
                FragmentActivity activity = requireActivity();
                AppUtilsKt.checkValueNotNull(activity, "requireActivity(...)");
                ActionDialog dialog = this.binding;
                if (dialog == null) {
                    AppUtilsKt.throwUninitialized("binding");
                    throw null;
                }
                // rlNative is given to NativeAdPlacer in both branches below, and mainADLay to
                // whichever ad listener is used.
                RelativeLayout rlNative = (RelativeLayout) dialog.rlNative;
                AppUtilsKt.checkValueNotNull(rlNative, "rlNative");
                ActionDialog dialog2 = this.binding;
                if (dialog2 == null) {
                    AppUtilsKt.throwUninitialized("binding");
                    throw null;
                }
                RelativeLayout mainADLay = (RelativeLayout) dialog2.mainADLay;
                AppUtilsKt.checkValueNotNull(mainADLay, "mainADLay");
                // Read back from the shared field rather than from the literal, so the branch
                // below depends on the field's current value.
                String nativeAdId = AppUtils.staticNativeId;
                AppUtilsKt.checkValueNotNull(nativeAdId, "staticNativeId");
                // Without a static id, load with the id read from preferences
                if (nativeAdId.length() == 0) {
                    AdLoader loader = new AdLoader.Builder(activity, adUnitId).forNativeAd(new NativeAdPlacer(rlNative, activity, 4))
                            .withAdListener(new NativeAdFailListener(mainADLay, 2)).build();
                    AppUtilsKt.checkValueNotNull(loader, "build(...)");
                    loader.loadAd(new AdRequest.Builder().build());
                } else {
                    // With a static id, the preference id is not used for the request itself; it
                    // is handed to NativeAdLoadFragmentListener together with the activity and
                    // both layouts.
                    AdLoader loader = new AdLoader.Builder(activity, AppUtils.staticNativeId).forNativeAd(new NativeAdPlacer(rlNative, activity, 5))
                            .withAdListener(new NativeAdLoadFragmentListener(activity, rlNative, mainADLay, adUnitId)).build();
                    AppUtilsKt.checkValueNotNull(loader, "build(...)");
                    loader.loadAd(new AdRequest.Builder().build());
                }
                ActionDialog dialog3 = this.binding;
                if (dialog3 == null) {
                    AppUtilsKt.throwUninitialized("binding");
                    throw null;
                }
                // The bound root view becomes the fragment's view.
                return (ConstraintLayout) dialog3.rootView;
            }
        }
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Every resume sets the flag to true, so the intro counts as shown once this page has been
        // resumed.
        boolean introShown = ActivityIntro.introShown;
        ActivityIntro.introShown = true;
    }
}
