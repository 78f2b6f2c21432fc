/*
 * Copies the resultStatus and result entries out of a payment result map; a null map leaves both
 * fields null, and so does a missing key.
 */
package com.tellalin.steel.entity;

import java.util.Map;

/**
 * Alipay's payV2 result map read into fields: resultStatus "9000" = paid.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
