/*
 * Enumerates nine rail lines as TrainLine values, where each shortForm is a two-letter code such
 * as "NS" instead of a readable name.
 */
package com.welsavo.models.domain

enum class SgTrainLines(override val hexColor: HexColor, override val lineName: String, override val shortForm: String) : TrainLine {
    ThomasEastCostLine (HexColor("#9D5A18"), "Thomson-East Coast Line", "TE"),
    NorthSouthLine (HexColor("#E2211C"), "North-South Line", "NS"),
    NorthEastLine (HexColor("#9E27B5"), "North-East Line", "NE"),
    CircleLine (HexColor("#FF9E1A"), "Circle Line", "CC"),
    EastWestLine (HexColor("#00943A"), "East West Line", "EW"),
    DowntownLine (HexColor("#0056B8"), "Downtown Line", "DT"),
    /**
     * These three constants all share sgLrtColor, so they render in one colour instead of a colour
     * per line.
     */
    BukitPanjang (sgLrtColor, "Bukit Panjang", "BP"),
    Sengkang (sgLrtColor, "Sengkang", "SK"),
    Punggol (sgLrtColor, "Punggol", "PG");
}
