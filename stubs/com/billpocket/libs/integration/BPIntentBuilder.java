/*
 * Stand-in for the Billpocket integration library (com.billpocket.libs.integration, not served).
 * Billpocket is a separate card-payment app; this builds the Intent that asks it for a charge or
 * a refund. The app is not installed here, so the Intent is never answered by it
 * (see BPPaymentResponse).
 */
package com.billpocket.libs.integration;

import android.content.Intent;

import java.math.BigDecimal;

public class BPIntentBuilder {
    public static final String BILLPOCKET_PACKAGE = "com.billpocket.billpocket";
    public static final String EXTRA_TRANSACTION_TYPE = "transactionType";
    public static final String EXTRA_AMOUNT = "amount";
    public static final String EXTRA_IDENTIFIER = "identifier";
    public static final String EXTRA_USER_TOKEN = "userToken";
    public static final String EXTRA_DESCRIPTION = "description";
    public static final String EXTRA_MAIL_RECIPIENT = "mailRecipient";
    public static final String EXTRA_SMS_RECIPIENT = "smsRecipient";

    private final Intent intent = new Intent();

    public BPIntentBuilder setAction(String action) {
        intent.setAction(action);
        return this;
    }

    /**
     * @param transactionType 1 charge, 2 refund
     */
    public BPIntentBuilder setTransactionType(int transactionType) {
        intent.putExtra(EXTRA_TRANSACTION_TYPE, transactionType);
        return this;
    }

    public BPIntentBuilder setAmount(BigDecimal amount) {
        intent.putExtra(EXTRA_AMOUNT, amount.toPlainString());
        return this;
    }

    public BPIntentBuilder setIdentifier(String identifier) {
        intent.putExtra(EXTRA_IDENTIFIER, identifier);
        return this;
    }

    public BPIntentBuilder setUserToken(String userToken) {
        intent.putExtra(EXTRA_USER_TOKEN, userToken);
        return this;
    }

    public BPIntentBuilder setDescription(String description) {
        intent.putExtra(EXTRA_DESCRIPTION, description);
        return this;
    }

    public BPIntentBuilder setMailRecipient(String email) {
        intent.putExtra(EXTRA_MAIL_RECIPIENT, email);
        return this;
    }

    public BPIntentBuilder setSmsRecipient(String phone) {
        intent.putExtra(EXTRA_SMS_RECIPIENT, phone);
        return this;
    }

    public Intent build() {
        intent.setPackage(BILLPOCKET_PACKAGE);
        return new Intent(intent);
    }
}
