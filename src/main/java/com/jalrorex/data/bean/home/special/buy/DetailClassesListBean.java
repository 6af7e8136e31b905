/*
 * Wraps a list of SpecialBuyBean entries in a Serializable holder.
 */
package com.jalrorex.data.bean.home.special.buy;

import java.io.Serializable;
import java.util.List;

public class DetailClassesListBean implements Serializable {
    public List<SpecialBuyBean> list;
}
