/*
 * Handles the token response, but only while the holder's DetailActivity is still current. A
 * response without an error has its token and a token time stored in SuccessViewHolder's static
 * fields, and requestTranslation is then called to continue. A response with an error ends the run
 * instead: the dialog is closed, the check is toggled, the untranslated events are shown and an
 * error toast appears.
 */
package belmevo.app.holder;

import android.text.TextUtils;

import com.android.volley.Response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import belmevo.app.activities.DetailActivity;
import belmevo.app.application.ApplicationController;
import belmevo.app.bean.TokenInfo;
import belmevo.app.ui.ToastUtil;

class TranslateResponseListener implements Response.Listener {
    final SuccessViewHolder holder;
    TranslateResponseListener(SuccessViewHolder h1) {
        this.holder = h1;
    }
    public void onResponse(Object arg1) {
        handleResponse((TokenInfo) arg1);
    }
    public void handleResponse(TokenInfo respInfo) {
        if (ApplicationController.getInstance().getCurrentActivity() == ((DetailActivity) holder.context)) {
            if (TextUtils.isEmpty(respInfo.getError())) {
                String serverTime = respInfo.getServerTime();
                String localTime = respInfo.getLocalTime();
                try {
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date serverDate = df.parse(serverTime);
                    Date localDate = df.parse(localTime);
                    long serverLong = serverDate.getTime();
                    long localLong = localDate.getTime();
                    long currentTime = System.currentTimeMillis();
                    // Adds the server's offset from the reported local time to the device clock;
                    // for example, server 10:00:05 and local 10:00:00 give the current time plus
                    // 5000 ms.
                    SuccessViewHolder.lastTokenTime = serverLong - localLong + currentTime;
                    SuccessViewHolder.token = respInfo.getToken();
                    holder.requestTranslation();
                } catch (ParseException e) {
                    // A time string that does not match the pattern is rethrown unchecked, so
                    // neither requestTranslation nor the error branch runs and the dialog stays
                    // open.
                    throw new RuntimeException(e);
                }
            } else {
                holder.progressDialog.dismiss();
                holder.toggleCheck();
                holder.showEvents(false);
                ToastUtil.show(holder.context, holder.strings.getGlobalValue("__translate_dlgContent_error"), 0);
            }
        }
    }
}
