// Stands in for com.bun.miitmdid.interfaces.IdSupplier of the MSA OAID SDK (miit mdid), which no
// registry serves: what the SDK found out about the device's ids.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
