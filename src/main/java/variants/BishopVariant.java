/*
 * Five-square bishop variant that keeps pieces on even-sum cells and moves them one diagonal step.
 */
package variants;

public class BishopVariant extends PieceVariant {
    public BishopVariant() {
        name = "BISHOP5";
        layout = R.layout.f5;
        size = 5;
        selectIcon = R.string.bishop5;
        order = 1;
        leftIcon = R.drawable.left_bishop;
        leftAltIcon = R.drawable.left_bishop_alt;
        rightIcon = R.drawable.left_bishop;
        rightAltIcon = R.drawable.left_bishop_alt;
        markIcon = R.drawable.left_bishop_move;
        // Stays all zero until fillBoard runs.
        board = new int[5][5];
    }
    public boolean isAllowedCell(int row, int column) {
        // Even row+column sum, minus cells where both row-column and row+column are multiples of
        // four: (0,0) and (0,4) are excluded, while (1,3) gives -2 and is allowed.
        return ((row + column) % 2 != 1 && ((row - column) % 4 != 0 || (row + column) % 4 != 0));
    }
    public boolean canMove(int initial_row, int initial_column, int target_row, int target_column) {
        if ((initial_column - target_column == 1 || initial_column - target_column == -1) &&
                (initial_row - target_row == 1 || initial_row - target_row == -1)) {
            return true;
        } else {
            return false;
        }
    }
}
