/*
 * Filters directory entries down to per-CPU names of the form "cpu" followed by digits.
 */
package com.garnolix.androidsdk.probe;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * Accepts the per-CPU entries of /sys/devices/system/cpu/ ("cpu0", "cpu1", ...), not "cpufreq"
 * or "cpuidle".
 */
class CpuDirectoryFilter implements FileFilter {
    private static final Pattern CPU_NAME = Pattern.compile("cpu[0-9]+");
    final TracerouteTask task;

    CpuDirectoryFilter(TracerouteTask task) {
        this.task = task;
    }

    @Override
    public boolean accept(File file) {
        // matches() needs the whole name to fit, so "cpu12" passes while "cpufreq" and a bare
        // "cpu" fail.
        return CPU_NAME.matcher(file.getName()).matches();
    }
}
