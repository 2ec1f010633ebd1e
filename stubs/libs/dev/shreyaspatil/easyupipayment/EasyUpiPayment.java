// Stand-in for the EasyUpiPayment library (dev.shreyaspatil.easyupipayment), which no registry here
// serves. A billing stand-in written from the app's calls: the builder keeps the details, and
// startPayment always answers unpaid (onTransactionCancelled); nothing marks a payment paid.
package dev.shreyaspatil.easyupipayment;

import android.app.Activity;

import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener;
import dev.shreyaspatil.easyupipayment.model.PaymentApp;

public class EasyUpiPayment {

    private PaymentStatusListener listener;

    EasyUpiPayment() {
    }

    public void setPaymentStatusListener(PaymentStatusListener listener) {
        this.listener = listener;
    }

    public void startPayment() {
        if (listener != null) listener.onTransactionCancelled();
    }

    public static class Builder {

        public Builder(Activity activity) {
        }

        public Builder with(PaymentApp app) {
            return this;
        }

        public Builder setPayeeVpa(String vpa) {
            return this;
        }

        public Builder setPayeeName(String name) {
            return this;
        }

        public Builder setTransactionId(String id) {
            return this;
        }

        public Builder setTransactionRefId(String refId) {
            return this;
        }

        public Builder setDescription(String description) {
            return this;
        }

        public Builder setAmount(String amount) {
            return this;
        }

        public EasyUpiPayment build() {
            return new EasyUpiPayment();
        }
    }
}
