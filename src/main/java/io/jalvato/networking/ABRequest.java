/*
 * Holds an HTTP method, URL and JSON parameters, and sends them through a shared ABHttpClient on
 * an AsyncTask background thread. The result is handed to the Callback in onPostExecute, which
 * runs on the main thread. toJson and fromJson let RequestQueue persist pending requests.
 * failCount survives across repeated callAsync calls on the same object, and RequestQueue uses it
 * to limit retries.
 */
package io.jalvato.networking;

import android.os.AsyncTask;
import android.util.Log;

import io.jalvato.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is used to create HTTP request that actually being queued to Request Queue.
 *
 */
public class ABRequest {

    /**
     * One client instance serves all requests.
     */
    static ABHttpClient httpClient = new ABHttpClient();

    protected String method;
    protected String url;
    protected JSONObject param;

    /**
     * Not written by toJson, so a request restored through fromJson starts again at zero.
     */
    private int failCount;


    /**
     * Throws JSONException when method, url or param is missing.
     */
    public static ABRequest fromJson(String json) throws JSONException {
        JSONObject jobj = new JSONObject(json);
        ABRequest request = new ABRequest(jobj.getString("method"), jobj.getString("url"));
        request.param = jobj.getJSONObject("param");
        return request;
    }

    public ABRequest(String method, String url) {
        this.method = method;
        this.url = url;
        this.param = new JSONObject();
    }

    public void callAsync(final Callback callback) {
        new AsyncTask<ABRequest, Void, ABResponse>() {
            @Override
            protected ABResponse doInBackground(ABRequest... params) {
                ABRequest request = params[0];
                Logger.d("Request    => %s %s", request.getUrl(), request.param);
                ABResponse response;
                try {
                   response = httpClient.call(request);

                    Logger.d("└ Response => HTTP %d, %s", response.status, response.body);

                    if (response.isFailed()) {
                        // Counted for every status of 400 or more, before the 401 and 500 checks.
                        failCount++; // increase failure count
                        if(response.status == 401) {
                            throw new Exception("Unauthorized Error. Please reissue the app token in Dashboard.");
                        } else if (response.status == 500) {
                            throw new Exception("Internal Server Error. Retrying in minutes.");
                        }
                    }

                } catch(Exception e) {
                    Logger.e("Request failed - " + request.param.toString(), e);
                    Log.e("JalvaTo", e.getMessage(), e);
                    // Any exception, including the two thrown above, becomes status 1000 with a
                    // null body, which isFailed treats as a failure.
                    response = new ABResponse(1000);
                }
                return response;
            }

            @Override
            protected void onPostExecute(ABResponse response) {
                callback.done(ABRequest.this, response);
            }

        }.execute(this);
    }

    /**
     * Replaces the whole parameter object instead of merging into it.
     */
    public ABRequest setParameter(Param param) {
        this.param = param.toJson();
        return this;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public String getParam() {
        return param.toString();
    }

    public int getFailCount() {
        return failCount;
    }

    public interface Callback {
        void done(ABRequest request, ABResponse response);
    }

    /**
     * On any error an empty object is returned, which fromJson would reject because the keys are
     * missing.
     */
    public JSONObject toJson() {
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("method", method);
            jobj.put("url", url);
            jobj.put("param", param);
            return jobj;

        } catch (Exception e) {
            // ignore
        }

        return new JSONObject();
    }

    public String toString() {
        return this.param.toString();
    }
}
