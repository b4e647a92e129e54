/*
 * Stand-in for the MSA OAID SDK's callback (com.bun.supplier.IIdentifierListener; not served by a
 * registry).
 */
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
