/*
 * Sealed subtype of GalleryTab that groups photo tabs, such as category tabs.
 */
package com.welsavo.models.viewmodel.projectdetails

sealed interface PhotoTab : GalleryTab
