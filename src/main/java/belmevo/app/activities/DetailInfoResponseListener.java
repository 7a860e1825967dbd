/*
 * Receives the tracking detail response, stops the button animation, stores the result on
 * DetailActivity and passes its code to handleLoadState. A tracking number that starts with
 * YQTRACKTEST is answered from a bundled JSON asset instead, parsed by a Gson with MultiJson
 * registered. If reading that asset fails, the network response is kept.
 */
package belmevo.app.activities;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;

import belmevo.app.application.ApplicationController;
import belmevo.app.bean.ApiResponse;
import belmevo.app.bean.MultiJson;

/**
 * 请求成功响应监听器
 */
class DetailInfoResponseListener implements Response.Listener {

    final DetailActivity activity;

    DetailInfoResponseListener(DetailActivity context) {
        activity = context;
    }

    @Override
    public void onResponse(Object o) {
        ApiResponse response = (ApiResponse) o;
        handleDetailLoaded(response);
    }

    public void handleDetailLoaded(ApiResponse response) {
        if (ApplicationController.getInstance().getCurrentActivity() == activity) {
            activity.buttonAnimator.cancel();
            if (activity.trackingNumber.startsWith("YQTRACKTEST")) { //如果请求包含测试的单号用测试页面代替
                // For "YQTRACKTESTabc" the split gives "" and "abc", so the asset read is
                // test/abc.json.
                String name = "test/" + (activity.trackingNumber.split("YQTRACKTEST"))[1] + ".json";
                try (InputStream is = activity.getResources().getAssets().open(name)) {
                    int length = is.available();
                    byte[] buffer = new byte[length];
                    is.read(buffer);
                    String result = new String(buffer, "utf-8");
                    Gson gson = new GsonBuilder().registerTypeAdapter(MultiJson.class, new MultiJson()).create();
                    response = gson.fromJson(result, ApiResponse.class);
                    activity.trackingResult = response;
                } catch (IOException e) {
                    // On an I/O failure, the network response stands in for the test data.
                    activity.trackingResult = response;
                    e.printStackTrace();
                }
            } else {
                activity.trackingResult = response;
            }
            // handleLoadState gets the stored result's code, whether that result came from the
            // network or from the asset.
            activity.handleLoadState(activity.trackingResult.getCode());
        }
    }
}
