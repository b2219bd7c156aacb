package com.evderen.tv.ui.base

/**
 * Base interface that any class that wants to act as a navigator should
 * implement.
 */
interface BaseNavigator
