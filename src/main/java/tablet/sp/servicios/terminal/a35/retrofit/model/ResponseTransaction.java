/*
 * Gson model of a transaction query reply, nested as response, then a list of Transaction, each
 * holding a date and its own list of TransactionDetail. The dialogs read only the first
 * Transaction and search its details by PAN suffix. Fields without annotations take their JSON key
 * from the Java name. Keys with spaces or leading digits are mapped through @SerializedName.
 */
package tablet.sp.servicios.terminal.a35.retrofit.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseTransaction {
    public String message;
    public Response response;

    /**
     * Wraps the list of transaction groups. The dialogs call get(0) on it, so it must hold at
     * least one group.
     */
    public class Response {
        public List<Transaction> transactions;
    }

    /**
     * Groups details under a date string, and each group carries its own detail list.
     */
    public class Transaction {
        public String date;
        public List<TransactionDetail> transactions;
    }

    /**
     * One card transaction. The dialogs show commerceName, IdTerminal, date, time, ApplicationPAN,
     * card type, scheme, bank, Amount, ISO description, authorization, reference and
     * IdTransaction.
     */
    public class TransactionDetail {
        public double visaComission;
        public double iva;
        public double latitude;
        public double longitude;
        public String processor;
        public boolean active;
        public double franchiseComission;
        public String createdAt;
        public String commerce;
        public String advisorId;
        public String transactionStatus;
        public String franchiseId;
        public String bank;
        public double fixedComission;
        public String transaction;
        public String depositStatus;
        public double PF;
        /**
         * JSON keys like "Cardholder Name" contain spaces, so the Java name differs and the
         * annotation supplies the key.
         */
        @SerializedName("Cardholder Name")
        public String CardholderName;
        public double SKP;
        @SerializedName("Points BBVA")
        public boolean PointsBBVA;
        public String reference;
        public String branchId;
        public String updatedAt;
        public double tip;
        public String scheme;
        @SerializedName("IFD Serial Number")
        public String IFD_Serial_Number;
        public String authorization;
        public double comission;
        public String bankProduct;
        public String commerceName;
        /**
         * The dialogs match this by suffix against the last four characters of ResponsePay.pan.
         */
        @SerializedName("Application PAN")
        public String ApplicationPAN;
        public String tlv;
        public double MSI;
        @SerializedName("Transaction Time")
        public String TransactionTime;
        @SerializedName("ISO CODE RESPONSE")
        public String ISO_CODE_RESPONSE;
        public String tefStatus;
        @SerializedName("ID Afiliate")
        public String IdAfiliate;
        @SerializedName("Afiliate Number")
        public String AfiliateNumber;
        @SerializedName("SIC Code")
        public String SICCode;
        @SerializedName("_id")
        public String _id;

        /**
         * The dialogs read F_37 from the first element for the affiliation label.
         */
        @SerializedName("MIT Fields")
        public List<MitFields> MIT_Fields;
        public boolean isCancelable;
        @SerializedName("ISO CODE DESCRIPTION")
        public String ISO_CODE_DESCRIPTION;
        public String tpvModel;
        /**
         * Shown through the app's df formatter.
         */
        public double Amount;
        public double processorComission;
        public String status;
        public double __v;
        @SerializedName("Transaction Date")
        public String TransactionDate;
        public double toDeposit;
        public double lklpayComission;
        public String type;
        @SerializedName("Card Type")
        public String CardType;
        @SerializedName("ID Aggregator")
        public String IdAggregator;
        @SerializedName("ID Transaction")
        public String IdTransaction;
        public String POS;
        public double deposited;
        @SerializedName("ID Terminal")
        public String IdTerminal;
    }

    /**
     * The JSON keys are bare numbers such as "37", and Java identifiers cannot start with a digit,
     * so each field gets an F_ prefix and an annotation.
     */
    public class MitFields {
        @SerializedName("37")
        public String F_37;
        @SerializedName("32")
        public String F_32;
        @SerializedName("49")
        public String F_49;
        @SerializedName("39")
        public String F_39;
        @SerializedName("41")
        public String F_41;
        @SerializedName("11")
        public String F_11;
        @SerializedName("3")
        public String F_3;
        @SerializedName("_id")
        public String _id;
    }
}
