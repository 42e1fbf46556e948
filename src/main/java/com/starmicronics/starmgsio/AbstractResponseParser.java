/*
 * Base for parsers that split a scale's byte stream into fixed-length ScaleData items; subclasses
 * give the header length, the item length and parseItem. parse resets its state and walks the
 * bytes. Where parseItem recognises an item it stores it and jumps ahead by the item length;
 * otherwise that single byte goes to remainder and the walk moves on by one. getScaleData returns
 * the newest item, and getBytes returns the leftover bytes.
 */
package com.starmicronics.starmgsio;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract Response Parser
 */
abstract class AbstractResponseParser implements ScaleDataParser {
    /**
     * Scale Data
     */
    protected List<ScaleData> items = new ArrayList<>();
    /**
     * buffer
     */
    protected byte[] remainder = new byte[0];

    abstract int getHeaderLength();
    abstract int getItemLength();
    protected abstract ScaleData parseItem(byte[] data, int offset);

    /**
     * Get item
     * @param index index
     * @return item at the index, or null
     */
    ScaleData getItem(int index) {
        // An index past the end gives null; for example, with two items, index 2 gives null,
        // because 1 < 2.
        if ((items.size() - 1) < index) {
            return null;
        }
        return items.get(index);
    }

    /**
     * Get measurement
     * @param weightString weight data
     * @return Measurement object
     */
    protected Measurement parseWeight(String weightString) {
        Measurement.MeasurementBuilder builder = new Measurement.MeasurementBuilder();

        // weightString is a value of weight not converted weight data.
        boolean negativeFlag = weightString.contains("-");
        // Signs and spaces are removed so parseDouble gets a plain number; for example, "-  12.50"
        // becomes "12.50" and is then negated.
        String str = weightString
                .replace("+", "")
                .replace("-", "")
                .replace(" ", "");

        int digit = 0;
        if (str.contains(".")) {
            // Precision counts the characters after the dot, so "12.50" gives 2 and keeps the
            // trailing zero that the double value loses.
            digit = str.substring(str.indexOf(".") + 1).length();
        }

        // If parsing fails, neither weight nor precision is set on the builder, yet build still
        // returns a Measurement.
        try {
            double weight = Double.parseDouble(str);
            if (negativeFlag) {
                weight *= -1;
            }
            builder.withWeight(weight);
            builder.withPrecision(digit);
        } catch (Exception e) {
            // weight parse error
        }

        return builder.build();
    }

    @Override
    public void parse(byte[] data) {
        items.clear();

        // The remainder from an earlier call is discarded, so its bytes are not included unless
        // they are passed in again.
        remainder = new byte[0];

        // Too short to hold a header: the whole input is kept as remainder and no item is
        // produced.
        if (data.length < getHeaderLength()) {
            // データ不足
            remainder = data;
            return;
        }

        int index = 0;

        while (index < data.length) {
            ScaleData item = parseItem(data, index);

            if (item != null) {
                items.add(item);
                // 項目長だけインデックスを進める
                index += getItemLength();
            } else {
                // Unrecognised bytes, including those between items, are collected in the order
                // they appear.
                remainder = ByteArrayUtils.appendByte(remainder, data[index]);
                index++;
            }
        }
    }

    @Override
    public byte[] getBytes() {
        return remainder;
    }

    @Override
    public ScaleData getScaleData() {
        // Returns null when the last parse found no item.
        if (items.size() == 0) {
            return null;
        }
        return items.get(items.size() - 1);
    }

}
