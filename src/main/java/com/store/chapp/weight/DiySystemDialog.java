/*
 * Builds a message dialog in code, without a layout file. Builder collects the message, button
 * texts and listeners, and create() assembles a rounded white card with the message, a thin rule
 * and a button row, then sizes and centres the window. A button whose text is null is hidden
 * together with the divider between the buttons. Listeners receive the dialog and the
 * DialogInterface button constant; a shown button with no listener does nothing when tapped.
 */
package com.store.chapp.weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A centred message dialog with up to two buttons, built through Builder. Each button is shown
 * only when its text has been set.
 */
public class DiySystemDialog extends Dialog {
    public DiySystemDialog(Context context) {
        super(context);
    }

    /**
     * The Builder only holds settings; each field stays null until its setter runs, and a null
     * text is what hides a button.
     */
    public static class Builder {

        /**
         * This context creates the dialog and every view, and supplies getString and the screen
         * density for dp.
         */
        private Context context;
        private String message;
        private String positiveText;
        private String negativeText;
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * A null text here also hides the button, even when a listener is given.
         */
        public Builder setPositiveButton(String positiveText, OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }

        /**
         * The resource and string overloads write the same fields, so the last call wins.
         */
        public Builder setNegativeButton(int resId, OnClickListener listener) {
            this.negativeText = context.getString(resId);
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeText, OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Builds a new dialog on each call. Clicking a button does not dismiss the dialog: the
         * listener gets the dialog so it can dismiss it.
         */
        public DiySystemDialog create() {
            final DiySystemDialog dialog = new DiySystemDialog(context);
            // Android requires window features to be requested before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            // On a density-2 screen, dp(8) is (int)(8*2+0.5) = 16 px.
            background.setCornerRadius(dp(8));
            layout.setBackground(background);

            TextView messageView = new TextView(context);
            messageView.setText(message);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            messageView.setTextColor(Color.DKGRAY);
            messageView.setGravity(Gravity.CENTER);
            messageView.setPadding(dp(24), dp(28), dp(24), dp(28));
            layout.addView(messageView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            View line = new View(context);
            line.setBackgroundColor(Color.LTGRAY);
            // The height of 1 is in pixels, not dp, so the rule stays one pixel thick on every
            // screen.
            layout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            // The button row is 48 dp high. Each button has zero width and weight 1, so the two
            // split the row equally.
            layout.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

            // The negative button sits on the left, the positive one on the right.
            TextView negativeView = button(negativeText, Color.GRAY);
            buttons.addView(negativeView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            View divider = new View(context);
            divider.setBackgroundColor(Color.LTGRAY);
            // The divider is 1 px wide and sits between the two buttons.
            buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView positiveView = button(positiveText, 0xFF3F8EFC);
            buttons.addView(positiveView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

            // When both texts are null, both buttons and the divider are gone, leaving an empty 48
            // dp row under the rule.
            if (negativeText != null) {
                if (negativeListener != null) {
                    negativeView.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                // Hiding the negative side also hides the divider, so a lone positive button fills
                // the row.
                negativeView.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }
            if (positiveText != null) {
                if (positiveListener != null) {
                    positiveView.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                positiveView.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }

            dialog.setContentView(layout);
            Window window = dialog.getWindow();
            // The rounded white layout is the only visible background.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
            // getWidth() gives the display width in pixels; a 1080 px display gives a dialog
            // (int)(1080*0.8) = 864 px wide.
            Display d = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = window.getAttributes();
            // The width is 80% of the display width; the height wraps the content.
            p.width = (int) (d.getWidth() * 0.8);
            // The attributes must be written back for the new width to take effect.
            window.setAttributes(p);
            return dialog;
        }

        /**
         * Both buttons share this style and differ only in colour; the text may be null for a
         * button that will be hidden.
         */
        private TextView button(String text, int color) {
            TextView view = new TextView(context);
            view.setText(text);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            view.setTextColor(color);
            view.setGravity(Gravity.CENTER);
            return view;
        }

        /**
         * The value is rounded to the nearest pixel: at density 1.5, 15 dp gives (int)(22.5+0.5) =
         * 23.
         */
        private int dp(float value) {
            return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
