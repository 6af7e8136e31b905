/*
 * A greenDAO entity with a single auto-incremented Long key; Long rather than long lets the key
 * stay null until the database assigns one.
 */
package com.syrifen.qrlib.table;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 订单
 */
@Entity
public class OrderBean {

    @Id(autoincrement = true)
    private Long id;

    public OrderBean(Long id) {
        this.id = id;
    }

    public OrderBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
