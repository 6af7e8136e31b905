/*
 * Background job queued by getDeviceInfo. When the user is logged in, it calls getHttpStatus for
 * its effect and ignores the result.
 */
package com.syrifen.qrlib;

import com.syrifen.pay.MetroSession;

final class RefreshTokenTask implements Runnable
{
    @Override
    public void run()
    {
        if (MetroSession.getInstance().isLoggedIn())
        {
            MetroSession.getInstance().getHttpStatus();
        }
    }
}
