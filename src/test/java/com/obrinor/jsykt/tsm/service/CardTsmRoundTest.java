package com.obrinor.jsykt.tsm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.jalrorex.app.henry.orginal.util.jiangsucard.Solution;
import com.obrinor.jsykt.JsyktCardEntrance;
import com.obrinor.jsykt.sdk.JsyktBaseResponse;
import com.obrinor.jsykt.sdk.JsyktCallback;
import com.obrinor.jsykt.tsm.TsmCallback;
import com.obrinor.jsykt.tsm.channel.IChannel;
import com.obrinor.jsykt.tsm.entity.general.TsmCard;
import com.obrinor.jsykt.tsm.service.ct.JsyktCtccWalletAirIssueService;
import com.obrinor.jsykt.tsm.service.cu.JsyktCuccWalletTsmOperateService;
import com.obrinor.jsykt.tsm.service.nfc.UnionNfcCardAirIssueBinder;
import com.obrinor.jsykt.tsm.service.nfc.UnionNfcCardTsmOperateService;
import com.obrinor.jsykt.utils.DataUtil;
import com.obrinor.jsykt.utils.MemberPref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The JSYKT SDK writes a card over its TSM against the stand-in server: the host logs in through
 * Solution, the card services bind, and for a recharge order the swiped NFC card (a plain one that
 * answers 9000) gets the server's rounds of APDUs until the order is booked.
 */
@RunWith(RobolectricTestRunner.class)
public class CardTsmRoundTest {

    private BackendServer server;

    @Before
    public void startServer() {
        server = BackendServer.start(0);
        System.setProperty("app.server", server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty("app.server");
        server.stop();
    }

    @Test
    public void rechargeOrderIsWrittenToTheSwipedCardInTwoRounds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Solution.Login(app, "{\"appId\":\"jalrorex-bus\",\"authCode\":\"auth-1\"}", null);
        waitFor(() -> !MemberPref.getInstance(app).getToken().isEmpty());

        // Android would hand each service's own binder to bindService; the Huawei wallet is not installed.
        shadowOf(app).declareActionUnbindable("com.huawei.nfc.action.TRANSIT_OPEN_SERVICE");
        for (Class<? extends Service> cls : new Class[]{JsyktIssueCardHandler.HUAWEI, JsyktIssueCardHandler.BT_CUCC,
                JsyktIssueCardHandler.CTCC, JsyktIssueCardHandler.NFC_CARD}) {
            Intent intent = new Intent(app, cls);
            IBinder binder = Robolectric.buildService(cls, intent).create().get().onBind(intent);
            assertTrue(cls.getSimpleName(), binder instanceof AbsNfcBinder);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), binder);
        }
        JsyktIssueCardHandler.getInstance().startNFCService(app);
        shadowOf(Looper.getMainLooper()).idle();

        // The swipe screen's way: the NFC card service is selected and the swiped card becomes its channel.
        JustGoAirIssueServiceHelper.getInstance().setServiceClazz(JsyktIssueCardHandler.NFC_CARD);
        UnionNfcCardAirIssueBinder binder = (UnionNfcCardAirIssueBinder) ServiceOperator.getInstance().getBinder(app, JsyktIssueCardHandler.NFC_CARD);
        List<String> commands = new ArrayList<>();
        ((UnionNfcCardTsmOperateService) binder.getOperateService()).setiChannel(new IChannel() {
            boolean connected;

            public void connect() {
                connected = true;
            }

            public void disconnect() {
                connected = false;
            }

            public void destory() {
                connected = false;
            }

            public boolean isConnect() {
                return connected;
            }

            public byte[] transceive(byte[] capdu) {
                commands.add(DataUtil.Byte.getHex(capdu));
                return new byte[]{(byte) 0x90, 0x00};
            }

            public String getCplc() {
                return "";
            }

            public int getType() {
                return 2;
            }
        });

        String[] outcome = new String[1];
        JsyktCardEntrance.getInstance().recharge(app, "{\"productType\":\"TR-NFC\",\"orderId\":\"JO2001\"}",
                new JsyktCallback<JsyktBaseResponse>() {
                    public void onJsyktSuccess(JsyktBaseResponse response) {
                        outcome[0] = response.getResultCd() + " " + response.getResultMsg();
                    }

                    public void onJsyktFail(String resultCd, String resultMsg) {
                        outcome[0] = resultCd + " " + resultMsg;
                    }
                });
        waitFor(() -> outcome[0] != null);

        assertEquals("0 充值成功", outcome[0]);
        // select + initialise for load of the order's 50.00 (0x1388 fen), then credit for load
        assertEquals(3, commands.size());
        assertTrue(commands.get(1), commands.get(1).startsWith("805000020B0100001388"));
        assertTrue(commands.get(2), commands.get(2).startsWith("805200000B"));
        assertEquals("900", server.state().list("jsykt.orders").get(1).get("appStatus").getAsString());
    }

    @Test
    public void swipedCardWithOneRecordIsReadWithOneSuccess() {
        // A card with one transaction: reading record 2 on answers 6A83 (no such record).
        UnionNfcCardTsmOperateService service = new UnionNfcCardTsmOperateService();
        service.setiChannel(new IChannel() {
            public void connect() {
            }

            public void disconnect() {
            }

            public void destory() {
            }

            public boolean isConnect() {
                return true;
            }

            public byte[] transceive(byte[] capdu) {
                String c = DataUtil.Byte.getHex(capdu);
                String r = c.startsWith("00A404") ? "9F0C00" + "0".repeat(60)
                        : c.equals("00B0950000") ? "0102030405060708090A32020000001234567890" + "0".repeat(16)
                        : c.equals("805C000204") ? "0000073A"
                        : c.equals("00B201C417") ? "0001000000000000640200000000000020240101120000" : "";
                return DataUtil.Byte.hex2byte(r + (r.isEmpty() ? "6A83" : "9000"));
            }

            public String getCplc() {
                return "";
            }

            public int getType() {
                return 2;
            }
        });
        List<String> results = new ArrayList<>();
        service.readCardInfo(new TsmCallback<TsmCard>() {
            public void onTsmOperateSuccess(TsmCard card) {
                results.add(card.getBalance() + " " + card.getCardRecords().size());
            }

            public void onTsmOperateFail(String code, String msg) {
                results.add("fail " + code);
            }
        }, "");
        assertEquals("[18.50 1]", results.toString());
    }

    @Test
    public void seidReadWithoutABluetoothCardFails() {
        // No bluetooth card reader is connected, so no secure-element channel opens.
        String[] outcome = new String[1];
        new JsyktCuccWalletTsmOperateService().getSEID(new TsmCallback<String>() {
            public void onTsmOperateSuccess(String seid) {
                outcome[0] = seid;
            }

            public void onTsmOperateFail(String code, String msg) {
                outcome[0] = code;
            }
        });
        assertEquals("-9", outcome[0]);
    }

    @Test
    public void telecomCardServiceUnbindsWithoutTheTelecomWallet() {
        Application app = RuntimeEnvironment.getApplication();
        // Android throws when a connection that was never bound is unbound.
        shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(true);
        Intent intent = new Intent(app, JsyktCtccWalletAirIssueService.class);
        Service service = Robolectric.buildService(JsyktCtccWalletAirIssueService.class, intent).create().get();
        service.onBind(intent);
        service.onUnbind(intent);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
