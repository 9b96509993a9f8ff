/*
 * Keeps one variant instance per name, created at class load; lookups hand out that same instance,
 * so its board state is shared, while listing returns a fresh sorted copy.
 */
package pieces;

import variants.BishopVariant;
import variants.KingVariant3;
import variants.KingVariant5;
import variants.KnightVariant5;
import variants.PieceVariant;
import variants.RookVariant3;
import variants.RookVariant5;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class PieceRegistry {
    private static final Map<String, PieceVariant> registry = new HashMap<String, PieceVariant>();
    static {
        registry.put("ROOK3", new RookVariant3());
        registry.put("KING3", new KingVariant3());
        registry.put("BISHOP5", new BishopVariant());
        registry.put("ROOK5", new RookVariant5());
        registry.put("KING5", new KingVariant5());
        registry.put("KNIGHT5", new KnightVariant5());
    };
    public static List sortedPieces() {
        List result = new ArrayList<PieceVariant>(registry.values());
        // Sorted by order, then name: BISHOP5, KING3, ROOK3, then KING5, ROOK5, then KNIGHT5.
        Collections.sort(result);
        return result;
    }
    public static PieceVariant findPiece(String name) {
        // Null for an unknown name.
        return PieceRegistry.registry.get(name);
    }
}
