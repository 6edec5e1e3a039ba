package com.syvitix.Android;

import android.app.Application;

/**
 * Base of the app's Application class.
 */
public class CrashApplication extends Application
{
}
