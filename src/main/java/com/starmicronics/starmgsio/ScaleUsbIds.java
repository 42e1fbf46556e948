package com.starmicronics.starmgsio;

/**
 * USB ids of the scales the USB scanner and connection look for.
 */
class ScaleUsbIds {
    private ScaleUsbIds() {
    }

    /**
     * The USB vendor id assigned to Star Micronics.
     */
    static final int VENDOR_ID = 0x0519;

    /**
     * Product ids of the vendor's scales. None is known here, so no USB device is taken for a
     * scale until its id is listed.
     */
    static final int[] PRODUCT_IDS = new int[]{};

    /**
     * Further product ids that are also taken for scales.
     */
    static final int[] OTHER_PRODUCT_IDS = new int[]{};
}
