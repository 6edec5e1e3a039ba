/*
 * Application type the activity casts its context to; adds nothing to App.
 */
package com.syvitix.Android;

public class TdxApp extends App
{

}
