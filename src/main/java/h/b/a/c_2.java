package h.b.a;

import org.greenrobot.eventbus.EventBus;

/**
 * 事件总线：c() 取实例，k(event) 发送事件，由应用的 EventBus 分发。
 */
public class c_2 {

    private static final c_2 INSTANCE = new c_2();

    public static c_2 c() {
        return INSTANCE;
    }

    public void k(Object event) {
        EventBus.getDefault().post(event);
    }
}
