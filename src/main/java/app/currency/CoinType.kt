package app.currency

/**
 * The currency a transaction is in, by the server's currency id; shown by its name.
 */
enum class CoinType { IRT, ETH, BTC, ZIL, XCH, XCC, NONE }
