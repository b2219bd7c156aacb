/*
 * When a mapping list arrives, stores it on the entry and then passes the task and the entry to
 * UpnpDeviceTask.onMappingsListed, so that method sees the new list.
 */
package com.garnolix.androidsdk.probe;

import com.garnolix.androidsdk.GarnoLixCallback;

import java.util.List;

class ListResponseCallback extends GarnoLixCallback<List<Integer>> {
    final UpnpDeviceTask task;
    final UpnpDeviceTask.Entry entry;

    ListResponseCallback(UpnpDeviceTask upnpDeviceTask, UpnpDeviceTask.Entry entry) {
        this.task = upnpDeviceTask;
        this.entry = entry;
    }

    @Override
    public void onResponse(List<Integer> mappings) {

        this.entry.mappings = mappings;
        UpnpDeviceTask.onMappingsListed(task, this.entry);
    }
}
