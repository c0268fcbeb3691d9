/*
 * Image entry for masonry layouts, adding URL and description to inherited sizing.
 */
package com.welsavo.models.view

data class MasonryImgViewItem (
    var imgURL:String,
    var desc:String,
    override var width:Int?,
    override var height:Int?,
    override var weight:Float?
): MasonryViewItem()
