package common.app.core.base;

/**
 * 页面：BaseActivity 实现它，presenter 在 attachView 与 detachView 之间持有它。
 */
public interface BaseView {
}
