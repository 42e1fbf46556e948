/*
 * Holds one token parsed from a scale response: a flag and optional text. ResponseItemParser tests
 * four byte patterns in order at each index. The first two patterns set the flag true and the
 * other two set it false. The first and third patterns also capture text and consume 5 bytes; the
 * others consume 1. After each match, remainder holds every byte after that item, and parse uses
 * its length to find where to continue, stepping over unmatched bytes one at a time.
 */
package com.starmicronics.starmgsio;

import java.util.ArrayList;
import java.util.List;

/**
 * ResponseItem
 */
class ResponseItem {
    private Boolean flag = false;
    private String text = null;

    String getText() {
        return text;
    }

    Boolean getFlag() {
        return flag;
    }

    /**
     * Response Item Parser
     */
    static class ResponseItemParser {
        private List<ResponseItem> items = new ArrayList<>();
        byte[] remainder = new byte[0];

        ResponseItem getLast() {
            // Returns null when nothing matched.
            if (items.size() <= 0) {
                return null;
            }

            return items.get(items.size() - 1);
        }

        ResponseItem parseItem(byte[] data, int index) {
            // An index equal to the length is let through; only indexes beyond the end or below
            // zero are refused.
            if ((index < 0) || (data.length < index)) {
                return null;
            }

            if (data.length < 1) {
                return null;
            }

            ResponseItem item = new ResponseItem();

            int itemLength = 1;
            // The order matters, because the first matching pattern wins.
            if (ByteArrayUtils.matchesAt(data, index, new byte[]{})) {
                item.flag = true;
                // The text is the 3 characters at the index, decoded with the platform's default
                // charset.
                item.text = new String(data).substring(index, index + 3);
                itemLength = 5;
            } else if (ByteArrayUtils.matchesAt(data, index, new byte[]{})) {
                item.flag = true;
            } else if (ByteArrayUtils.matchesAt(data, index, new byte[]{})) {
                item.flag = false;
                item.text = new String(data).substring(index, index + 1);
                itemLength = 5;
            } else if (ByteArrayUtils.matchesAt(data, index, new byte[]{})) {
                item.flag = false;
            } else {
                return null;
            }

            // Holds everything after the item; for example, 12 bytes with a 5-byte item at index 2
            // leave 5 bytes, starting at index 7.
            remainder = new byte[data.length - (index + itemLength)];
            System.arraycopy(data, (index + itemLength), remainder, 0, remainder.length);

            return item;
        }

        void parse(byte[] data) {
            items.clear();

            // Reset so that input with no match ends with an empty remainder.
            remainder = new byte[0];

            int index = 0;

            while (index < data.length) {
                ResponseItem item = parseItem(data, index);

                if (item != null) {
                    items.add(item);
                    // This equals index + itemLength; in the example above, 12 - 5 = 7.
                    index = data.length - remainder.length;
                } else {
                    // Skipped bytes are not stored separately; remainder still reflects the tail
                    // after the last match.
                    index++;
                }
            }
        }
    }

}
