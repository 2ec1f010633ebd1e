package com.galrevex.android.cls;

/**
 * The Firestore document admin/adminData. Its fields are mapped by these property names, so the
 * spelling of whtatsappChannelUrl must match the document.
 */
public class AdminData {

    private String whtatsappChannelUrl;
    private String barcodeImage;
    private String barcodeMsg;
    private String razorpayKey;

    /**
     * Firestore needs this no-argument constructor to create the object before it fills the fields
     * from the document.
     */
    public AdminData() {
    }

    public String getWhtatsappChannelUrl() {
        return whtatsappChannelUrl;
    }

    public String getBarcodeImage() {
        return barcodeImage;
    }

    public String getBarcodeMsg() {
        return barcodeMsg;
    }

    public String getRazorpayKey() {
        return razorpayKey;
    }
}
