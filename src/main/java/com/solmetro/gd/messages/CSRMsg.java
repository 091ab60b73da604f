/*
 * Holds a delegate app ID, CSR, UPN and token in public fields, and its toString shows only the
 * class name.
 */
package com.solmetro.gd.messages;

public class CSRMsg {
    public String _delegateAppId = null;
    public String _token = null;
    public String _csr = null;
    public String _upn = null;

    /**
     * Arguments come in the order csr, upn, then token, which differs from the field order.
     */
    public CSRMsg(String delegateAppId, String csr, String upn, String token) {
        _delegateAppId = delegateAppId;
        _csr = csr;
        _upn = upn;
        _token = token;
    }

    @Override
    public String toString() {
        return "CSRMsg";
    }
}
