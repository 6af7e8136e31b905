/*
 * Serializable vehicle type id, car count and price strings.
 */
package com.brimevan.data.bean.lamai;

import java.io.Serializable;

public class PostBean  implements Serializable {
    public String carCount;
    public String price;
    public String vehicleTypeId;

}
