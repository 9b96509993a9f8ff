/*
 * Plain unit tests of the puzzle rules: how each PieceVariant decides a move, which cells the
 * bishop may use and how it fills them, when a board counts as solved, which icon a cell gets, and
 * how PieceRegistry orders and finds puzzles. Boards are read and written through cellAt and
 * setCell after fillBoard, with 0 on the free cell and 4 on cells the bishop may not use.
 */
package variants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import pieces.PieceRegistry;

public class RulesTest {

    @Test
    public void eachPieceMovesByItsOwnRule() {
        PieceVariant rook = new RookVariant5();
        // Taking the four arguments as two row, column cells, the 5x5 rook takes a single step
        // along a row or column; a diagonal step and the two-cell step from (0,2) to (2,2) are
        // refused.
        assertTrue(rook.canMove(2, 1, 2, 2));
        assertTrue(rook.canMove(1, 2, 2, 2));
        assertFalse(rook.canMove(1, 1, 2, 2));
        assertFalse(rook.canMove(0, 2, 2, 2));

        PieceVariant king = new KingVariant3();
        // The king accepts one step in any direction, but neither staying put nor a jump of two
        // rows.
        assertTrue(king.canMove(0, 0, 1, 1));
        assertTrue(king.canMove(1, 0, 1, 1));
        assertFalse(king.canMove(1, 1, 1, 1));
        assertFalse(king.canMove(0, 0, 2, 1));

        PieceVariant bishop = new BishopVariant();
        // The bishop takes one diagonal step; (0,0) to (2,2) is two steps and is refused.
        assertTrue(bishop.canMove(1, 1, 2, 2));
        assertFalse(bishop.canMove(1, 2, 2, 2));
        assertFalse(bishop.canMove(0, 0, 2, 2));

        PieceVariant knight = new KnightVariant5();
        // The knight needs the two-by-one L shape; (0,0) to (2,0) and to (1,1) both fail.
        assertTrue(knight.canMove(0, 0, 2, 1));
        assertTrue(knight.canMove(0, 0, 1, 2));
        assertFalse(knight.canMove(0, 0, 2, 0));
        assertFalse(knight.canMove(0, 0, 1, 1));
    }

    @Test
    public void bishopUsesOnlyItsAllowedCells() {
        PieceVariant bishop = new BishopVariant();
        assertTrue(bishop.isAllowedCell(0, 2));
        assertTrue(bishop.isAllowedCell(1, 1));
        assertFalse(bishop.isAllowedCell(0, 1));
        assertFalse(bishop.isAllowedCell(0, 0));
        assertFalse(bishop.isAllowedCell(4, 4));
        bishop.fillBoard();
        // The unused cells (0,0) and (1,2) hold 4, the centre holds 0, and pieces hold 1 or 2.
        assertEquals(4, bishop.cellAt(0, 0));
        assertEquals(4, bishop.cellAt(1, 2));
        assertEquals(1, bishop.cellAt(0, 2));
        assertEquals(2, bishop.cellAt(3, 3));
        assertEquals(0, bishop.cellAt(2, 2));
    }

    @Test
    public void onlyTheSwappedBoardIsValid() {
        PieceVariant king = new KingVariant5();
        king.fillBoard();
        // The filled start position does not count as solved.
        assertFalse(king.isValid());
        for (int row = 0; row < 5; row++) {
            for (int column = 0; column < 5; column++) {
                int value = king.cellAt(row, column);
                // 3 - value turns each 1 into 2 and each 2 into 1 and keeps 0, giving the mirrored
                // board that is expected to be valid.
                king.setCell(row, column, value == 0 ? 0 : 3 - value);
            }
        }
        assertTrue(king.isValid());
        // One wrong code at (2,3) breaks validity; after restoring it, a 4 on the centre breaks it
        // as well.
        king.setCell(2, 3, 1);
        assertFalse(king.isValid());
        king.setCell(2, 3, 2);
        king.setCell(2, 2, 4);
        assertFalse(king.isValid());
    }

    @Test
    public void iconsFollowTheSideAndTheCode() {
        PieceVariant knight = new KnightVariant5();
        // Code 1 gives a plain knight and 2 the alt knight, left or right depending on the cell;
        // codes 0 and 4 both give the empty square.
        assertEquals(R.drawable.left_knight, knight.iconFor(0, 0, 1));
        assertEquals(R.drawable.left_knight_alt, knight.iconFor(2, 3, 2));
        assertEquals(R.drawable.right_knight, knight.iconFor(2, 1, 1));
        assertEquals(R.drawable.right_knight_alt, knight.iconFor(4, 4, 2));
        assertEquals(R.drawable.empty_square, knight.iconFor(2, 2, 0));
        assertEquals(R.drawable.empty_square, knight.iconFor(0, 0, 4));
    }

    @Test
    public void registrySortsByOrderThenNameAndMissesUnknownNames() {
        List<String> names = new ArrayList<>();
        // The cast shows sortedPieces hands back PieceVariant objects, ordered first by order and
        // then by name.
        for (Object piece : PieceRegistry.sortedPieces()) {
            names.add(((PieceVariant) piece).getName());
        }
        assertEquals("[BISHOP5, KING3, ROOK3, KING5, ROOK5, KNIGHT5]", names.toString());
        assertEquals("ROOK3", PieceRegistry.findPiece("ROOK3").getName());
        // An unknown name gives null rather than throwing.
        assertNull(PieceRegistry.findPiece("QUEEN5"));
    }
}
