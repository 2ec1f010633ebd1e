// Stand-in for EasyUpiPayment's TransactionStatus (see EasyUpiPayment).
package dev.shreyaspatil.easyupipayment.model;

public enum TransactionStatus { SUCCESS, FAILURE, SUBMITTED }
