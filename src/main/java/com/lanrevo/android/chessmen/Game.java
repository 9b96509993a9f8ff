/*
 * Runs one puzzle game on a 5x5 grid of buttons. A tap on a cell moves that cell's piece into the
 * empty cell (value 0) when the puzzle's canMove allows it, and every accepted move adds to a
 * counter. The PieceVariant named by the launching intent holds the board. Each button carries its
 * position as a two-digit content description and its piece value as a tag, and freeButton tracks
 * the empty cell. When isValid reports a solved board, the move count is checked against a
 * per-puzzle best score kept in shared preferences.
 */
package com.lanrevo.android.chessmen;

import pieces.PieceRegistry;

import variants.PieceVariant;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class Game extends Activity implements View.OnClickListener {

    /**
     * INIT fills a new board and zeroes the counter, PLAYING only refreshes the status text, and
     * WON shows the result; a tap while WON starts a new game.
     */
    private static final int GAME_STATE_INIT = 0;
    private static final int GAME_STATE_PLAYING = 1;
    private static final int GAME_STATE_WON = 2;

    /**
     * Ids are indexed [row][column]. findButton relies on this order, and its single-digit parsing
     * works because indices stay within 0–4.
     */
    private static final int[][] buttonIds = {
        {R.id.button00, R.id.button01, R.id.button02, R.id.button03, R.id.button04},
        {R.id.button10, R.id.button11, R.id.button12, R.id.button13, R.id.button14},
        {R.id.button20, R.id.button21, R.id.button22, R.id.button23, R.id.button24},
        {R.id.button30, R.id.button31, R.id.button32, R.id.button33, R.id.button34},
        {R.id.button40, R.id.button41, R.id.button42, R.id.button43, R.id.button44}
    };

    private int moveCount = 0;
    private int status = GAME_STATE_INIT;
    private PieceVariant puzzle;
    /**
     * The button currently drawn as empty; moveTile parses its content description for the free
     * row and column, so renderBoard must have run before any move.
     */
    private Button freeButton = null;
    private TextView statusView;
    private SharedPreferences preferences;

    // The description holds the row and column digits of the button.
    private Button findButton(CharSequence description) {
        // Example: "23" gives row 2 and column 3 by subtracting the character '0'.
        int row = description.charAt(0) - '0';
        int column = description.charAt(1) - '0';
        return findViewById( buttonIds[row][column] );
    }

    private void showResult() {
        // A default of -1 means no record exists yet; the key includes the puzzle name, so each
        // variant keeps its own best score.
        int recordScore = preferences.getInt("record_value_" + puzzle.getName(), -1);
        String message = getString(R.string.game_state_showResult) + ": " + moveCount;
        int color;

        // Fewer moves is better. With record 12 and 10 moves, the text gets the new-record line
        // and 10 is stored in green. With no record (-1), the count is stored without that line.
        // With 12 or more moves, the old record is shown in blue.
        if (moveCount < recordScore || recordScore < 0) {
            if (recordScore >= 0) {
                message += ",\n " + getString(R.string.game_state_new_record) + "!";
            }
            final SharedPreferences.Editor settingsWriter = preferences.edit();
            settingsWriter.putInt("record_value_" + puzzle.getName(), moveCount);
            settingsWriter.apply();
            color = Color.GREEN;
        } else {
            message += ",\n " + getString(R.string.game_state_record_message) + ": " + recordScore + ".";
            color = Color.BLUE;
        }
        statusView.setText( message );
        statusView.setTextColor( color );
        freeButton.setBackgroundResource( puzzle.getMarkIcon() );
    }

    private void setStatus(int newStatus) {
        // The branches are independent, and INIT leaves status at INIT until the first move sets
        // PLAYING; onClick only checks for WON, so moves work in either state.
        status = newStatus;
        if (status == GAME_STATE_INIT) {
            moveCount = 0;
            // Only the board model changes here, so callers follow with renderBoard to update the
            // buttons.
            puzzle.fillBoard();
            statusView.setTextColor( Color.DKGRAY );
            statusView.setText(getString(R.string.game_state_playing) + " " + moveCount);
        }
        if (status == GAME_STATE_PLAYING) {
            statusView.setTextColor( Color.DKGRAY );
            statusView.setText(getString(R.string.game_state_playing) + " " + moveCount);
        }
        if (status == GAME_STATE_WON) {
            showResult();
        }
    }

    private void renderBoard() {
        final int size = puzzle.getSize();
        final int[][] board = puzzle.getBoard();
        for (int row = 0; row < size; row++) {
            for (int column = 0; column < size; column++) {
                // Row 1, column 4 gives "14", the same format that findButton, moveTile and
                // onClick parse.
                final String pos = "" + row + column;
                final Button view = findButton(pos);
                final int value = board[row][column];

                // When more than one cell holds 0, the last one scanned becomes freeButton.
                if (value == 0) {
                    freeButton = view;
                }
                view.setContentDescription( pos );
                view.setTag( value );
                view.setBackgroundResource( puzzle.iconFor(row, column, value) );
                // The activity itself handles every cell tap.
                view.setOnClickListener( this );
            }
        }
    }

    private void moveTile(int targetRow, int targetColumn) {
        final CharSequence freePos = freeButton.getContentDescription();
        final int freeRow = freePos.charAt(0) - '0';
        final int freeColumn = freePos.charAt(1) - '0';

        // The tapped cell is the target and the empty cell is the destination; the move rules
        // belong to the puzzle.
        if (puzzle.canMove(targetRow, targetColumn, freeRow, freeColumn)) {
            moveCount++;

            // Swaps in the model. With the free cell at (0,0) and a tap on (0,1) holding 3,
            // board[0][0] becomes 3 and board[0][1] becomes 0.
            final int value = puzzle.getBoard()[targetRow][targetColumn];
            puzzle.getBoard()[freeRow][freeColumn] = value;
            puzzle.getBoard()[targetRow][targetColumn] = 0;

            // Keeps the old empty button so it can be redrawn with the moved piece after
            // freeButton points at the tapped cell.
            final Button currentFreeButton = freeButton;
            freeButton = findButton("" + targetRow + targetColumn);
            currentFreeButton.setTag( value );
            currentFreeButton.setBackgroundResource( puzzle.iconFor(freeRow, freeColumn, freeButton.getTag()) );
            freeButton.setTag( 0 );
            freeButton.setBackgroundResource( R.drawable.empty );
            // The board is checked after every accepted move, and a solved board leads to
            // showResult through setStatus.
            setStatus( puzzle.isValid() ? GAME_STATE_WON : GAME_STATE_PLAYING );
        }
    }

    @Override
    public void onClick(View view) {
        // Once the puzzle is solved, any tap restarts it instead of moving a piece.
        if (status == GAME_STATE_WON) {
            setStatus( GAME_STATE_INIT );
            renderBoard();
            return;
        }

        // A tap on the empty cell does nothing and counts no move.
        if (view.equals( freeButton )) {
            return;
        }

        final CharSequence description = view.getContentDescription();
        final int targetRow = description.charAt(0) - '0';
        final int targetColumn = description.charAt(1) - '0';
        moveTile(targetRow, targetColumn);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle extras = getIntent().getExtras();

        // "source" is the variant name put in the extras by the list screen, and "text" is the row
        // label, used as the title.
        puzzle = PieceRegistry.findPiece( extras.getString("source") );
        setContentView( puzzle.getLayout() );
        setTitle( extras.getString("text") );
        statusView = findViewById(R.id.status);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // statusView must be found first because setStatus writes to it; setStatus comes before
        // renderBoard because INIT fills the board that renderBoard draws.
        setStatus(GAME_STATE_INIT);
        renderBoard();
        // A banner is only added if the layout has a banner container.
        Main.attachBannerAd(this);

        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.game_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_reset) {
            setStatus( GAME_STATE_INIT );
            renderBoard();
        } else if (item.getItemId() == R.id.action_clear) {
            final SharedPreferences.Editor preferenceWriter = preferences.edit();
            // Removes only this puzzle's record. If the game is already won, showResult then reads
            // -1 and stores the current count as the new record.
            preferenceWriter.remove("record_value_" + puzzle.getName());
            preferenceWriter.apply();
            Toast.makeText(this, R.string.message_preference_cleared, Toast.LENGTH_SHORT).show();
            if (status == GAME_STATE_WON) {
                showResult();
            }
        } else if (item.getItemId() == R.id.action_about) {
            startActivity(new Intent(this, About.class));
        } else if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState( outState );
        // Saves the variant name, status, move count, status text, the empty cell's position and
        // the board flattened row by row.
        outState.putString("source", puzzle.getName());
        outState.putInt("status", status);
        outState.putInt("step", moveCount);
        outState.putCharSequence("resultText", statusView.getText());
        if (freeButton != null) {
            outState.putCharSequence("freeButton", freeButton.getContentDescription());
        }
        final int size = puzzle.getSize();
        // Row-major order: index = row * size + column, so cell (2,3) on a size-5 board lands at
        // index 13.
        final int[] tags = new int[size * size];
        int index = 0;
        for (int row = 0; row < size; row++) {
            for (int column = 0; column < size; column++) {
                tags[index++] = puzzle.cellAt(row, column);
            }
        }
        outState.putIntArray("tags", tags);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState( savedInstanceState );
        // The puzzle is looked up again by name, and its cells are overwritten from the saved
        // array in the same row-major order.
        puzzle = PieceRegistry.findPiece( savedInstanceState.getString("source") );
        moveCount = savedInstanceState.getInt("step");
        statusView.setText( savedInstanceState.getString("resultText") );
        final CharSequence freeDescription = savedInstanceState.getCharSequence("freeButton");
        freeButton = freeDescription == null ? null : findButton( freeDescription );

        final int[] tags = savedInstanceState.getIntArray("tags");
        final int size = puzzle.getSize();
        int index = 0;
        for (int row = 0; row < size; row++) {
            for (int column = 0; column < size; column++) {
                puzzle.setCell(row, column, tags[index++]);
            }
        }
        // For PLAYING this rewrites the status text with the restored count, and for WON it reruns
        // showResult. renderBoard then redraws every button and recomputes freeButton from the
        // board.
        setStatus( savedInstanceState.getInt("status") );
        renderBoard();
    }
}
