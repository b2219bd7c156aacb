/*
 * Each constant's value is the integer used as a view type; the values are distinct and run from 0
 * to 7.
 */
package com.evderen.tv.ui.main.tv

/**
 * View types of the home list (slider, custom-list and group rows) and of the custom-lists row
 * (the three custom-list view types and the ad).
 */
enum class ItemType(val value: Int) {
    Slider(0),
    CustomList(1),
    Group(2),
    First(3),
    Second(4),
    Third(5),
    AD(6),
    None(7)
}
