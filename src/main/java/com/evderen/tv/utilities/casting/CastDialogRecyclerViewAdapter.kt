/*
 * Binds cast devices into rows, showing each title and a type label. Each bound row carries its
 * CastItemModel as the view tag. A single click listener, built once in init, reads that tag,
 * passes the item to the listener and dismisses the owning dialog.
 */
package com.evderen.tv.utilities.casting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evderen.tv.R

class CastDialogRecyclerViewAdapter(
        var mValues : List<CastItemModel>,
        private val mListener: OnListFragmentInteractionListener? ,
        castDialogFragment: CastDialogFragment
) : RecyclerView.Adapter<CastDialogRecyclerViewAdapter.ViewHolder>() {

    private val mOnClickListener : View.OnClickListener

    init {
        // Shared by every row; the item comes from the tag, so it always matches the row's latest
        // binding.
        mOnClickListener = View.OnClickListener { v ->
            val item = v.tag as CastItemModel

            mListener?.onCastItemClicked(item)
            castDialogFragment.dismiss()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_dialog_cast , parent , false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mValues[position]

        holder.deviceTitle.text = item.title
        // Only ChromeCast gets a label; ConnectSDK devices show an empty description.
        holder.deviceDescription.text = if(item.type == CastType.ChromeCast){"(Chrome Cast)"} else{""}

        with(holder.mView) {
            tag = item
            setOnClickListener(mOnClickListener)
        }

    }

    override fun getItemCount() = mValues.size

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        /**
         * The !! makes a row layout without this id fail when the holder is created.
         */
        val deviceTitle : TextView = mView.findViewById<TextView>(R.id.textView_deviceTitle)!!
        val deviceDescription : TextView = mView.findViewById<TextView>(R.id.textView_deviceDesc)!!
    }
}
