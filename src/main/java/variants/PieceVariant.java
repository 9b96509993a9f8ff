/*
 * Common base for board piece variants: each subclass sets its size, icons and move rule, and this
 * class fills, checks and draws a square grid of cell codes. fillBoard puts 1 before the centre
 * and 2 after it, with 0 at the centre and 4 on disallowed cells; isValid succeeds only once the
 * two sides have swapped, and iconFor picks a drawable from the side and the code. Variants sort
 * by order, then name.
 */
package variants;

import java.util.HashMap;
import java.util.Map;

public abstract class PieceVariant implements Comparable {
    private static final Map variantCache = new HashMap <String, PieceVariant>();
    protected String name;
    protected int layout;
    protected int size;
    protected int selectIcon;
    protected int order;
    protected int leftIcon;
    protected int leftAltIcon;
    protected int rightIcon;
    protected int rightAltIcon;
    protected int markIcon;
    protected int[][] board;
    public boolean isValid() {
        int boardSize = getSize();
        // Centre index: size 5 gives 2, size 3 gives 1.
        int centerIndex = (boardSize - 1) / 2;
        if (board[centerIndex][centerIndex] != 0) {
            return false;
        }
        for (int i = 0; i < boardSize; i++) {
            for (int j = 0; j < boardSize; j++) {
                if((i != centerIndex || j != centerIndex)) {
                    int value = board[i][j];
                    // Cells before the centre must now hold 2 or 4, the reverse of fillBoard's 1;
                    // a failure prints row, column and value run together, e.g. "03 1".
                    if (PieceVariant.isBeforeCenter(i, j, centerIndex)) {
                        if (value != 2 && value != 4) {
                            System.out.println("" +i +j +" " + value);
                            return false;
                        }
                    } else {
                        if (value != 1 && value != 4) {
                            System.out.println("" +i +j +" " + value);
                            return false;
                        }
                    }
                }
            }
        }

        return true;
    }
    /**
     * Every cell is usable unless a subclass narrows it.
     */
    public boolean isAllowedCell(int row, int column) {
        return true;
    }
    /**
     * Rows above the centre row count as before it; within the centre row only columns right of
     * the centre do, so with centre 2, (2,3) is before and (2,1) is not.
     */
    static public boolean isBeforeCenter(int row, int column, int centerInd) {
        if (row < centerInd) {
            return true;
        }
        if (row > centerInd) {
            return false;
        }
        return column > centerInd;
    }
    public int compareVariants(PieceVariant o) {
        // Order first, then name; BISHOP5 and KING3 both have order 1, so their names decide.
        int result = Integer.compare(getOrder(), o.getOrder());
        if (result == 0) {
            result = getName().compareTo(o.getName());
        }
        return result;
    }
    public int getOrder() {
        return order;
    }
    public int getLayout() {
        return layout;
    }
    public int getLeftAltIcon() {
        return leftAltIcon;
    }
    public int getRightAltIcon() {
        return rightAltIcon;
    }
    public int getMarkIcon() {
        return markIcon;
    }
    public int getLeftIcon() {
        return leftIcon;
    }
    public int getRightIcon() {
        return rightIcon;
    }
    public int getSelectIcon() {
        return selectIcon;
    }
    public int getSize() {
        return size;
    }
    public String getName() {
        return name;
    }
    // Cell codes: 0 centre, 1 before the centre, 2 after the centre, 4 not allowed
    public void fillBoard() {
        int size = getSize();
        int centerIndex = (size - 1) / 2;
        for(int i = 0; i < size; i++) {
            for(int j = 0; j < size; j++) {
                int value;
                // The centre takes 0 before isAllowedCell is asked, so it is never 4.
                if(i == centerIndex && j == centerIndex) {
                    value = 0;
                } else if (isAllowedCell(i, j)) {
                    if (PieceVariant.isBeforeCenter(i, j, centerIndex)) {
                        value = 1;
                    } else {
                        value = 2;
                    }
                } else {
                    value = 4;
                }
                board[i][j] = value;
            }
        }
    }
    @Override
    public int compareTo(Object o) {
        return compareVariants((PieceVariant)o);
    }
    public int iconFor(int i, int j, Object value) {
        // Unboxes value; anything that is not an Integer throws ClassCastException.
        int intValue = (int)value;
        if (intValue == 4 || intValue == 0) {
            return R.drawable.empty_square;
        }
        // With size 5, (0,0) holding 1 shows the left icon and holding 2 shows the left alt icon.
        if (PieceVariant.isBeforeCenter(i, j, (getSize() - 1) / 2)) {
            if (intValue == 1) {
                return getLeftIcon();
            } else {
                return getLeftAltIcon();
            }
        } else {
            if (intValue == 1) {
                return getRightIcon();
            } else {
                return getRightAltIcon();
            }
        }
    }
    public int cellAt(int i, int j) {
        return board[i][j];
    }
    /**
     * Returns the live array, so writes through it change this variant's board.
     */
    public int[][] getBoard() {
        return this.board;
    }
    public void setCell(int i, int j, int value) {
        board[i][j] = value;
    }
    public abstract boolean canMove(int initial_row, int initial_column, int target_row, int target_column);
}
