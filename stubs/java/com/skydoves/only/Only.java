// Stand-in for com.skydoves.only.Only (library com.github.skydoves:only, not served here).
// Only the members the app calls: Only.init(context) and Only.Builder(name, times).onDo(action).run().
// The action runs at most `times` times per name; the count is kept in shared preferences, so it
// holds across app starts.
package com.skydoves.only;

import android.content.Context;
import android.content.SharedPreferences;

public final class Only {
  private static SharedPreferences preferences;

  private Only() {
  }

  /** Must be called once (Application.onCreate) before any Builder runs. */
  public static void init(Context context) {
    preferences = context.getApplicationContext()
        .getSharedPreferences("com.skydoves.only", Context.MODE_PRIVATE);
  }

  public static final class Builder {
    private final String name;
    private final int times;
    private Runnable onDo;

    public Builder(String name, int times) {
      this.name = name;
      this.times = times;
    }

    public Builder onDo(Runnable onDo) {
      this.onDo = onDo;
      return this;
    }

    /** Runs the action and counts it, unless it has already run `times` times under this name. */
    public void run() {
      int done = preferences.getInt(name, 0);
      if (done >= times) {
        return;
      }
      preferences.edit().putInt(name, done + 1).apply();
      if (onDo != null) {
        onDo.run();
      }
    }
  }
}
