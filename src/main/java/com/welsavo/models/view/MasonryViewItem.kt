/*
 * Abstract base forcing each masonry entry to supply nullable width, height and weight.
 */
package com.welsavo.models.view

abstract class MasonryViewItem {

    abstract var width: Int?

    abstract var height: Int?

    abstract var weight: Float?
}
