// TEMPORARY probe of helper "calc" (deleted before its report): lets javac run while AuthActivity.kt is unfinished.
package com.welsavo.ui;
public class AuthActivity extends androidx.appcompat.app.AppCompatActivity {}
