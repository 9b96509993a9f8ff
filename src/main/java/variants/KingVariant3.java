/*
 * Three-square king variant: one step in any of the eight directions on a board whose centre index
 * is 1.
 */
package variants;

public class KingVariant3 extends PieceVariant {
    public KingVariant3() {
        name = "KING3";
        layout = R.layout.f3;
        size = 3;
        selectIcon = R.string.king_small;
        order = 1;
        leftIcon = R.drawable.left_king;
        leftAltIcon = R.drawable.left_king_alt;
        rightIcon = R.drawable.left_king;
        rightAltIcon = R.drawable.left_king_alt;
        markIcon = R.drawable.left_king_move;
        board = new int[3][3];
    }
    /**
     * Looks only at coordinate differences, not at the board or its edges; a zero move matches no
     * branch and returns false.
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
        // Diagonal step: from (1,1) to (0,2) the differences are 1 and -1, so true.
        if ((initial_column - target_column == 1 || initial_column - target_column == -1) &&
                (initial_row - target_row == 1 || initial_row - target_row == -1)) {
            return true;
        }
        return false;
    }
}
