/*
 * Declares a generic interface with no members, usable only as a type marker.
 */
package com.evderen.tv.ui.base

interface BaseDataItemInteractionListener<T>
