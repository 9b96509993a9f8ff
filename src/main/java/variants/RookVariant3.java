/*
 * Three-square rook variant: one orthogonal step, no diagonals.
 */
package variants;

public class RookVariant3 extends PieceVariant {
    public RookVariant3() {
        name = "ROOK3";
        layout = R.layout.f3;
        size = 3;
        selectIcon = R.string.rook_small;
        order = 1;
        leftIcon = R.drawable.left_rook;
        leftAltIcon = R.drawable.left_rook_alt;
        rightIcon = R.drawable.left_rook;
        rightAltIcon = R.drawable.left_rook_alt;
        markIcon = R.drawable.left_rook_move;
        // All zero until fillBoard sets the cell codes.
        board = new int[3][3];
    }
    /**
     * Only the coordinate differences count: (0,1) to (1,1) is a same-column step of one and
     * returns true, while (0,0) to (1,1) fails both tests.
     */
    public boolean canMove(int initial_row, int initial_column, int target_row, int target_column) {
        if (initial_row == target_row &&
                (initial_column - target_column == 1 || initial_column - target_column == -1))   {
            return true;
        }
        if (initial_column == target_column &&
                (initial_row - target_row == 1 || initial_row - target_row == -1)) {
            return true;
        }
        return false;
    }
}
