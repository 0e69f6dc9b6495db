/*
 * Wraps an AlertDialog in a fluent builder that stores the title, message, content view, buttons
 * and dismiss settings, then builds the real dialog lazily on the first show(). The inner
 * DialogController owns the inflated layout: its constructor creates and shows the AlertDialog,
 * looks up the title, message and button views, and copies the stored settings into them. Setters
 * for title, message, content view and cancel-on-touch also forward to the controller once it
 * exists, so they work before or after showing. Buttons and the dismiss listener are read only
 * when the controller is built, so they must be set before the first show().
 */
package com.pelrevel.tracker;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialDialog {

    /**
     * Created only inside DialogController, so it stays null until the first show(); dismiss() and
     * repeat show() calls depend on it.
     */
    private AlertDialog dialog;
    /**
     * Non-null once show() has run; each setter checks it to decide whether to push a change into
     * the live views at once.
     */
    private DialogController controller;
    private Context context;

    private int titleRes;
    private int messageRes;
    private View customView;
    private CharSequence title;
    private CharSequence message;
    private Button positiveButton, negativeButton;
    /**
     * Kept in a field so the controller can add margins to the negative button only when a
     * positive button sits beside it.
     */
    private LinearLayout.LayoutParams negativeButtonParams;
    private Drawable background;
    private int backgroundRes;
    private boolean canceledOnTouchOutside;
    /**
     * False until the first show(); after that, show() re-shows the existing dialog instead of
     * building a new controller.
     */
    private boolean shown = false;
    private DialogInterface.OnDismissListener dismissListener;
    private View contentView;
    private int sdkInt;

    public MaterialDialog(Context context) {
        sdkInt = Build.VERSION.SDK_INT;

        this.context = context;
    }

    private static boolean isLollipopOrLater() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
    }

    /**
     * The first call builds the controller, which creates and displays the dialog as a side
     * effect. Later calls just re-show that same AlertDialog, so settings read only at build time
     * are not applied again.
     */
    public void show() {
        if (!shown) {
            controller = new DialogController();
        } else {
            dialog.show();
        }

        shown = true;
    }

    /**
     * The view is stored, and after show() it goes straight into the message content area; before
     * show(), the controller places it during construction.
     */
    public MaterialDialog setCustomView(View view) {
        this.contentView = view;
        if (controller != null) {
            controller.setContentView(contentView);
        }

        return this;
    }

    /**
     * Call only after show(), since the AlertDialog does not exist before then.
     */
    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Converts dp to pixels, adding 0.5 before the int cast to round to nearest. At density 1.5,
     * 12dp gives 18.5, which truncates to 18, and 9dp gives 14.0, which stays 14.
     */
    private int dpToPx(float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Needs setPositiveButton first, because that is where positiveButton is created. parseColor
     * accepts forms such as #RRGGBB or #AARRGGBB and throws IllegalArgumentException for text it
     * cannot parse.
     */
    public void setPositiveTextColor(String color) {
        positiveButton.setTextColor((Color.parseColor(color)));
    }

    public void setNegativeTextColor(String color) {
        negativeButton.setTextColor((Color.parseColor(color)));
    }

    /**
     * Touches both buttons, so setPositiveButton and setNegativeButton must both have run before
     * this.
     */
    public void setButtonTextSize(float size) {
        positiveButton.setTextSize(size);
        negativeButton.setTextSize(size);
    }

    /**
     * When the dialog already exists, the text is shown at once and a hidden title view is made
     * visible again.
     */
    public MaterialDialog setTitle(CharSequence value) {
        title = value;
        if (controller != null) {
            controller.setTitle(title);
        }

        return this;
    }

    public MaterialDialog setMessage(CharSequence value) {
        message = value;
        if (controller != null) {
            controller.setMessage(message);
        }

        return this;
    }

    /**
     * Builds a new Button on every call, replacing any earlier one. It is added to the dialog only
     * when the controller is built, so call this before the first show().
     */
    public MaterialDialog setPositiveButton(CharSequence value, View.OnClickListener listener) {
        positiveButton = new Button(this.context);
        LinearLayout.LayoutParams positiveParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        positiveButton.setLayoutParams(positiveParams);
        positiveButton.setBackgroundResource(R.drawable.material_dialog_button);
        positiveButton.setTextColor(Color.argb(0xFF, 0x23, 0x9F, 0xF2));
        positiveButton.setText(value);
        positiveButton.setGravity(Gravity.CENTER);
        positiveButton.setTextSize(14);
        // These params replace the plain ones set above, with margins of 2dp start, 12dp end and
        // 9dp bottom. At density 2 that is 4, 24 and 18 pixels.
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.setMargins(this.dpToPx(2), 0, this.dpToPx(12), this.dpToPx(9));
        positiveButton.setLayoutParams(buttonLayoutParams);
        positiveButton.setOnClickListener(listener);

        // On Lollipop and later the drawable set above is swapped for a transparent background, so
        // that drawable shows only on older releases.
        if (isLollipopOrLater()) {
            positiveButton.setBackgroundResource(android.R.color.transparent);
        }
        return this;
    }

    /**
     * Replaces any earlier negative button. Its params object is kept so the controller can later
     * add margins, depending on whether a positive button was added first.
     */
    public MaterialDialog setNegativeButton(CharSequence value, View.OnClickListener listener) {
        negativeButton = new Button(context);
        negativeButtonParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        negativeButton.setLayoutParams(negativeButtonParams);
        negativeButton.setBackgroundResource(R.drawable.material_dialog_button);
        negativeButton.setText(value);
        // Alpha 0xDE is 222 of 255, so the black text is about 87 percent opaque.
        negativeButton.setTextColor(Color.argb(0xDE, 0x00, 0x00, 0x00));
        negativeButton.setTextSize(14);
        negativeButton.setGravity(Gravity.CENTER);
        negativeButton.setOnClickListener(listener);

        if (isLollipopOrLater()) {
            negativeButton.setBackgroundResource(android.R.color.transparent);
        }
        return this;
    }

    public MaterialDialog setCanceledOnTouchOutside(boolean value) {
        canceledOnTouchOutside = value;
        if (controller != null) {
            controller.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }

        return this;
    }

    /**
     * Read only when the controller is built, so a listener set after the first show() never
     * reaches the dialog.
     */
    public MaterialDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;

        return this;
    }

    /**
     * Holds the inflated layout and the views looked up from it. An instance exists only after
     * show(), and its methods rely on views found in the constructor.
     */
    private class DialogController {

        private TextView titleView;
        private TextView messageView;
        private LinearLayout buttonLayout;
        private Window window;

        /**
         * Shows the AlertDialog before setting its content, then applies the outer settings in a
         * fixed order: custom view, title, message, buttons, backgrounds, content view, cancel
         * flag, dismiss listener. NewApi lint is suppressed because setBackground is guarded by
         * the stored SDK level rather than by Build directly.
         */
        @SuppressLint("NewApi")
        private DialogController() {

            dialog = new AlertDialog.Builder(MaterialDialog.this.context).create();
            dialog.show();
            // Clearing these flags lets focusable views in the custom layout take focus and
            // keyboard input. The soft input mode then asks for the keyboard to be shown.
            dialog.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

            window = dialog.getWindow();

            LayoutInflater factory = LayoutInflater.from(context);
            // Inflated without a parent, because setContentView below gives it the window as its
            // parent.
            final View dialogView = factory.inflate(R.layout.layout_materialdialog, null);

            dialogView.setFocusable(true);
            dialogView.setFocusableInTouchMode(true);

            window.setBackgroundDrawableResource(R.drawable.material_dialog_window);
            window.setContentView(dialogView);

            new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, PixelFormat.TRANSLUCENT);

            titleView = window.findViewById(R.id.title);
            messageView = window.findViewById(R.id.message);
            buttonLayout = window.findViewById(R.id.buttonLayout);

            if (customView != null) {
                LinearLayout layout = window.findViewById(R.id.contentView);
                layout.removeAllViews();
                customView.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                layout.addView(customView);
            }

            // The resource title is applied before the text title, so the text wins when both are
            // set. The title view is hidden only when neither is set.
            if (titleRes != 0) {
                setTitle(titleRes);
            }

            if (title != null) {
                setTitle(title);
            }

            if (title == null && titleRes == 0) {
                titleView.setVisibility(View.GONE);
            }

            // Same order as the title: a text message overrides a resource message.
            if (messageRes != 0) {
                setMessage(messageRes);
            }

            if (message != null) {
                setMessage(message);
            }

            // The positive button goes in first, so the child count below shows whether it exists.
            if (positiveButton != null) {
                buttonLayout.addView(positiveButton);
            }

            if (negativeButtonParams != null && negativeButton != null) {

                // If positive button is available
                if (buttonLayout.getChildCount() > 0) {
                    // The 12dp left margin separates the negative button from the positive one,
                    // and index 1 places it after it. Without a positive button, the params keep
                    // no margins.
                    negativeButtonParams.setMargins(dpToPx(12), 0, 0, dpToPx(9));
                    negativeButton.setLayoutParams(negativeButtonParams);
                    buttonLayout.addView(negativeButton, 1);
                } else {
                    negativeButton.setLayoutParams(negativeButtonParams);
                    buttonLayout.addView(negativeButton);
                }
            }

            // The resource background is applied first; a drawable background, if also set,
            // replaces it.
            if (backgroundRes != 0) {
                LinearLayout background =
                        window.findViewById(R.id.material_background);
                background.setBackgroundResource(backgroundRes);
            }
            if (MaterialDialog.this.background != null) {
                LinearLayout background =
                        window.findViewById(R.id.material_background);
                // setBackground exists only from Jelly Bean on, so older releases use
                // setBackgroundDrawable.
                if (sdkInt < Build.VERSION_CODES.JELLY_BEAN) {
                    background.setBackgroundDrawable(MaterialDialog.this.background);
                } else {
                    background.setBackground(MaterialDialog.this.background);
                }
            }

            if (contentView != null) {
                // Calls the controller's own method rather than the outer setter, so the view is
                // placed without being stored again.
                this.setContentView(contentView);
            }

            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

            if (dismissListener != null) {
                dialog.setOnDismissListener(dismissListener);
            }
        }

        /**
         * Unlike the CharSequence overload, this leaves the title view's visibility unchanged.
         */
        public void setTitle(int resId) {
            titleView.setText(resId);
        }

        public void setTitle(CharSequence value) {
            titleView.setText(value);
            titleView.setVisibility(View.VISIBLE);
        }

        public void setMessage(int resId) {
            messageView.setText(resId);
        }

        public void setMessage(CharSequence value) {
            messageView.setText(value);
        }

        /**
         * Sizes the view to full width and its own height, then makes it the only child of the
         * message content area. If the layout has no view with that id, the view is not added.
         */
        public void setContentView(View view) {
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            LinearLayout contentView =
                    window.findViewById(R.id.message_content_view);
            if (contentView != null) {
                contentView.removeAllViews();
                contentView.addView(view);
            }
        }

        public void setCanceledOnTouchOutside(boolean value) {
            dialog.setCanceledOnTouchOutside(value);
        }
    }
}
