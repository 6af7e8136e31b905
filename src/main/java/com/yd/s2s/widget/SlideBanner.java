/*
 * Auto-scrolling banner that pages through native ads, each page showing an ad image downloaded
 * over HTTP. The constructor copies the ads, builds the image views and starts each image
 * download, then installs an adapter with an effectively endless count. The adapter folds each
 * position onto those views by modulo and starts far from zero, so swiping back also works. Each
 * page it builds wraps its image view in a new RelativeLayout, binds both to the ad, renders it
 * and reports its display at most once.
 */
package com.yd.s2s.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.yd.base.pojo.YdNativePojo;
import com.yd.config.http.HttpCallbackBytesListener;
import com.yd.config.http.HttpUtils;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

public class SlideBanner extends ViewPager implements ViewPager.OnPageChangeListener {

    private Context mContext;
    private List<YdNativePojo> pojoList;
    private List<ImageView> imageViewList;
    /**
     * Cleared on detach to end the auto-scroll loop; the loop sets it when it starts.
     */
    boolean isRunning = false;
    /**
     * Counts every instantiateItem call since construction; display reporting waits until it
     * reaches the number of ads.
     */
    int instantiateCount;
    private Runnable autoScroll;
    private Thread autoScrollThread;

    public SlideBanner(Context context, List<YdNativePojo> nativePojos) {
        super(context);

        mContext = context;

        initViews();
        initData(nativePojos);
        initAdapter();

        // advance to the next page every two seconds, on a thread that runs while the banner is
        // attached (onAttachedToWindow starts it, onDetachedFromWindow interrupts it)
        autoScroll = new Runnable() {
            @Override
            public void run() {
                isRunning = true;
                while (isRunning) {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        // An interrupt from onDetachedFromWindow during the sleep ends the thread
                        // here.
                        return;
                    }

                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // With such a large count the next index does not run out, so
                            // scrolling keeps going in one direction.
                            setCurrentItem(getCurrentItem() + 1);
                        }
                    });

                }

            }

        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new thread on each attach, since a Java thread that has finished cannot be started
        // again.
        autoScrollThread = new Thread(autoScroll);
        autoScrollThread.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        isRunning = false;
        // The interrupt wakes the thread out of its sleep at once instead of after up to two
        // seconds.
        autoScrollThread.interrupt();
        super.onDetachedFromWindow();
    }

    private void initData(List<YdNativePojo> nativePojos) {
        pojoList = new ArrayList<>();
        imageViewList = new ArrayList<>();

        // A null or empty list leaves pojoList empty, so the loop below makes no views and the
        // modulo is never reached.
        if (nativePojos != null && nativePojos.size() > 0) {
            pojoList.addAll(nativePojos);
        }

        // the pager holds three pages (the one shown and one to each side), each with an image view
        // of its own: one or two ads get their image views three or two times over
        int imageViews = pojoList.size() == 1 ? 3 : pojoList.size() == 2 ? 4 : pojoList.size();
        for (int i = 0; i < imageViews; i++) {
            // i modulo the ad count cycles through the ads: with 2 ads and 4 views, views 0 to 3
            // show ads 0, 1, 0, 1.
            final YdNativePojo pojo = pojoList.get(i % pojoList.size());
            final ImageView imageView = new ImageView(mContext);
            imageViewList.add(imageView);
            // Each download fills only its own ImageView; a failed one leaves that view without an
            // image.
            HttpUtils.doGet(mContext, pojo.imgUrl, new HttpCallbackBytesListener() {
                @Override
                public void onSuccess(byte[] stream) {
                    Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(stream));
                    imageView.setImageBitmap(bitmap);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                }

                @Override
                public void onError(Exception e) {

                }
            });
        }


    }

    private void initViews() {
    }

    private void initAdapter() {
        // no ad, no page: the pages' positions are taken modulo the number of ads
        if (imageViewList.isEmpty()) {
            return;
        }
        setAdapter(new MyAdapter());

        int centerItem = Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % imageViewList.size();
        // Starts at 5000000 rather than 0 so the user can also swipe backwards; with 3 views,
        // 5000000 % 3 = 2, so the first page shown uses view 2.
        setCurrentItem(5000000);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {


    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Adapter that maps the endless positions onto the reused image views and the ads they show.
     */
    class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            instantiateCount++;
            // Folds the position onto a view: with 4 views, position 5000001 maps to view 1.
            int newPosition = position % imageViewList.size();
            final ImageView imageView = imageViewList.get(newPosition);
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // The ad whose image this view holds, matching the i modulo ad count used when the
            // views were built.
            final YdNativePojo pojo = pojoList.get(newPosition % pojoList.size());
            // With 3 ads, the first two pages built are not reported; from then on each ad is
            // reported the first time its page is built, and the flag keeps it to one report.
            if (instantiateCount >= pojoList.size() && !pojo.isReportDisplay) {
                pojo.reportDisplay();
                pojo.isReportDisplay = true;
            }


            RelativeLayout relativeLayout = new RelativeLayout(mContext);
            // Image views are reused across positions, and a view that still has a parent cannot
            // be added elsewhere, so it is detached first.
            ViewGroup p = (ViewGroup) imageView.getParent();
            if (p != null) {
                p.removeView(imageView);
            }
            relativeLayout.addView(imageView);

            ViewGroup ep = (ViewGroup) relativeLayout.getParent();
            if (ep != null) {
                ep.removeView(relativeLayout);
            }

            container.addView(relativeLayout);
            // Binding follows the add to the container, with the image as the only click view.
            pojo.bindViewGroup(relativeLayout);

            List<View> views = new ArrayList<>();
            views.add(imageView);

            pojo.bindClickViews(views);

            pojo.render();

            // The returned wrapper is the object isViewFromObject compares against and destroyItem
            // removes.
            return relativeLayout;


        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            container.removeView((View) object);
        }
    }
}
