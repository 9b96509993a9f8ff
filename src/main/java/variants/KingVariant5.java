/*
 * Five-square king variant with the same one-step, eight-direction move as the small king, sorted
 * after the order-1 variants.
 */
package variants;

public class KingVariant5 extends PieceVariant {
    public KingVariant5() {
        name = "KING5";
        layout = R.layout.f5;
        size = 5;
        order = 2;
        selectIcon = R.string.king;
        leftIcon = R.drawable.left_king;
        leftAltIcon = R.drawable.left_king_alt;
        rightIcon = R.drawable.left_king;
        rightAltIcon = R.drawable.left_king_alt;
        markIcon = R.drawable.left_king_move;
        board = new int[5][5];
    }
    /**
     * Depends only on the row and column differences; staying in place fails every branch and
     * gives false.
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
        // Diagonal case: (2,2) to (3,1) has row difference -1 and column difference 1, so it is
        // accepted.
        if ((initial_column - target_column == 1 || initial_column - target_column == -1) &&
                (initial_row - target_row == 1 || initial_row - target_row == -1)) {
            return true;
        }
        return false;
    }
}
