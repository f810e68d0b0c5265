package com.cyrimex.btips.common;

import androidx.appcompat.app.AppCompatActivity;

import com.cyrimex.btips.constants.Constants;

/**
 * The base of the app's screens.
 */
public class ActivityBase extends AppCompatActivity implements Constants {
}
