/*
 * Robolectric tests of the Main puzzle list: the order and look of its six rows, the Game intent a
 * row click sends, the confirmation dialog that back and home open, the About item, the list
 * rebuild on result 123, and the banner and consent step at start. List children exist only after
 * the main looper has run the layout pass, so tests that use getChildAt or the child count idle it
 * first, while row() builds views straight from the adapter and needs no idling.
 */
package com.lanrevo.android.chessmen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * JUnit makes a new test instance per test, so every test gets a Main fresh through create,
     * start and resume.
     */
    private final ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
    private final Main main = controller.get();

    private View row(int position) {
        ListView list = main.getListView();
        // Passing null as the recycled view makes the adapter build a new row, so this works
        // whether or not the list has laid out its children.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.text)).getText().toString();
    }

    private static int image(View row, int id) {
        // Returns the drawable resource the view's background was created from, as Robolectric's
        // shadow records it.
        return shadowOf(row.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void listsTheSixPuzzlesByOrderThenName() {
        ListAdapter adapter = main.getListView().getAdapter();
        // The adapter holds six entries before layout; the ListView itself has children only once
        // the looper idles.
        assertEquals(6, adapter.getCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, main.getListView().getChildCount());
        // Each row's tag holds the puzzle name, which fixes the expected order of the list.
        String[] names = {"BISHOP5", "KING3", "ROOK3", "KING5", "ROOK5", "KNIGHT5"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], row(i).getTag());
        }
        assertEquals("Bishop 5x5 *", text(row(0)));
        assertEquals("Knight 5x5 ***", text(row(5)));
        assertEquals(R.drawable.left_knight_move, image(row(5), R.id.left_image));
        assertEquals(R.drawable.left_knight, image(row(5), R.id.image));
        assertEquals(R.drawable.right_knight_alt, image(row(5), R.id.right_image));
    }

    @Test
    public void rowClickStartsGameWithSourceAndText() {
        shadowOf(Looper.getMainLooper()).idle();
        // Child 3 is the fourth row, KING5, whose name and title are expected as the "source" and
        // "text" extras.
        main.getListView().getChildAt(3).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Game.class.getName(), started.getComponent().getClassName());
        assertEquals("KING5", started.getStringExtra("source"));
        assertEquals("King 5x5 **", started.getStringExtra("text"));
    }

    private AlertDialog pressBack() {
        // Back is expected to show a dialog rather than finish; the helper fails the test if none
        // is showing.
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void backAsksAndExitFinishes() {
        pressBack().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // An AlertDialog button reaches its listener through a message on the main looper, so the
        // looper must idle before finishing can be seen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeAsksAndCancelKeepsMain() {
        main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button closes the dialog and Main keeps running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void aboutItemOpensAbout() {
        shadowOf(main).clickMenuItem(R.id.action_about);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(About.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void resultOkForRequest123RebuildsTheList() {
        ListAdapter before = main.getListView().getAdapter();
        // A request code other than 123 leaves the very same adapter in place.
        main.onActivityResult(124, Activity.RESULT_OK, null);
        assertEquals(before, main.getListView().getAdapter());
        // Request 123 with RESULT_OK sets a new adapter, built again from the same six puzzles.
        main.onActivityResult(123, Activity.RESULT_OK, null);
        assertNotEquals(before, main.getListView().getAdapter());
        assertEquals(6, main.getListView().getAdapter().getCount());
    }

    @Test
    public void startPutsOneBannerAndObtainsConsent() {
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout banner = main.findViewById(R.id.banner_container);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // In the User Messaging Platform classes here, only ConsentForm.show sets OBTAINED, and
        // getConsentInformation gives the same object for the same application context, so this
        // shows Main loaded and showed the consent form.
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED,
            UserMessagingPlatform.getConsentInformation(main).getConsentStatus());
    }
}
