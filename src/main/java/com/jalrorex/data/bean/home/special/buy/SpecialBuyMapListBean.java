package com.jalrorex.data.bean.home.special.buy;

import java.io.Serializable;
import java.util.List;

/**
 * Wraps a list of purchase-map entries. The list is null until it is assigned.
 */
public class SpecialBuyMapListBean implements Serializable {
    public List<SpecialBuyMapBean> list;
}
