// Stand-in for EasyUpiPayment's PaymentApp (see EasyUpiPayment): the UPI apps and their packages.
package dev.shreyaspatil.easyupipayment.model;

public enum PaymentApp {
    GOOGLE_PAY("com.google.android.apps.nbu.paisa.user"),
    PHONE_PE("com.phonepe.app"),
    PAYTM("net.one97.paytm"),
    AMAZON_PAY("in.amazon.mShop.android.shopping");

    private final String packageName;

    PaymentApp(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
