/*
 * Robolectric tests drive a Game activity opened on the 3x3 KING3 puzzle by clicking its nine
 * buttons, then reading back each button's tag, the status line and the stored record. A cell is
 * written as two digits, row then column, and click and tag turn it into a button id through IDS.
 * Wins come from replaying SOLUTION, optionally after detours of two moves that restore the board,
 * so a test can pick a total of 14, 16 and so on. Menu items, recreation and the shared
 * preferences that hold the record are checked through the same helpers.
 */
package com.lanrevo.android.chessmen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * Preference key under which the KING3 best move count is expected; reading it with a default
     * of -1 tells a missing record apart from a stored one.
     */
    private static final String RECORD = "record_value_KING3";
    /** The shortest solution of KING3, as row and column digits. */
    private static final String[] SOLUTION =
        {"00", "10", "01", "12", "21", "11", "02", "12", "22", "11", "20", "10", "01", "11"};

    /**
     * setup() takes the activity through create, start and resume. JUnit makes a new test instance
     * per test, so each test starts from a fresh Game whose puzzle and title come from the two
     * extras.
     */
    private ActivityController<Game> controller = Robolectric.buildActivity(Game.class,
        new Intent().putExtra("source", "KING3").putExtra("text", "King 3x3 *")).setup();
    /**
     * Not final, because the recreation test points it at the new instance.
     */
    private Game game = controller.get();

    private static final int[][] IDS = {
        {R.id.button00, R.id.button01, R.id.button02},
        {R.id.button10, R.id.button11, R.id.button12},
        {R.id.button20, R.id.button21, R.id.button22}
    };

    private void click(String cell) {
        // For "12" the digits give IDS[1][2], which is button12; a digit outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException.
        game.findViewById(IDS[cell.charAt(0) - '0'][cell.charAt(1) - '0']).performClick();
    }

    private Object tag(String cell) {
        // The tag holds the cell's code: 0 on the free cell, 1 or 2 where a piece stands, as the
        // opening test expects.
        return game.findViewById(IDS[cell.charAt(0) - '0'][cell.charAt(1) - '0']).getTag();
    }

    private String status() {
        return ((TextView) game.findViewById(R.id.status)).getText().toString();
    }

    private SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(game);
    }

    /** Solves the puzzle, first going back and forth `detours` times, two moves each. */
    private void solve(int detours) {
        // Clicking 00 moves its piece into the free centre and clicking 11 moves it back, so each
        // detour restores the board and adds two moves: solve(1) ends at 2 + 14 = 16.
        for (int i = 0; i < detours; i++) {
            click("00");
            click("11");
        }
        for (String cell : SOLUTION) {
            click(cell);
        }
    }

    @Test
    public void opensTitledOnTheBoardThePuzzleNames() {
        assertEquals("King 3x3 *", game.getTitle().toString());
        assertEquals("Moves: 0", status());
        assertEquals(0, tag("11"));
        assertEquals(1, tag("00"));
        assertEquals(2, tag("22"));
        // The banner is only checked after the main looper has run its queued tasks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((FrameLayout) game.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void legalClickMovesAndCountsOthersChangeNothing() {
        click("00");
        assertEquals("Moves: 1", status());
        assertEquals(0, tag("00"));
        assertEquals(1, tag("11"));

        // 22 is two cells from the free cell 00, and 00 is itself empty, so neither click moves a
        // piece and the count stays at 1.
        click("22");
        click("00");
        assertEquals("Moves: 1", status());
        assertEquals(2, tag("22"));
        assertEquals(0, tag("00"));
    }

    @Test
    public void winsStoreRecordsAndTheNextClickStartsOver() {
        // A first win of 16 moves shows no record text and is stored as the record.
        solve(1);
        assertEquals("Solved in: 16", status());
        assertEquals(16, preferences().getInt(RECORD, -1));
        assertEquals(R.drawable.left_king_move,
            shadowOf(game.findViewById(R.id.button11).getBackground()).getCreatedFromResId());

        // A click after a win only starts over, setting the count back to 0.
        click("00");
        assertEquals("Moves: 0", status());
        // 14 beats the stored 16, so it is reported and stored as a new record.
        solve(0);
        assertEquals("Solved in: 14,\n new record!", status());
        assertEquals(14, preferences().getInt(RECORD, -1));

        click("00");
        // 16 is worse than 14, so the stored record is shown and kept.
        solve(1);
        assertEquals("Solved in: 16,\n record: 14.", status());
        assertEquals(14, preferences().getInt(RECORD, -1));
    }

    @Test
    public void resetRefillsTheBoard() {
        click("00");
        shadowOf(game).clickMenuItem(R.id.action_reset);
        assertEquals("Moves: 0", status());
        assertEquals(1, tag("00"));
        assertEquals(0, tag("11"));
    }

    @Test
    public void clearRemovesTheRecordAndStoresAWonResultAgain() {
        // Sets the record to 14, then leaves a 16-move win on screen.
        solve(0);
        click("00");
        solve(1);
        // Clearing while a won board is shown stores that result, 16, as the new record.
        shadowOf(game).clickMenuItem(R.id.action_clear);
        assertEquals("Record cleared", ShadowToast.getTextOfLatestToast());
        assertEquals("Solved in: 16", status());
        assertEquals(16, preferences().getInt(RECORD, -1));

        // After starting over no result is shown, so clearing leaves the key absent.
        click("00");
        shadowOf(game).clickMenuItem(R.id.action_clear);
        assertFalse(preferences().contains(RECORD));
    }

    @Test
    public void homeFinishesAndAboutOpensAbout() {
        shadowOf(game).clickMenuItem(R.id.action_about);
        assertEquals(About.class.getName(),
            shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        game.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(game.isFinishing());
    }

    @Test
    public void recreatedGameKeepsBoardCountStatusAndFreeCell() {
        click("00");
        // recreate() destroys the activity and builds a new Game instance, so the field must be
        // read again.
        controller.recreate();
        game = controller.get();
        assertEquals("Moves: 1", status());
        assertEquals(0, tag("00"));
        assertEquals(1, tag("11"));

        // 01 is next to 00, the cell freed by the first move, so this move passes only if the free
        // cell survived recreation.
        click("01");
        assertEquals("Moves: 2", status());
        assertEquals(0, tag("01"));
        assertEquals(1, tag("00"));
    }
}
