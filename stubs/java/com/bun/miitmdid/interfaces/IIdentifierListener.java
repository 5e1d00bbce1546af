// Stands in for com.bun.miitmdid.interfaces.IIdentifierListener of the MSA OAID SDK (miit mdid),
// which no registry serves: the receiver of the ids that MdidSdkHelper.InitSdk looks up.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
