/*
 * Callback with a single onAgree hook for code that must run after agreement.
 */
package com.mellera.compliance.listener;

public interface ComplianceListener {
    void onAgree();
}
