/*
 * Gathers invoice data for one order: the order id and total, the invoice type, company tax and
 * bank details, and the receiver's name, phone and address. All are set once by the constructor.
 */
package com.brimevan.data.http.bean.request;

public class RE_LamaiSaveInvoice {

    private String orderId;

    /**
     * A boxed Double, so it can be null, unlike the primitive paging ints; unboxing a null total
     * throws NullPointerException.
     */
    private Double totalPrice;

    private String invoiceType;

    private String companyName;

    private String taxpayersNum;

    private String companyAddress;

    private String companyTel;

    private String openAccountBank;

    private String bankAccount;

    private String receiptor;

    private String receiptorTel;

    private String receiptorAddres;

    private String receiptType;

    /**
     * Takes thirteen parameters, twelve of them Strings. Check the argument order against the
     * assignments, since swapped strings still compile.
     */
    public RE_LamaiSaveInvoice(String orderId, Double totalPrice, String invoiceType, String companyName, String taxpayersNum, String companyAddress, String companyTel, String openAccountBank, String bankAccount, String receiptor, String receiptorTel, String receiptorAddres, String receiptType) {
        this.orderId = orderId;
        this.totalPrice = totalPrice;
        this.invoiceType = invoiceType;
        this.companyName = companyName;
        this.taxpayersNum = taxpayersNum;
        this.companyAddress = companyAddress;
        this.companyTel = companyTel;
        this.openAccountBank = openAccountBank;
        this.bankAccount = bankAccount;
        this.receiptor = receiptor;
        this.receiptorTel = receiptorTel;
        this.receiptorAddres = receiptorAddres;
        this.receiptType = receiptType;
    }
}
