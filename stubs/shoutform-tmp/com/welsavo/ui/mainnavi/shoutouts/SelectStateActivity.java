package com.welsavo.ui.mainnavi.shoutouts; // TEMPORARY dev stand-in (helper shoutform), deleted before report
public class SelectStateActivity extends android.app.Activity {}
