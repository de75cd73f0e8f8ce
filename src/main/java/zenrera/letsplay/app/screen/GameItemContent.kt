package zenrera.letsplay.app.screen

import model.HelpScreenInfoText
import repository.ContentRepository

/**
 * Renders one info card per list index from the repository items.
 */
class GameItemContent(val activity: zenrera.letsplay.app.MainActivity) :
    (v.c_2, Int, d0.i_2, Int) -> Unit {
    override operator fun invoke(
        item: v.c_2,
        index: Int,
        composer: d0.i_2,
        changed: Int,
    ) {
        var compositeKeyHash = changed
        // Only ask the composer about the index when the caller gave no change info for it
        if ((changed and 0x70) == 0) {
            compositeKeyHash = compositeKeyHash or (if (composer.b(index)) 32 else 16)
        }
        // The card is recomposed unless the index is unchanged and the composer allows skipping.
        if ((compositeKeyHash and 0x2d1) != 144 || !composer.g()) {
            val headerContext = activity
            val scaffoldLocalImplicit = ContentRepository.Companion.getInstance(headerContext)
            val refLoopMapped =
                scaffoldLocalImplicit.getItems().get(index) as HelpScreenInfoText
            val ref = refLoopMapped
            GamePageInfoCard(activity, ref, composer, 72)
        } else {
            return composer.A()
        }
    }
}
