/*
 * Static entry point that returns the VfcRechargeApi built by RechargeFactory for the given
 * context.
 */
package com.sydeNia.Vfuchong;

import android.content.Context;

import com.sydeNia.b.RechargeFactory;

public class VFcRechargeFactory {

    /**
     *
     * @param activity 当前的Activity上下文
     */
    public static VfcRechargeApi createVfuchong(Context activity){
        return RechargeFactory.create(activity);
    }

}
