// Stand-in for com.github.javiersantos.appupdater.enums.UpdateFrom (AppUpdater library, not served
// here). Only the value the app uses.
package com.github.javiersantos.appupdater.enums;

public enum UpdateFrom {
    JSON
}
