/*
 * Lists name-field validation failures; Empty is the only case here.
 */
package com.welsavo.models.viewmodel.projectdetails

enum class NameError {
    Empty
}
