/*
 * Stand-in for the MSA OAID SDK's id holder (com.bun.supplier.IdSupplier; not served by a registry).
 */
package com.bun.supplier;

public interface IdSupplier {
    String getOAID();
}
