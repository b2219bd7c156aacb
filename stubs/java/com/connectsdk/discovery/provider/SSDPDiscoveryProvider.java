// Stand-in for com.connectsdk.discovery.provider.SSDPDiscoveryProvider (Connect SDK, not served
// here). Real SSDP multicasts beyond this machine, so the services it "finds" come from the JVM
// system property connectsdk.devices (none when unset):
//   uuid|friendly name|service[,service...][|manufacturer[|code,code...]] ; next device ...
// service is a service ID: "DLNA", "DIAL" or "webOS TV"; manufacturer is what the services
// describe (a "Google" one is a Chromecast); codes are status codes (e.g. 500) the TV answers its
// first play requests with, one each. Example:
//   -Dconnectsdk.devices="tv-1|Living Room TV|DLNA,webOS TV|LG Electronics;cc-1|Chromecast|DIAL|Google Inc."
package com.connectsdk.discovery.provider;

import com.connectsdk.service.config.ServiceDescription;

import java.util.ArrayList;
import java.util.List;

public class SSDPDiscoveryProvider {
  public static final String DEVICES_PROPERTY = "connectsdk.devices";

  /**
   * Returns the services at once from the system property; the SDK's provider instead searches the
   * network with SSDP after start() and reports what it finds to its listeners.
   */
  public List<ServiceDescription> discover() {
    List<ServiceDescription> found = new ArrayList<>();
    for (String entry : System.getProperty(DEVICES_PROPERTY, "").split(";")) {
      String[] fields = entry.trim().split("\\|");
      if (fields.length < 3) continue;
      String manufacturer = fields.length > 3 ? fields[3].trim() : "";
      List<Integer> playErrors = new ArrayList<>();
      if (fields.length > 4) {
        for (String code : fields[4].split(",")) {
          if (!code.trim().isEmpty()) playErrors.add(Integer.parseInt(code.trim()));
        }
      }
      for (String serviceId : fields[2].split(",")) {
        found.add(new ServiceDescription(fields[0].trim(), fields[1].trim(), manufacturer,
            serviceId.trim(), playErrors));
      }
    }
    return found;
  }
}
