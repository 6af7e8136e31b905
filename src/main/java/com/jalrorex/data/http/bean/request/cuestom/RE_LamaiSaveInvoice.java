/*
 * Holds what is needed to save an invoice against an order id: amount, invoice type, company and
 * tax data, bank details and receiver contact. All of it is set by one thirteen-parameter
 * constructor, and the class has no accessors.
 */
package com.jalrorex.data.http.bean.request.cuestom;

public class RE_LamaiSaveInvoice {
    /**
     * orderId :
     * totalPrice :                       //发票金额
     * invoiceType :
     * companyName :
     * taxpayersNum :
     * companyAddress :
     * companyTel :
     * openAccountBank :
     * bankAccount :
     * receiptor :
     * receiptorTel :
     * receiptorAddres :
     * receiptType :      //1:电子邮件 2:邮寄
     */

    private String orderId;
    /**
     * A boxed Double, unlike the string fields around it, so it holds null when the caller passes
     * null, and a fractional amount such as 12.5 keeps its fraction.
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
     * Every parameter except totalPrice is a String, so the other twelve arguments must come in
     * exactly this order. A swapped pair such as companyTel and receiptorTel compiles without
     * error.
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
