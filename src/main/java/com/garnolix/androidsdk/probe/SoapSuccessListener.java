/*
 * Handles one successful WAN counter answer of a WanSoapTask. It finds the counter element by
 * regex, routes the value to the report according to the action, and continues the request chain.
 */
package com.garnolix.androidsdk.probe;

import com.android.volley.Response;
import com.garnolix.androidsdk.helpers.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the counter out of one WANCommonInterfaceConfig answer (GetTotalBytesSent answers with
 * NewTotalBytesSent, and so on), puts it into the report and sends the next request. The byte
 * counters keep the uptime stamped when their request was sent.
 */
class SoapSuccessListener implements Response.Listener<String> {
    final WanSoapTask task;
    final String action;

    SoapSuccessListener(WanSoapTask task, String action) {
        this.task = task;
        this.action = action;
    }

    @Override
    public void onResponse(String response) {
        // Drops the "Get" prefix, so "GetTotalBytesSent" gives "NewTotalBytesSent".
        String element = "New" + action.substring(3);
        // Accepts any namespace prefix and attributes and trims whitespace, so
        // "<u:NewTotalBytesSent>1234</u:NewTotalBytesSent>" yields 1234. Only the first match
        // counts.
        Matcher m = Pattern.compile("<(?:\\w+:)?" + element + "[^>]*>\\s*(\\d+)\\s*<").matcher(response);
        if (m.find()) {
            long value = Long.parseLong(m.group(1));
            if (action.equalsIgnoreCase("GetTotalBytesSent")) {
                task.getReport().setWanBytesSent(value, task.getReport().getWanBytesSentUptime());
            } else if (action.equalsIgnoreCase("GetTotalBytesReceived")) {
                task.getReport().setWanBytesReceived(value, task.getReport().getWanBytesReceivedUptime());
            } else if (action.equalsIgnoreCase("GetTotalPacketsSent")) {
                task.getReport().putResult("wanPacketsSent", value);
            } else {
                task.getReport().putResult("wanPacketsReceived", value);
            }
        } else {
            Logger.log("WANSOAPTask", "No " + element + " in the answer");
        }
        // Called whether or not a counter was found, so one bad answer does not stall the chain.
        task.performNextRequest();
    }
}
