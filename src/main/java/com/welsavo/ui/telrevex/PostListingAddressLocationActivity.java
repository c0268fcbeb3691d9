/*
 * Reuses PostListingSearchActivity unchanged under this package's class name.
 */
package com.welsavo.ui.telrevex;

import telrevex.PostListingSearchActivity;

public class PostListingAddressLocationActivity extends PostListingSearchActivity {
}
