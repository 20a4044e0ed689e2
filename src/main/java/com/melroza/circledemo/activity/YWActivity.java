package com.melroza.circledemo.activity;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the circle's screens: a FragmentActivity (the app's theme has no action bar), so
 * Glide.with(...) ties image loading to the screen's life.
 */
public class YWActivity extends FragmentActivity {
}
