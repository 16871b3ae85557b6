/*
 * Holds one of two row kinds for the session-history list: a large empty-state card or a
 * shimmering text placeholder. Each constructor records kind and source together, and bind
 * branches on kind to cast source back to the type that constructor stored, so the two fields must
 * always be set as a pair.
 */
package app.sessionhistory

import androidx.viewbinding.ViewBinding
import app.adapter.ViewBindingProvider
import app.adapter.ViewHolderBase
import app.binding.TextLayoutBinding
import app.util2.AppHelper
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.home.cards.CardConfig
import com.garmin.android.apps.dive.ui.home.cards.LargeCard
import io.supercharge.shimmerlayout.ShimmerLayout

internal class CardViewHolder: ViewHolderBase, ViewBindingProvider {
    constructor(card: LargeCard): super(card) {
        this.kind = 0
        this.source = card
    }

    constructor(layout: TextLayoutBinding): super(layout.rootView) {
        this.kind = 1
        this.source = layout
    }

    private val source: Any
    private val kind: Int

    /**
     * This cast only holds for the text-layout holder; on a LargeCard holder it throws
     * ClassCastException.
     */
    override fun getBinding(): ViewBinding = source as TextLayoutBinding

    override fun bind(position: Int) {
        val src = source
        when (kind) {
            0 -> { // CardViewHolder(LargeCard)
                val card = src as LargeCard
                // The title is read through the card's own context, so binding needs no context
                // from the adapter.
                AppHelper.bindCardViewDefault(
                    CardConfig(
                        imageResId = R.drawable.session_history_empty_icon_p07,
                        title = card.context.getString(R.string.session_history_empty_title),
                    ),
                    card,
                )
            }
            else -> { // CardViewHolder(TextLayoutBinding): the shimmering placeholder row
                ((src as TextLayoutBinding).labelView as ShimmerLayout).startShimmerAnimation()
            }
        }
    }
}
