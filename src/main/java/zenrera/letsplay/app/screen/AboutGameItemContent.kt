package zenrera.letsplay.app.screen

import androidx.compose.foundation.layout.LayoutWeightElement
import components.Spacers
import theme.Fonts
import theme.TextSizes

// List item: a clickable row with two texts, then a nested lazy list and a spacer.
class AboutGameItemContent(val activity: zenrera.letsplay.app.MainActivity) :
    (v.c_2, d0.i_2, Int) -> Unit {
    override operator fun invoke(
        item: v.c_2,
        composer: d0.i_2,
        phase: Int,
    ) {
        // Skips the whole body when the composer reports nothing changed and allows skipping;
        // otherwise the row is recomposed.
        if ((phase and 0x51) == 16 && composer.g()) {
            composer.A()
        } else {
            val modifierChain = androidx.compose.foundation.layout.c_2
                .d(androidx.compose.foundation.layout.c_2.c(), 28f)
            // Tapping the row runs attemptFeature for this activity.
            val clickHandler = attemptFeature(activity)
            val shapedModifier =
                androidx.compose.foundation.e_2.b(modifierChain, false, clickHandler, 7)
            // One base size of 20 is reused for the row padding, the title size and the trailing
            // spacer, so changing it changes all three.
            val baseSize = 20f
            val modifierContent = androidx.compose.foundation.layout.b_2.d(shapedModifier, baseSize)
            val align = o0.a_2.a_3.e
            val vArr = u.a_2.f
            // Expanded row layout: measure policy, node creation and updates
            composer.s(693286680)
            val vGroup = u.t_2.a(vArr, align, composer)
            composer.s(-1323940314)
            val itGetCurrentCompositeKeyHash: Int = a0.b_2.Z(composer)
            val localeGlobalCurrentState = composer.k()
            val bgDrawableMin1 = i1.e_2.a_2.b_4
            val modifierForegroundLast = g1.n_2.a(modifierContent)
            // The row can only be emitted into the expected applier type; any other applier fails
            // here before nodes are created.
            val bgDrawableMin2 = composer.h() !is d0.d_2<*>
            if (bgDrawableMin2) {
                a0.b_2.m0()
                throw NullPointerException()
            }
            composer.x()
            // A node is created on the first composition and reused afterwards.
            if (composer.c()) {
                composer.i(bgDrawableMin1)
            } else {
                composer.l()
            }
            a.b_2.a0(composer, vGroup, i1.e_2.a_2.f_4)
            a.b_2.a0(composer, localeGlobalCurrentState, i1.e_2.a_2.e_4)
            val setSafeTypeSync = i1.e_2.a_2.i
            // The composite key hash is re-stored only when it is new or has changed.
            if (composer.c() || composer.t() != itGetCurrentCompositeKeyHash) {
                composer.m(itGetCurrentCompositeKeyHash)
                composer.y(itGetCurrentCompositeKeyHash, setSafeTypeSync)
            }
            modifierForegroundLast.invoke(d0.r2_2(composer), composer, 0)
            composer.s(2058660585)
            val coerceVolume = a.b_2.e0(2131886479, composer)
            val fontFamily = Fonts.mainFontFamily
            val titleFontSize = TextSizes.scaledTextSize(baseSize, composer)
            // The weight is a constant 1.0, so this check can never throw; it guards the weight
            // given to the title.
            if ((if (1.0f > 0.0) 1 else 0) == 0) {
                throw IllegalArgumentException("invalid weight 1.0; must be greater than zero".toString())
            }
            // The title takes the remaining row width through the weight element.
            c0.n_2.a(
                coerceVolume,
                LayoutWeightElement(true),
                ad.a_2.g(4294967295L),
                titleFontSize,
                null,
                null,
                fontFamily,
                0L,
                null,
                null,
                0L,
                2,
                false,
                1,
                0,
                null,
                null,
                composer,
                1573248,
                3120,
                120752
            )
            a0.b_2.g(
                androidx.compose.foundation.layout.c_2.a(
                    androidx.compose.foundation.layout.c_2.g(androidx.compose.ui.e_2.a_2.c, 8f)
                ),
                composer,
                6
            )
            val infoText = a.b_2.e0(2131886486, composer)
            val infoFontSize = TextSizes.scaledTextSize(15f, composer)
            val infoTextStyle = z1.h_2.c
            c0.n_2.a(
                infoText,
                null,
                ad.a_2.g(4291348680L),
                infoFontSize,
                null,
                null,
                fontFamily,
                0L,
                infoTextStyle,
                null,
                0L,
                0,
                false,
                1,
                0,
                null,
                null,
                composer,
                102236544,
                3072,
                122546
            )
            // These end calls close the groups opened above, in reverse order; adding or removing
            // a start call here must be matched by an end call.
            composer.D()
            composer.n()
            composer.D()
            composer.D()
            // The nested list has a fixed height of 230 and fills the width; its rows come from
            // GameListRowContent.
            v.b_2.b(
                androidx.compose.foundation.layout.c_2.d(androidx.compose.foundation.layout.c_2.c(), 230f),
                null,
                null,
                false,
                null,
                null,
                null,
                false,
                GameListRowContent(activity),
                composer,
                6,
                254
            )
            Spacers.space(baseSize, composer, 6)
        }
    }
}
