/*
 * Holds an order's invoice as Serializable public strings: every field of LamaiInvoicePostBean
 * plus dealFlag, courierCompany and courierNum. LamaiOrderBean embeds one of these in its
 * zxClientOrderInvoice field.
 */
package com.jalrorex.data.bean.home.lamai;

import java.io.Serializable;

public class zxClientOrderInvoice implements Serializable {

    public String bankAccount;
    public String companyAddress;
    public String companyName;
    public String companyTel;
    public String courierCompany;
    public String courierNum;
    public String dealFlag;
    public String invoiceType;
    public String openAccountBank;
    public String receiptType;
    public String receiptor;
    public String receiptorAddres;
    public String receiptorTel;
    public String taxpayersNum;
}
