/*
 * Sends a POST request with a fixed app code and version to the backend's "apps/" path and passes
 * the raw reply to a handler. Unlike ApiManager, it shows no progress dialog.
 */
package com.apps.games.spintool.utils;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class AppManager {

    /**
     * A shared instance that callers can use instead of constructing their own.
     */
    public static AppManager appManager = new AppManager();

    public interface ResponseHandler {
        /**
         * May throw JSONException so that handlers can parse the reply directly; the listener
         * below catches the exception and only prints it.
         */
        void response(String response) throws JSONException;

        void failure(VolleyError volleyError);
    }

    public AppManager() {
    }

    public void stPostRequest(final Context context, final ResponseHandler responseHandler) {

        // ApiManager's shared queue. No progress dialog here, unlike ApiManager.
        RequestQueue requestQueue = ApiManager.queue(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.stBackendUrl() + "apps/", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    responseHandler.response(response);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                responseHandler.failure(error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();

                // Both values are fixed strings, so the same pair is sent on every call.
                params.put("app_code", "BVST-01");
                params.put("app_version", "1.0.2");
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }
}
