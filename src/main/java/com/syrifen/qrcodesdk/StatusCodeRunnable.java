/*
 * Maps the card status held by QrcodeLoadTask to an activity screen. Status 2 shows the closing
 * screen and 3 opens the web page. Statuses 4 to 6 show close-fail screens with fixed titles and
 * texts. Any other status shows the given message with an empty title. The status switch matches
 * ErrorUiRunnable's, but every branch ends here without checking a result code.
 */
package com.syrifen.qrcodesdk;

class StatusCodeRunnable implements Runnable {

    final QrcodeLoadTask holder;
    final String message;

    StatusCodeRunnable(QrcodeLoadTask holder, String message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void run() {
        switch (holder.status) {
            case 2: {
                holder.activity.showClosing();
                break;
            }
            case 3: {
                holder.activity.openWebPage();
                break;
            }
            case 4: {
                holder.activity.showCloseFail("电子卡冻结", "您的电子卡已被冻结，\n如需帮助，请联系客服0000-0000000");
                break;
            }
            case 5: {
                holder.activity.showCloseFail("退款中", "当前卡状态正在退款中，请耐心等待");
                break;
            }
            case 6: {
                holder.activity.showCloseFail("退卡审核失败", "可能是因为您的余额已透支，\n如需帮助，请联系客服0000-0000000");
                break;
            }
            default:
                holder.activity.showCloseFail("", message);
                break;
        }
    }

}
