/*
 * Pairs a selection string with its argument values; either may be null.
 */
package query

class WhereClause(
  val selection: String?,
  val selectionArgs: Array<String>?,
)
