/*
 * Two string fields with accessors; test_one is read and written through getTestOne and
 * setTestOne, so the accessor names do not match that field name.
 */
package com.jalrorex.app.entity;

public class Test {
    private String test_one;
    private String testTwo;

    public String getTestOne() {
        return test_one;
    }

    public String getTestTwo() {
        return testTwo;
    }

    public void setTestOne(String testOne) {
        this.test_one = testOne;
    }

    public void setTestTwo(String testTwo) {
        this.testTwo = testTwo;
    }
}
