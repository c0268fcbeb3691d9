// PROBE (helper "models2"): a temporary stand-in, only to check that util2/AppHelper compiles once the real class is in. Not for merging.
package com.welsavo.ui.services;
public class ServiceBookingActivity extends android.app.Activity {}
