package io.dcloud.H5074A4C4.models

import java.io.Serializable

/**
 * One flash of the GetFlashList reply (flashID, flashBody, time in ms, day as yyyyMMdd), plus how a list row shows
 * it: type 0 is a date row and 1 a flash, subType 11 hides the row's top divider, isTitle and isFirst mark the
 * newest flash (badge and bold text).
 */
data class FlashModelListItem(
    val flashID: Long = 0L,
    val flashBody: String? = null,
    val time: Long = 0L,
    val day: Long = 0L,
    val type: Int = 1,
    val subType: Int = 0,
    val isTitle: Boolean = false,
    val isFirst: Boolean = false
) : Serializable
