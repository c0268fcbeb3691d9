/*
 * Enumerates ten rail lines as TrainLine values, each giving a hex colour, a full line name and a
 * shorter display label.
 */
package com.welsavo.models.domain

/**
 * Constructor properties override TrainLine's members directly, so each constant supplies all
 * three values where it is declared.
 */
enum class MyTrainLines(override val hexColor: HexColor, override val lineName: String, override val shortForm: String) : TrainLine {
    /**
     * Most short forms drop the operator and "Laluan" prefix, e.g. "KTM Laluan Seremban" becomes
     * "Seremban".
     */
    Seremban (HexColor("#2C62BA"), "KTM Laluan Seremban", "Seremban"),
    /**
     * Here the short form is English, "Port Klang", not the "Pelabuhan Klang" suffix of the line
     * name.
     */
    PortKlang (HexColor("#E2211C"), "KTM Laluan Pelabuhan Klang", "Port Klang"),
    Ampang (HexColor("#EF870E"), "LRT Laluan Ampang", "Ampang"),
    SriPetaling (HexColor("#8A1412"), "LRT Laluan Sri Petaling", "Sri Petaling"),
    KelanaJaya (HexColor("#EF0F4B"), "ERL Laluan Kelana Jaya", "Kelana Jaya"),
    KliaEkspres (HexColor("#76319C"), "ERL Laluan Klia Ekspres", "Klia Ekspres"),
    KliaTransit (HexColor("#00A8A7"), "ERL Laluan Klia Transit", "Klia Transit"),
    KLMonorailLine (HexColor("#7ECE2C"), "Laluan Monorel KL", "KL Monorail Line"),
    SungaiBulohKajang (HexColor("#098137"), "MRT Laluan Sungai Buloh - Kajang", "Sungai Buloh - Kajang"),
    TerminalSkypark (HexColor("#7E6100"), "KTM Laluan Terminal Skypark", "Terminal Skypark");
}
