/*
 * Contract for a train line's short code, name and display colour.
 */
package com.welsavo.models.domain

internal val sgLrtColor: HexColor = HexColor("#708372")

interface TrainLine {
    val shortForm: String
    val lineName: String
    val hexColor: HexColor
}
