/*
 * Holds a single public string field named value and nothing else.
 */
package com.brimevan.data.bean.company;

public class ComContactPhone {
    public String value;
}
