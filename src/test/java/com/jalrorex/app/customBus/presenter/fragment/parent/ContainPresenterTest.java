package com.jalrorex.app.customBus.presenter.fragment.parent;

import static org.junit.Assert.assertEquals;

import com.jalrorex.app.ServerTest;
import com.jalrorex.app.entity.HomeFavAroundRoute;
import com.jalrorex.app.event.normal.HomeFavAroundRouteEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The older home list: lines near its point asked over Volley with AES-encrypted parameters. */
public class ContainPresenterTest extends ServerTest {

    private List<HomeFavAroundRoute> around;

    @Subscribe
    public void onRoutes(HomeFavAroundRouteEvent event) {
        around = event.getAroundList();
    }

    @Test
    public void nearbyLinesComeBackThroughTheEncryptedCall() throws Exception {
        EventBus.getDefault().register(this);
        try {
            new ContainPresenter(null, RuntimeEnvironment.getApplication()).queryRouteAround();
            waitFor(() -> around != null);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // its point (观山路) is some 240 m from 无锡市民中心, where 1路 and 610路 stop
        assertEquals(2, around.size());
        assertEquals("1路", around.get(0).getLineTitle());
        assertEquals("无锡市民中心", around.get(0).getStopName());
        assertEquals("6", around.get(0).getStopSeq());
        assertEquals("610路", around.get(1).getLineTitle());
    }
}
