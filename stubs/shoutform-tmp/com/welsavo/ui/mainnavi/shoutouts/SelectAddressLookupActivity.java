package com.welsavo.ui.mainnavi.shoutouts; // TEMPORARY dev stand-in (helper shoutform), deleted before report
public class SelectAddressLookupActivity extends android.app.Activity {}
