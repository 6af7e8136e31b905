package common.app.core.base;

/**
 * presenter 基类（验证码登录一类页面）：在 attachView 与 detachView 之间持有页面，之后 view 为 null。
 */
public class SmsCodeSender<V extends BaseView> {

    public V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }
}
