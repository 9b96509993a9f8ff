/*
 * Five-square rook variant with the same single orthogonal step as the small rook, sorted in order
 * group 2.
 */
package variants;

public class RookVariant5 extends PieceVariant {
    public RookVariant5() {
        name = "ROOK5";
        layout = R.layout.f5;
        size = 5;
        selectIcon = R.string.rook5;
        order = 2;
        leftIcon = R.drawable.left_rook;
        leftAltIcon = R.drawable.left_rook_alt;
        rightIcon = R.drawable.left_rook;
        rightAltIcon = R.drawable.left_rook_alt;
        markIcon = R.drawable.left_rook_move;
        // Zero-filled until fillBoard runs.
        board = new int[5][5];
    }
    /**
     * A diagonal such as (1,1) to (2,2) fails both branches, while (2,2) to (2,3) is a same-row
     * step and passes.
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
