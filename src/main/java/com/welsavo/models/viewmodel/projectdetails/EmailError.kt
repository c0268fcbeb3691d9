/*
 * Enumerates two email error kinds, Empty and Invalid, with no further data attached.
 */
package com.welsavo.models.viewmodel.projectdetails

enum class EmailError {
  Empty, Invalid
}
