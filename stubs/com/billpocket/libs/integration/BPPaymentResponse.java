/*
 * Stand-in for the Billpocket integration library (com.billpocket.libs.integration, not served):
 * the answer of the Billpocket card-payment app. There is no payment app here, so every answer is
 * "not paid" (no authorization) unless a test's own call to setApproval has set one; that approval
 * answers the next parseResult only.
 */
package com.billpocket.libs.integration;

import android.content.Intent;

import java.math.BigDecimal;

public class BPPaymentResponse {
    private static BPPaymentResponse approval;

    private String authorization;
    private BigDecimal amount = BigDecimal.ZERO;
    private String aid;
    private String transactionID;
    private String dateTime;
    private String cardNumber;
    private String issuingBank;
    private String appLabel;
    private String email;
    private String phone;
    private String statusInfo = "Pago no realizado";

    private BPPaymentResponse() {
    }

    /**
     * For tests only: the next parseResult answers an approved charge with these values.
     * dateTime is "date time", separated by a space.
     */
    public static synchronized void setApproval(BigDecimal amount, String authorization, String aid, String transactionID,
                                                String dateTime, String cardNumber, String issuingBank, String appLabel) {
        BPPaymentResponse response = new BPPaymentResponse();
        response.amount = amount;
        response.authorization = authorization;
        response.aid = aid;
        response.transactionID = transactionID;
        response.dateTime = dateTime;
        response.cardNumber = cardNumber;
        response.issuingBank = issuingBank;
        response.appLabel = appLabel;
        response.statusInfo = "Aprobado";
        approval = response;
    }

    public static synchronized BPPaymentResponse parseResult(Intent data) {
        if (approval != null) {
            BPPaymentResponse response = approval;
            approval = null;
            return response;
        }
        return new BPPaymentResponse();
    }

    public String getAuthorization() {
        return authorization;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getAid() {
        return aid;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getIssuingBank() {
        return issuingBank;
    }

    public String getAppLabel() {
        return appLabel;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getStatusInfo() {
        return statusInfo;
    }
}
