/*
 * Drives MaterialDialog through its chained setters and reads the shown dialog back through
 * Robolectric. The first test checks the title, the message, the button order with positive first,
 * touch-outside cancelling, the click and dismiss listeners, and showing again after a dismiss.
 * The second checks that leaving out the title hides its row, that a custom view goes into the
 * message area, and that touch-outside cancelling is off unless it is set.
 */
package com.pelrevel.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MaterialDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void showsTitleMessageAndButtonsAndRunsListeners() {
        // One-element arrays let the lambdas record what happened, since lambdas can only capture
        // effectively final locals.
        final boolean[] positiveClicked = {false};
        final boolean[] dismissed = {false};
        MaterialDialog materialDialog = new MaterialDialog(activity)
                .setTitle("Delete?")
                .setMessage("This cannot be undone.")
                .setPositiveButton("OK", v -> positiveClicked[0] = true)
                .setNegativeButton("Cancel", v -> { })
                .setCanceledOnTouchOutside(true)
                .setOnDismissListener(d -> dismissed[0] = true);
        materialDialog.show();

        // getLatestDialog returns the last dialog shown, so it is read right after show.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Delete?", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("This cannot be undone.", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        LinearLayout buttons = dialog.findViewById(R.id.buttonLayout);
        assertEquals("OK", ((Button) buttons.getChildAt(0)).getText().toString());
        assertEquals("Cancel", ((Button) buttons.getChildAt(1)).getText().toString());
        assertTrue(shadowOf(dialog).isCancelableOnTouchOutside());

        buttons.getChildAt(0).performClick();
        assertTrue(positiveClicked[0]);

        materialDialog.dismiss();
        // Dialog posts its dismiss listener call to the main looper, so the looper is idled before
        // the flag is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(dismissed[0]);

        // Showing again must bring back the same dialog object that the earlier reference points
        // to.
        materialDialog.show();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void withoutTitleHidesTitleRowAndShowsCustomView() {
        TextView custom = new TextView(activity);
        MaterialDialog materialDialog = new MaterialDialog(activity)
                .setCustomView(custom)
                .setNegativeButton("Close", v -> { });
        materialDialog.show();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.title).getVisibility());
        assertSame(custom, ((LinearLayout) dialog.findViewById(R.id.message_content_view)).getChildAt(0));
        // Nothing in this test calls setCanceledOnTouchOutside, so this checks the default.
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
    }
}
