/*
 * A greenDAO entity pairing an auto-incremented Long key with a name; the two-argument constructor
 * sets both, the empty one leaves both null.
 */
package com.syrifen.qrlib.table;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 用户
 */
@Entity
public class User {

    @Id(autoincrement = true)
    private Long id;

    private String name;

    public User(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public User() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
