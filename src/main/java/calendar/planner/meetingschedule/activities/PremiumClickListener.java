/*
 * Handles taps on ActivityPremium's controls, with action choosing the behaviour. Action 0
 * dismisses, 1 and 2 select the monthly or yearly plan, 3 finishes the activity, 4 and 5 open the
 * privacy-policy and terms pages, and any other value starts a purchase. Plan selection and
 * purchase share activity.selectedPlan: cases 1 and 2 write it and the default branch reads it, so
 * the purchase tap buys whichever plan was set last.
 */
package calendar.planner.meetingschedule.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import app.billing.AppUtils;
import androidx.core.content.ContextCompat;
import app.ui.bindings.PremiumBinding;
import app.utils.AppUtilsKt;
import calendar.planner.meetingschedule.R;

public final class PremiumClickListener implements View.OnClickListener {
   /**
    * Fixed per instance; each control gets its own listener carrying its own action value.
    */
   public final int action;
   public final ActivityPremium activity;

   public PremiumClickListener(ActivityPremium activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      int action = this.action;
      ActivityPremium activity = this.activity;
      switch(action) {
      case 0: {
         int premiumFlag = ActivityPremium.premiumFlag;
         AppUtilsKt.checkParameterNotNull(activity, "this$0");
         activity.dismissPremium();
         return;
      }
      case 1: {
         int premiumFlag = ActivityPremium.premiumFlag;
         AppUtilsKt.checkParameterNotNull(activity, "this$0");
         // Selecting a plan gives only its own layout the pre_select background and resets the
         // other two to pre_unselect, so exactly one plan looks selected.
         activity.selectedPlan = 3;
         ((LinearLayout)activity.getBinding().lifetimeLayout).setBackground(ContextCompat.getDrawable(activity, R.drawable.pre_unselect));
         ((LinearLayout)activity.getBinding().monthlyLayout).setBackground(ContextCompat.getDrawable(activity, R.drawable.pre_select));
         ((LinearLayout)activity.getBinding().yearlyLayout).setBackground(ContextCompat.getDrawable(activity, R.drawable.pre_unselect));
         // An empty monthlyPrice means no price has been loaded yet, so the default price is
         // shown; otherwise the loaded price string is placed into the same sentence.
         if(activity.monthlyPrice.length() == 0) {
            PremiumBinding binding = activity.getBinding();
            String text = "Cancel anytime, " + activity.monthlyDefaultPrice + " INR billed money,renew automatically.";
            binding.priceText.setText(text);
         } else {
            PremiumBinding binding = activity.getBinding();
            String text = "Cancel anytime, " + activity.monthlyPrice + " INR billed money,renew automatically.";
            binding.priceText.setText(text);
         }
         return;
      }
      case 2: {
         int premiumFlag = ActivityPremium.premiumFlag;
         AppUtilsKt.checkParameterNotNull(activity, "this$0");
         activity.selectedPlan = 2;
         ((LinearLayout)activity.getBinding().lifetimeLayout).setBackground(ContextCompat.getDrawable(activity, R.drawable.pre_unselect));
         ((LinearLayout)activity.getBinding().monthlyLayout).setBackground(ContextCompat.getDrawable(activity, R.drawable.pre_unselect));
         ((LinearLayout)activity.getBinding().yearlyLayout).setBackground(ContextCompat.getDrawable(activity, R.drawable.pre_select));
         // Uses the same fallback as the monthly case, with the yearly price fields.
         if(activity.yearlyPrice.length() == 0) {
            PremiumBinding binding = activity.getBinding();
            String text = "Cancel anytime, " + activity.yearlyDefaultPrice + " INR billed money,renew automatically.";
            binding.priceText.setText(text);
         } else {
            PremiumBinding binding = activity.getBinding();
            String text = "Cancel anytime, " + activity.yearlyPrice + " INR billed money,renew automatically.";
            binding.priceText.setText(text);
         }
         return;
      }
      case 3: {
         int premiumFlag = ActivityPremium.premiumFlag;
         AppUtilsKt.checkParameterNotNull(activity, "this$0");
         activity.finish();
         return;
      }
      case 4: {
         int premiumFlag = ActivityPremium.premiumFlag;
         AppUtilsKt.checkParameterNotNull(activity, "this$0");
         // startActivity throws ActivityNotFoundException if no installed app can handle a VIEW
         // intent for the URL.
         Intent intent = new Intent("android.intent.action.VIEW");
         intent.setData(Uri.parse(AppUtils.privacyPolicy));
         activity.startActivity(intent);
         return;
      }
      case 5: {
         int premiumFlag = ActivityPremium.premiumFlag;
         AppUtilsKt.checkParameterNotNull(activity, "this$0");
         // Uses the same VIEW intent as case 4, pointed at AppUtils.termCondition.
         Intent intent = new Intent("android.intent.action.VIEW");
         intent.setData(Uri.parse(AppUtils.termCondition));
         activity.startActivity(intent);
         return;
      }
      default: {
         int premiumFlag = ActivityPremium.premiumFlag;
         AppUtilsKt.checkParameterNotNull(activity, "this$0");
         // 1 = lifetime, 2 = yearly, 3 = monthly
         int plan = activity.selectedPlan;
         // A selectedPlan other than 1, 2 or 3 passes every check, so the tap does nothing and no
         // purchase starts.
         if(plan != 1) {
            if(plan != 2) {
               if(plan == 3) {
                  activity.purchase("calendar.eventplanner.monthly");
               }
            } else {
               activity.purchase("calendar.eventplanner.yearly");
            }
         } else {
            activity.purchase("calendar.eventplanner.lifetime");
         }
         return;
      }
      }
   }
}
