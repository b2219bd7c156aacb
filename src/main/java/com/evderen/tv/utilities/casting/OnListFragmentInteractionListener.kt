/*
 * Receives the cast dialog's results: a disconnect request or the chosen device.
 */
package com.evderen.tv.utilities.casting

interface OnListFragmentInteractionListener {
    fun onDialogDisconnectButtonClicked()
    fun onCastItemClicked(item: CastItemModel?)
}
