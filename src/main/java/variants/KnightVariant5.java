/*
 * Five-square knight variant with the L-shaped move.
 */
package variants;

public class KnightVariant5 extends PieceVariant {
    public KnightVariant5() {
        name = "KNIGHT5";
        layout = R.layout.f5;
        size = 5;
        selectIcon = R.string.knight5;
        order = 3;
        leftIcon = R.drawable.left_knight;
        leftAltIcon = R.drawable.left_knight_alt;
        // Unlike the other variants, the right-side icons differ from the left ones, so iconFor
        // shows a distinct knight after the centre.
        rightIcon = R.drawable.right_knight;
        rightAltIcon = R.drawable.right_knight_alt;
        markIcon = R.drawable.left_knight_move;
        board = new int[5][5];
    }
    /**
     * Two rows and one column, or one row and two columns: (0,0) to (2,1) gives -2 and -1 and
     * passes the first test, while (0,0) to (1,1) fails both.
     */
    public boolean canMove(int initial_row, int initial_column, int target_row, int target_column) {
        if ((initial_row - target_row == 2 || initial_row - target_row == -2) &&
            (initial_column - target_column == 1 || initial_column - target_column == -1))   {
            return true;
        }
        if ((initial_row - target_row == 1 || initial_row - target_row == -1) &&
            (initial_column - target_column == 2 || initial_column - target_column == -2)) {
            return true;
        }
        return false;
    }
}
