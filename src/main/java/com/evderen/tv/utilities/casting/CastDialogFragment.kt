/*
 * Shows a dialog that either lists cast devices or, when already connected, offers to disconnect.
 * The caller sets isConnected, devices and listener, then calls show(), which rebuilds the adapter
 * from them. onCreateView inflates one of two layouts chosen by isConnected, and onViewCreated
 * wires the buttons of the connected layout.
 */
package com.evderen.tv.utilities.casting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.evderen.tv.R
import com.evderen.tv.databinding.FragmentDialogCastConnectedBinding
import com.evderen.tv.databinding.FragmentDialogCastListBinding

class CastDialogFragment : DialogFragment() {

    /**
     * Read in both onCreateView and onViewCreated, so it must be set before show() and left
     * unchanged while the view exists; true picks the disconnect layout.
     */
    var isConnected : Boolean = false

    /**
     * Passed to the adapter only in show(), so assigning a new list afterwards leaves the shown
     * rows unchanged.
     */
    var devices : List<CastItemModel> = emptyList()

    private var binding : ViewDataBinding ?= null
    /**
     * Replaced in show(); a dialog the system recreates without show() lists no devices.
     */
    private var adapter = CastDialogRecyclerViewAdapter(emptyList() , null , this)

    /**
     * Handed to the adapter in show(), where row clicks reach it; the disconnect button calls it
     * directly.
     */
    var listener : OnListFragmentInteractionListener ?= null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // The connected layout has no list, so the adapter is never attached on this path.
        if(isConnected)
        {
            binding = DataBindingUtil.inflate(inflater , R.layout.fragment_dialog_cast_connected, container, false)

            return binding?.root
        }

        binding = DataBindingUtil.inflate(inflater , R.layout.fragment_dialog_cast_list, container, false)

        (binding as? FragmentDialogCastListBinding)?.list?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@CastDialogFragment.adapter
            // show() runs before this view exists, so the list and the empty message are set here,
            // exactly one of them visible.
            visibility = if (devices.isEmpty()) View.GONE else View.VISIBLE
        }
        (binding as? FragmentDialogCastListBinding)?.castListEmpty?.visibility = if (devices.isEmpty()) View.VISIBLE else View.GONE

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the connected layout has these buttons; list rows dismiss the dialog through the
        // adapter instead.
        if(isConnected)
        {
            (binding as? FragmentDialogCastConnectedBinding)?.apply {

                // OK asks the listener to disconnect but leaves the dialog open; only cancel
                // dismisses it here.
                okButton.setOnClickListener {
                    listener?.onDialogDisconnectButtonClicked()
                }

                cancelButton.setOnClickListener {
                    dismiss()
                }
            }
        }
    }

    /**
     * The adapter is rebuilt before super.show() so that it captures the listener and devices set
     * at this moment, ahead of onCreateView attaching it.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        adapter = CastDialogRecyclerViewAdapter(emptyList() , listener , this)
        adapter.mValues = devices
        adapter.notifyDataSetChanged()

        super.show(manager, tag)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }
}
