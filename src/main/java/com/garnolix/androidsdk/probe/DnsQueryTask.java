/*
 * execute starts a DnsQueryThread for this task unless the task is finished. DnsQuery records a
 * server, a name to resolve, the expected answer and the actual answers, and can serialise itself
 * to JSON.
 */
package com.garnolix.androidsdk.probe;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garnolix.androidsdk.config.ProbeConfig;
import com.garnolix.androidsdk.config.ProbeSettings;
import com.garnolix.androidsdk.tasks.BaseTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DnsQueryTask extends BaseTask {


    @NonNull
    final ProbeConfig config;

    public DnsQueryTask(@NonNull Context context, @NonNull ProbeSettings probeSettings, @NonNull ProbeConfig config) {
        super(context, probeSettings, "DNSQueryTask");

        this.config = config;
    }

    @Override
    protected void execute() {
        if(isFinished())
        {
            return;
        }


        new DnsQueryThread(this).start();
    }

    /**
     * This is a non-static inner class, so each instance needs an enclosing task, e.g. task.new
     * DnsQuery().
     */
    public class DnsQuery {

        String server;

        String urlToResolve;

        String expectedResult;

        ArrayList<String> actualResults;

        /**
         * Writes the keys server, urlToResolve, expectedResult and actualResults. If a
         * JSONException is thrown, it is printed and the partly filled object is still returned.
         * actualResults must be non-null because the loop iterates over it.
         */
        public JSONObject toJson(){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("server", this.server);
                jsonObject.put("urlToResolve", this.urlToResolve);
                jsonObject.put("expectedResult", this.expectedResult);
                JSONArray jsonArray = new JSONArray();
                for (String result: actualResults){
                    jsonArray.put(result);
                }
                jsonObject.put("actualResults",jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return jsonObject;
        }

    }
}
