/*
 * Builds a dialog anchored to the bottom of the screen from a fixed layout, with up to two item
 * rows and a cancel row. Builder setters store each row's text and click listener, taking either a
 * string or a string resource id. create() inflates the layout, fills in or hides each row, wires
 * taps to the listeners with the dialog as argument, and sizes the window to 90% of the screen
 * width. A row whose text was never set is hidden.
 */
package com.store.chapp.weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.store.chapp.R;

public class BottomDialog extends Dialog {
    /**
     * The theme is passed straight to Dialog. The builder always uses R.style.BottomDialog.
     */
    public BottomDialog(Context context, int theme) {
        super(context, theme);
    }
    /**
     * Collects text and listeners until create() is called. create() only builds the dialog, so
     * the caller still has to show it.
     */
    public static class Builder {

        private Context context;
        /**
         * Used for both setCancelable and setCanceledOnTouchOutside. No setter changes it, so it
         * stays true.
         */
        private boolean cancelable=true;
        /**
         * Returned by the key listener for the back key. Returning false lets the default back
         * handling run, which cancels the dialog because it is cancelable. No setter changes this
         * field.
         */
        private boolean cancelOnBack=false;
        private String item1Text;
        private String cancelText;
        private String item2Text;
        private OnClickListener item1Listener;
        private OnClickListener cancelListener;
        private OnClickListener item2Listener;
        public Builder(Context context) {
            this.context = context;
        }


        /**
         * The resource id is resolved to text immediately through the builder's context.
         */
        public Builder setCancelButton(int resId, OnClickListener listener) {
            this.cancelText = context.getString(resId);
            this.cancelListener = listener;
            return this;
        }
        public Builder setItem1Button(int resId, OnClickListener listener) {
            this.item1Text = context.getString(resId);
            this.item1Listener = listener;
            return this;
        }
        public Builder setItem2Button(int resId, OnClickListener listener) {
            this.item2Text = context.getString(resId);
            this.item2Listener = listener;
            return this;
        }


        /**
         * String overloads of the setters. Passing null text leaves that row hidden in create().
         */
        public Builder setCancelButton(String cancelText,
                                        OnClickListener listener) {
            this.cancelText=cancelText;
            this.cancelListener = listener;
            return this;
        }

        public Builder setItem1Button(String item1Text,
                                       OnClickListener listener) {
            this.item1Text=item1Text;
            this.item1Listener = listener;
            return this;
        }

        public Builder setItem2Button(String item2Text,
                                       OnClickListener listener) {
            this.item2Text=item2Text;
            this.item2Listener = listener;
            return this;
        }


        public BottomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme

            final BottomDialog dialog = new BottomDialog(context, R.style.BottomDialog);
            // Inflated without a parent, so its size comes from the layout params given when the
            // view is added to the dialog.
            View layout = inflater.inflate(R.layout.page_more_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.setCancelable(cancelable);
            // Only the back key is examined. Every other key returns false and gets default
            // handling.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return cancelOnBack;
                    }
                    return false;
                }
            });

            // set the item1 button

            if (item1Text != null) {
                ((TextView) layout.findViewById(R.id.item1)).setText(item1Text);
                // A row that has text but no listener is shown but does nothing when tapped.
                if (item1Listener != null) {
                    layout.findViewById(R.id.item1).setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    // Both item rows report BUTTON_POSITIVE, so a listener shared
                                    // by the two cannot tell them apart by the which argument.
                                    item1Listener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // if no item1 button just set the visibility to GONE
                layout.findViewById(R.id.item1).setVisibility(
                        View.GONE);
                // The divider is hidden when either item row is missing, so it shows only when
                // both item texts are set.
                layout.findViewById(R.id.line).setVisibility(
                        View.GONE);
            }
            // set the item2 button
            if (item2Text != null) {
                ((TextView) layout.findViewById(R.id.item2)).setText(item2Text);
                // set the item2 button OnClickListener
                if (item2Listener != null) {
                    layout.findViewById(R.id.item2).setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    item2Listener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);

                                }
                            });
                }
            } else {
                // if no item2 button just set the visibility to GONE
                layout.findViewById(R.id.item2).setVisibility(
                        View.GONE);
                layout.findViewById(R.id.line).setVisibility(
                        View.GONE);
            }
            // set the cancel button
            if (cancelText != null) {
                ((TextView) layout.findViewById(R.id.cancel)).setText(cancelText);
                if (cancelListener != null) {
                    layout.findViewById(R.id.cancel).setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    // Cancel reports BUTTON_NEGATIVE. Tapping a row does not
                                    // dismiss the dialog here, so each listener must dismiss it if
                                    // needed.
                                    cancelListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);

                                }
                            });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.cancel)
                        .setVisibility(View.GONE);

            }

            Window window = dialog.getWindow();
            // Places the dialog at the bottom edge, centered horizontally.
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            Display display = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
            WindowManager.LayoutParams params = window.getAttributes(); // 获取对话框当前的参数值
            // For example, a display 1080 pixels wide gives a dialog width of 972. The int cast
            // truncates any fractional part.
            params.width = (int) (display.getWidth() * 0.9); // 宽度设置为屏幕的0.9
            window.setAttributes(params);
            dialog.setContentView(layout);



            return dialog;
        }

    }
}
