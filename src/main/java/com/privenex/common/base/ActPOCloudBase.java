package com.privenex.common.base;

import android.support.v7.app.AppCompatActivity;

/**
 * The AppCompat activity that the service's screens are built on, beneath the log-recording
 * ActPoAppCompatBase.
 */
public class ActPOCloudBase extends AppCompatActivity {
}
