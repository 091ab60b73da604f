/*
 * Empty abstract BroadcastReceiver that the sensors' change receivers extend.
 */
package com.garrobex.security.mtd.datacollection;

import android.content.BroadcastReceiver;

abstract class ReceiverBase extends BroadcastReceiver {
}
