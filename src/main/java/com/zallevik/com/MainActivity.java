/*
 * Android activity whose behavior comes entirely from Capacitor's BridgeActivity, adding nothing.
 */
package com.zallevik.com;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
