/*
 * Holds no fields, so an instance carries meaning only through its class.
 */
package com.tellalin.steel.bus;

public class SupplyDemandRefreshBus {
}
