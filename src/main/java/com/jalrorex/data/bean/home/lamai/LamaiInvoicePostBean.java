/*
 * Holds invoice and receipt details as Serializable public strings, matching the fields of
 * zxClientOrderInvoice minus dealFlag and the two courier fields.
 */
package com.jalrorex.data.bean.home.lamai;

import java.io.Serializable;

public class LamaiInvoicePostBean implements Serializable {

    public String bankAccount;
    public String companyAddress;
    public String companyName;
    public String companyTel;
    public String invoiceType;
    public String openAccountBank;
    public String receiptType;
    public String receiptor;
    public String receiptorAddres;
    public String receiptorTel;
    public String taxpayersNum;
}
