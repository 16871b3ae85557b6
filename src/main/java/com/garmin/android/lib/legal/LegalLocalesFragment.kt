/*
 * Lists countries in a vertical RecyclerView through CountryAdapter, passing it the host activity
 * as the LegalLocaleCallback. The listener is held only between onAttach and onDetach.
 */
package com.garmin.android.lib.legal

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.legal.CountryAdapter
import app.legal.LegalLocaleCallback

class LegalLocalesFragment :
    Fragment() {

    private var listener: LegalLocaleCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that does not implement the callback leaves the listener null, and the adapter
        // receives null.
        if (context is LegalLocaleCallback) {
            listener = context
        }
    }

    /**
     * Runs after onAttach, so the listener is already set. A layout root that is not a
     * RecyclerView is returned without a layout manager or adapter.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.app_legal_locales_fragment, container, false).apply {
            (this as? RecyclerView)?.apply {
                layoutManager =
                    LinearLayoutManager(context)
                adapter =
                    CountryAdapter(listener)
            }
        }

    override fun onDetach() {
        super.onDetach()

        // Drops the reference to the activity; the adapter keeps whatever listener it was given.
        listener = null
    }
}
