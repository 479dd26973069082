package app.data

/**
 * The DAOs' type-converter holder. The one conversion they need (referees, a List<String> kept as
 * a JSON text column) is written out inline in UserEntityDao, so it has no members.
 */
class Converters
