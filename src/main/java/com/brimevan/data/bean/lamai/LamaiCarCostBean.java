/*
 * A car name and cost text pair, filled in by its one constructor.
 */
package com.brimevan.data.bean.lamai;

public class LamaiCarCostBean {
    public String carName;
    public String carCost;

    public LamaiCarCostBean(String carName,String carCost){
        this.carName = carName;
        this.carCost = carCost;
    }
}
