package calendar.planner.meetingschedule.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;

import calendar.planner.meetingschedule.R;

/**
 * Writes a message to someone on a messenger app: extra "package" names the app, extra
 * "recipient_id" the chat (a phone number or user name); Send hands them to SocialClickListener.
 */
public final class ActivitySoical extends BaseActivity {

    public static final class Binding {
        public EditText messageInput;
    }

    private final Binding binding = new Binding();
    public String selectedPackage = "";
    public String recipientId = "";

    public Binding getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soical);
        Intent intent = getIntent();
        if (intent.getStringExtra("package") != null) selectedPackage = intent.getStringExtra("package");
        if (intent.getStringExtra("recipient_id") != null) recipientId = intent.getStringExtra("recipient_id");
        binding.messageInput = findViewById(R.id.messageInput);
        findViewById(R.id.ivBack).setOnClickListener(new SocialClickListener(this, 0));
        findViewById(R.id.btnSend).setOnClickListener(new SocialClickListener(this, 2));
    }

    /** Opens the app, or its store page when it is not installed. */
    public final void openApp(String packageName) {
        Intent launch = getPackageManager().getLaunchIntentForPackage(packageName);
        try {
            startActivity(launch != null ? launch : new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
