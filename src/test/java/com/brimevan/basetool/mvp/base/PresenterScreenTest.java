package com.brimevan.basetool.mvp.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brimevan.basetool.R;
import com.brimevan.basetool.mvp.BasePresenter;
import com.brimevan.basetool.mvp.BaseView;
import com.brimevan.basetool.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * A PresenterActivity and a PresenterFragment (test-only screens) show their content under the
 * head, with title, back button, loading view and disPlay messages.
 */
@RunWith(RobolectricTestRunner.class)
public class PresenterScreenTest {

    public static class TestPresenter extends BasePresenter<BaseView> {
        public TestPresenter(BaseView view, Context context) {
            super(view, context);
        }
    }

    /** makes its presenter through g(), as half of the screens do */
    public static class TestActivity extends PresenterActivity<TestPresenter> {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(android.R.layout.simple_list_item_1);
            showTitle("订单提交成功");
            showBackButton();
        }

        @Override
        protected TestPresenter g() {
            return new TestPresenter(this, this);
        }
    }

    /** makes its presenter through createPresenter() */
    public static class TestFragment extends PresenterFragment<TestPresenter> {
        boolean backClicked;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            super.onCreateView(inflater, container, savedInstanceState);
            View rootView = setContentView(inflater.inflate(android.R.layout.simple_list_item_1, container, false));
            m();
            showTitle("我的");
            showBackButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backClicked = true;
                }
            });
            return rootView;
        }

        @Override
        protected TestPresenter createPresenter() {
            return new TestPresenter(this, getActivity());
        }
    }

    @Test
    public void activityHasHeadLoadingAndMessages() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();

        assertNotNull(activity.m);
        assertSame(activity.m, activity.presenter);
        assertSame(activity.m, activity.mPresenter);
        assertNotNull(activity.findViewById(android.R.id.text1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.basetool_head).getVisibility());
        assertEquals("订单提交成功", ((TextView) activity.findViewById(R.id.basetool_head_title)).getText().toString());

        View loading = activity.findViewById(R.id.basetool_loading);
        assertEquals(View.GONE, loading.getVisibility());
        activity.m.showLoading();
        assertEquals(View.VISIBLE, loading.getVisibility());
        activity.m.hideLoading();
        assertEquals(View.GONE, loading.getVisibility());

        activity.disPlay("修改成功");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        View back = activity.findViewById(R.id.basetool_head_back);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fragmentHasHeadLoadingAndMessages() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TestFragment fragment = new TestFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();

        assertSame(host, fragment.mActivity);
        assertSame(fragment.e, fragment.presenter);
        assertSame(fragment.e, fragment.mPresenter);
        assertNotNull(root.findViewById(android.R.id.text1));
        assertEquals("我的", ((TextView) root.findViewById(R.id.basetool_head_title)).getText().toString());
        root.findViewById(R.id.basetool_head_back).performClick();
        assertTrue(fragment.backClicked);

        fragment.e.showLoading();
        assertEquals(View.VISIBLE, root.findViewById(R.id.basetool_loading).getVisibility());
        fragment.hideLoading();
        assertEquals(View.GONE, root.findViewById(R.id.basetool_loading).getVisibility());
        fragment.disPlay("暂无数据");
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tokenInvalidLogsOutAndOpensLogin() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        SpUtils.login(activity, "token", "13800000000", "nonce");
        assertTrue(SpUtils.isLogin(activity));

        activity.tokenInvalid();

        assertFalse(SpUtils.isLogin(activity));
        assertEquals("", SpUtils.getCache(activity, "phone"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.jalrorex.app.customBus.activity.home.LoginActivity", next.getComponent().getClassName());
    }
}
