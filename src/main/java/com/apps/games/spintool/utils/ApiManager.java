/*
 * Fetches the spin, coin and social lists from the backend with Volley GET requests and hands each
 * raw response string to a caller-supplied handler. Each fetch shows a blocking progress dialog,
 * adds its request to a single lazily created queue, and dismisses the dialog in whichever
 * listener fires before calling the handler. AppManager sends its requests through the same queue.
 */
package com.apps.games.spintool.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public class ApiManager {

    /**
     * A shared instance that callers can use instead of constructing their own; it keeps the
     * progressDialog of the most recent call.
     */
    public static ApiManager ApiManager_2 = new ApiManager();
    /**
     * Set by each fetch and read by that fetch's listeners when the response arrives.
     */
    private ProgressDialog progressDialog;
    /**
     * One queue, on the application context, for every request the app makes (AppManager's too).
     */
    private static RequestQueue requestQueue;

    /**
     * Creates the queue on first use and returns the same queue afterwards. It is built on the
     * application context, so it does not depend on the lifetime of the Context that is passed in.
     */
    static RequestQueue queue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * For each request, Volley calls exactly one of these on the main thread, after the dialog has
     * been dismissed.
     */
    public interface ResponseHandler {
        void response(String response);
        void failure(VolleyError volleyError);
    }

    public ApiManager() {
    }

    /**
     * Requests the backend base address plus "spins/" and passes the body through unparsed; any
     * parsing is left to the handler.
     */
    public void stGetSpin(final Context context, final ResponseHandler responseHandler) {

        progressDialog = showDialog(context);

        // The request keeps running after this method returns.
        RequestQueue requestQueue = queue(context);
        String spinUrl = Constant.stBackendUrl() + "spins/";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, spinUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog(progressDialog);
                responseHandler.response(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog(progressDialog);
                responseHandler.failure(error);
            }
        });
        requestQueue.add(stringRequest);
    }

    /**
     * Same flow as stGetSpin, but requests the "coins/" path.
     */
    public void stGetCoin(final Context context, final ResponseHandler responseHandler) {

        progressDialog = showDialog(context);

        RequestQueue requestQueue = queue(context);
        String coinUrl = Constant.stBackendUrl() + "coins/";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, coinUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog(progressDialog);
                responseHandler.response(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog(progressDialog);
                responseHandler.failure(error);
            }
        });
        requestQueue.add(stringRequest);
    }

    /**
     * Same flow as stGetSpin, but requests the "social/" path.
     */
    public void stGetSocial(final Context context, final ResponseHandler responseHandler) {

        progressDialog = showDialog(context);

        RequestQueue requestQueue = queue(context);
        String socialUrl = Constant.stBackendUrl() + "social/";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, socialUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog(progressDialog);
                responseHandler.response(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog(progressDialog);
                responseHandler.failure(error);
            }
        });
        requestQueue.add(stringRequest);
    }

    /**
     * The dialog cannot be cancelled by the user, so it stays on screen until one of the request
     * listeners dismisses it. The context must be able to show a dialog, such as an Activity.
     */
    private ProgressDialog showDialog(Context context) {

        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("Please Wait");
        progressDialog.setMessage("Loading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    private void dismissDialog(ProgressDialog progressDialog) {
        progressDialog.dismiss();
    }
}
