/*
 * Activity that takes all its behavior from Capacitor's BridgeActivity and adds nothing.
 */
package com.selvolio.mobile;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
