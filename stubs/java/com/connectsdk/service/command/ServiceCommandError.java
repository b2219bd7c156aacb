// Stand-in for com.connectsdk.service.command.ServiceCommandError (Connect SDK, not served here):
// a failed command with the TV's status code (e.g. 500).
package com.connectsdk.service.command;

public class ServiceCommandError extends Error {
  private final int code;

  public ServiceCommandError(int code, String desc) {
    super(desc);
    this.code = code;
  }

  public int getCode() {
    return code;
  }
}
