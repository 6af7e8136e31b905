/*
 * Serializable invoice request: company name, address and phone, taxpayer number, bank and
 * account, receiver name, phone and address, and invoice and receipt type codes, all held as
 * strings.
 */
package com.brimevan.data.bean.lamai;

import java.io.Serializable;

public class LamaiInvoicePostBean implements Serializable {

    public String companyName;
    public String receiptor;
    public String receiptorTel;
    public String receiptorAddres;
    public String taxpayersNum;
    public String invoiceType;
    public String openAccountBank;
    public String bankAccount;
    public String companyAddress;
    public String companyTel;
    public String receiptType;

}
