package com.starmicronics.starmgsio;

/**
 * A util to get Scale data
 */
public interface ScaleData {

    /**
     * Get raw string of weight data
     * @return String of weight data
     */
    String getRawString();

    /**
     * Get Status
     * @return Status {@link Status}
     */
    Status getStatus();

    /**
     * Get Weight data
     * @return weight data
     */
    double getWeight();

    /**
     * Get number of decimal places
     * @return number of decimal places
     */
    int getNumberOfDecimalPlaces();

    /**
     * Get unit
     * @return unit weight data {@link Unit}
     */
    Unit getUnit();

    /**
     * Get comparator result
     * @return comparator result {@link ComparatorResult}
     */
    ComparatorResult getComparatorResult();

    /**
     * Get weight data type
     * @return weight data type {@link DataType}
     */
    DataType getDataType();

    enum Status {
        INVALID,
        STABLE,
        UNSTABLE,
        ERROR
    }

    enum Unit {
        INVALID,
        MG,
        G,
        KG,
        CT,
        MOM,
        OZ,
        LB,
        OZT,
        DWT,
        GN,
        TLH,
        TLS,
        TLT,
        TO,
        MSG,
        BAT,
        PCS,
        PERCENT,
        COEFFICIENT;

        @Override
        public String toString() {
            switch (this) {
                case MG: return "";
                case G: return "";
                case KG: return "";
                case CT: return "";
                case MOM: return "";
                case OZ: return "";
                case LB: return "";
                case OZT: return "";
                case DWT: return "";
                case GN: return "";
                case TLH:
                case TLS:
                case TLT: return "";
                case TO: return "tola";
                case MSG: return "msg";
                case BAT: return "";
                case PCS: return "";
                case PERCENT: return "%";
                case COEFFICIENT: return "MUL";
                default: return "INVALID";
            }
        }
    }

    enum ComparatorResult {
        INVALID,
        SHORTAGE,
        OK,
        OVER
    }

    enum DataType {
        INVALID,
        NET_NOT_TARED,
        NET,
        TARE,
        PRESET_TARE,
        TOTAL,
        UNIT,
        GROSS
    }
}
