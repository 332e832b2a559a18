/*
 * Small working replacement for the rating dialog library com.androidsx.rateme, which no
 * reachable registry serves; it has only the members the app calls. The header shows the app's
 * icon and name and a close icon; the body shows the stars and a button that opens the app's
 * store page. It builds its views in code, so it needs no resources of its own.
 */
package com.androidsx.rateme;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public class RateMeDialog extends DialogFragment {

    private static final String PACKAGE_NAME = "packageName";
    private static final String APP_NAME = "appName";
    private static final String STARS = "stars";
    private static final String ICON = "icon";
    private static final String HEADER_BACKGROUND = "headerBackground";
    private static final String CLOSE_FILTER = "closeFilter";
    private static final String BODY_BACKGROUND = "bodyBackground";
    private static final String BODY_TEXT = "bodyText";
    private static final String RATE_TEXT = "rateText";
    private static final String RATE_BACKGROUND = "rateBackground";
    private static final String RATE_PRESSED = "ratePressed";

    /** Collects the settings as the fragment's arguments, so they outlive a recreation. */
    public static class Builder {
        private final Bundle args = new Bundle();

        public Builder(String packageName, String appName) {
            args.putString(PACKAGE_NAME, packageName);
            args.putString(APP_NAME, appName);
        }

        private Builder put(String key, int value) {
            args.putInt(key, value);
            return this;
        }

        public Builder setDefaultNumberOfStars(int stars) {
            return put(STARS, stars);
        }

        public Builder setRateButtonTextColor(int color) {
            return put(RATE_TEXT, color);
        }

        public Builder setIconCloseColorFilter(int color) {
            return put(CLOSE_FILTER, color);
        }

        public Builder setRateButtonBackgroundColor(int color) {
            return put(RATE_BACKGROUND, color);
        }

        public Builder setBodyTextColor(int color) {
            return put(BODY_TEXT, color);
        }

        public Builder setHeaderBackgroundColor(int color) {
            return put(HEADER_BACKGROUND, color);
        }

        public Builder setRateButtonPressedBackgroundColor(int color) {
            return put(RATE_PRESSED, color);
        }

        public Builder setBodyBackgroundColor(int color) {
            return put(BODY_BACKGROUND, color);
        }

        public Builder showAppIcon(int iconResource) {
            return put(ICON, iconResource);
        }

        public RateMeDialog build() {
            RateMeDialog dialog = new RateMeDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        Context context = getActivity();

        LinearLayout header = new LinearLayout(context);
        header.setBackgroundColor(args.getInt(HEADER_BACKGROUND));
        ImageView icon = new ImageView(context);
        icon.setImageResource(args.getInt(ICON));
        header.addView(icon);
        TextView name = new TextView(context);
        name.setText(args.getString(APP_NAME));
        name.setTextColor(Color.WHITE);
        header.addView(name, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ImageView close = new ImageView(context);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setColorFilter(args.getInt(CLOSE_FILTER));
        close.setContentDescription("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        header.addView(close);

        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setBackgroundColor(args.getInt(BODY_BACKGROUND));
        body.addView(header);
        TextView question = new TextView(context);
        question.setText("How many stars would you give " + args.getString(APP_NAME) + "?");
        question.setTextColor(args.getInt(BODY_TEXT));
        body.addView(question);
        RatingBar stars = new RatingBar(context);
        stars.setNumStars(5);
        stars.setStepSize(1);
        stars.setRating(args.getInt(STARS));
        body.addView(stars, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        Button rate = new Button(context);
        rate.setText("Rate");
        rate.setTextColor(args.getInt(RATE_TEXT));
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(args.getInt(RATE_PRESSED)));
        background.addState(new int[0], new ColorDrawable(args.getInt(RATE_BACKGROUND)));
        rate.setBackground(background);
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri store = Uri.parse("market://details?id=" + args.getString(PACKAGE_NAME));
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, store));
                } catch (ActivityNotFoundException e) {
                    // No store app on this device: the dialog just closes.
                }
                dismiss();
            }
        });
        body.addView(rate);

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(body);
        return dialog;
    }
}
