package com.yd.s2s.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalrorex.app.ServerTest;
import com.yd.base.pojo.YdNativePojo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The ad SDK's sliding banner: a page for each ad, its image from the ad's address. */
public class SlideBannerTest extends ServerTest {

    private List<YdNativePojo> ads(int count) {
        List<YdNativePojo> ads = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            YdNativePojo ad = new YdNativePojo() {
                @Override
                public void bindViewGroup(ViewGroup viewGroup) {
                }

                @Override
                public void bindClickViews(List<View> viewList) {
                }

                @Override
                public void render() {
                }

                @Override
                public void reportDisplay() {
                }
            };
            ad.imgUrl = server.url() + "/img/ad" + i + ".png";
            ads.add(ad);
        }
        return ads;
    }

    /** A banner given no ads (none, or an empty list) opens and shows no page. */
    @Test
    public void bannerWithoutAdsOpens() throws Exception {
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        for (List<YdNativePojo> none : Arrays.asList(null, new ArrayList<YdNativePojo>())) {
            SlideBanner banner = new SlideBanner(host.get(), none);
            host.get().setContentView(banner);
            settle(100);
            assertEquals(0, banner.getChildCount());
        }
        host.pause().stop().destroy();
    }

    /** The banner turns a page every 2 s while it is on screen; taken off, it stops; put back, it turns again. */
    @Test
    public void bannerTurnsPagesOnlyWhileOnScreen() throws Exception {
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        FrameLayout frame = new FrameLayout(host.get());
        host.get().setContentView(frame);
        SlideBanner banner = new SlideBanner(host.get(), ads(3));
        frame.addView(banner);
        int first = banner.getCurrentItem();
        waitFor(() -> banner.getCurrentItem() > first);
        frame.removeView(banner);
        int removed = banner.getCurrentItem();
        settle(4500);
        assertEquals(removed, banner.getCurrentItem());
        frame.addView(banner);
        waitFor(() -> banner.getCurrentItem() > removed);
        host.pause().stop().destroy();
    }

    /** With one or two ads, each page the pager holds (the one shown and one to each side) shows its ad's image. */
    @Test
    public void fewAdsLeaveNoPageBlank() throws Exception {
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        for (int count = 1; count <= 2; count++) {
            SlideBanner banner = new SlideBanner(host.get(), ads(count));
            host.get().setContentView(banner);
            waitFor(() -> banner.getChildCount() == 3);
            for (int i = 0; i < 3; i++) {
                ViewGroup page = (ViewGroup) banner.getChildAt(i);
                assertEquals(1, page.getChildCount());
                waitFor(() -> ((ImageView) page.getChildAt(0)).getDrawable() != null);
            }
        }
        host.pause().stop().destroy();
    }
}
