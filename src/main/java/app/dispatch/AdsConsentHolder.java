package app.dispatch;

import android.widget.ImageView;

import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

/**
 * Item view binding picked by kind. Only kind 19 is written so far: the games row (item_games),
 * a CardView root holding its image.
 */
public final class AdsConsentHolder {
    public final int kind;
    public final CardView rootView;
    public final ImageView image;

    public AdsConsentHolder(int kind, CardView rootView, ImageView image) {
        this.kind = kind;
        this.rootView = rootView;
        this.image = image;
    }

    // Kind 18, the second-colour row (item_colorsecond): a RelativeLayout root holding its card
    public RelativeLayout rowRoot;
    public CardView cardView;

    public AdsConsentHolder(int kind, RelativeLayout rowRoot, CardView cardView) {
        this(kind, (CardView) null, (ImageView) null);
        this.rowRoot = rowRoot;
        this.cardView = cardView;
    }

    // Kind 17, the weekday picker: one LinearLayout is both the root and the checkbox container.
    public android.view.View root;
    public android.view.View container;

    public AdsConsentHolder(int kind, android.widget.LinearLayout root, android.widget.LinearLayout container) {
        this(kind, (CardView) null, (ImageView) null);
        this.root = root;
        this.container = container;
    }

    // Kind 20, the wheel picker row (item_text): a TextView root that is its own label
    public android.widget.TextView textView;

    public AdsConsentHolder(int kind, android.widget.TextView root, android.widget.TextView textView) {
        this(kind, (CardView) null, (ImageView) null);
        this.root = root;
        this.textView = textView;
    }

    // Kind 13, the organizer dialog (listener = NewEventClickListener, dialog); kind 14,
    // the colour grid (activity = ActNewEvent, holder = its colour list).
    public Object listener, dialog, activity, holder;

    public AdsConsentHolder(Object owner, Object payload, int kind) {
        this(kind, (CardView) null, (ImageView) null);
        if (kind == 13) {
            this.listener = owner;
            this.dialog = payload;
        } else {
            this.activity = owner;
            this.holder = payload;
        }
    }
}
