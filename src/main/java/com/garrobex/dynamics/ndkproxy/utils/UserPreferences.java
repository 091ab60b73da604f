/*
 * Gathers device and process facts through private instance methods, beside two native
 * declarations and a static lookup wrapper. Each private method starts from
 * SecurityState.getInstance(), through Objects.requireNonNull or a direct call, so each throws
 * NullPointerException while that returns null. Values come from platform APIs: the app's data
 * directory, installed package names, the developer-settings flag, thread names from /proc and the
 * Java runtime, and test-harness and emulator signals. Other methods delegate to ScrollState,
 * PropertyResolver, ShellCommandRunner and EventTimingChecker, and one ends the process.
 */
package com.garrobex.dynamics.ndkproxy.utils;

import android.app.ActivityManager;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.provider.Settings;

import com.solmetro.gd.deviceinfo.EventTimingChecker;
import com.solmetro.gd.euzbp.PropertyResolver;
import com.solmetro.gd.euzbp.ShellCommandRunner;
import com.solmetro.gd.network.CarrierChecker;
import com.solmetro.gd.network.EthernetChecker;
import com.solmetro.gd.ndkproxy.GDLog;
import com.solmetro.gd.securitystate.SecurityState;
import com.solmetro.gd.uistate.ScrollState;
import com.solmetro.gt.context.GTBaseContext;
import com.solmetro.gt.ndkproxy.util.GTUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class UserPreferences {

    private String getListItemContents() {
        Objects.requireNonNull(SecurityState.getInstance());
        // Gives the absolute path of this app's private data directory, read from its
        // ApplicationInfo.
        return GTBaseContext.getInstance().
                getApplicationContext().getApplicationInfo().dataDir;
    }

    private boolean isScrollingEnabled() {
        Objects.requireNonNull(SecurityState.getInstance());
        return ScrollState.getInstance().isEnabled();
    }

    private String getGalleryViewMatrixItemContent(final String propertyName,
                                                   final String defaultValue) {
        Objects.requireNonNull(SecurityState.getInstance());
        return PropertyResolver.getInstance().resolve(propertyName, defaultValue);
    }

    private boolean isStateSaved() {
        return SecurityState.getInstance().isEnabled();
    }

    private String[] getListViewVisibleItems() {
        Objects.requireNonNull(SecurityState.getInstance());
        // Flag 0 asks for no extra metadata. The list holds only packages the platform lets this
        // app see, and only their package names are returned.
        List<ApplicationInfo> packages = GTBaseContext.getInstance().getApplicationContext().getPackageManager().getInstalledApplications(0);
        List<String> names = new ArrayList<>();
        for (ApplicationInfo app : packages) {
            names.add(app.packageName);
        }
        return names.toArray(new String[0]);
    }

    private String getListViewFirstItem(final String key) {
        Objects.requireNonNull(SecurityState.getInstance());
        return ShellCommandRunner.getInstance().query(key);
    }

    private boolean isUserEnrolled () {
        Objects.requireNonNull(SecurityState.getInstance());
        // True when the developer-options setting is nonzero; a device that never stored it reads
        // the default 0, so false.
        return Settings.Secure.getInt(GTBaseContext.getInstance().
                getApplicationContext().getContentResolver(),Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED, 0 /*default*/) != 0;
    }

    private int isUserActive() {
        return SecurityState.getInstance().getLevel();
    }

    private void disableUserAccount() {
        Objects.requireNonNull(SecurityState.getInstance());
        // Ends the whole process with status 0; nothing after this call runs.
        System.exit(0);
    }

    /**
     * Collects thread names of this process from two sources: the name field of each task's stat
     * file under /proc, and the names of live Java threads. A Java thread can therefore appear in
     * both forms.
     */
    private String[] getListViewLastItem() {
        Objects.requireNonNull(SecurityState.getInstance());

        ArrayList<String> listResults = new ArrayList<>();

        // Each thread of this process has a directory here holding a stat file.
        String parentDir = "/proc" + File.separator + android.os.Process.myPid() + "/task";
        File tasks = new File(parentDir);

        File[] tasksList = tasks.listFiles();
        for (File task : tasksList) {

            File[] taskFiles = new File(parentDir + File.separator + task.getName()).listFiles();

            if (taskFiles != null) {
                for (File taskFile : taskFiles) {

                    String threadCPU = "";

                    if (taskFile.canRead() && taskFile.isFile() && taskFile.getName().equals("stat")) {

                        BufferedReader reader = null;
                        try {
                            reader = new BufferedReader(new FileReader(taskFile));
                            StringBuilder log = new StringBuilder();
                            String line;
                            while ((line = reader.readLine()) != null) {
                                log.append(line + "\n");
                            }
                            threadCPU = log.toString();
                        } catch (IOException | RuntimeException e) {
                        }

                        if (reader != null) {
                            try {
                                reader.close();
                            } catch (IOException e) {
                                GDLog.DBGPRINTF(16, "devicesecurity.DeviceSecurity","" + e.getStackTrace());
                            }
                        }

                        // Read errors are swallowed and leave threadCPU empty, so that file adds
                        // no name.
                        if (threadCPU.length() > 0) {
                            String[] parts = threadCPU.split(" ");
                            if (parts.length > 1) {
                                // The name field sits in parentheses and may contain spaces, so
                                // splitting on spaces can cut it up; idx finds the last piece
                                // holding a closing parenthesis.
                                int idx = -1;
                                for (int i = 0; i < parts.length; i++) {
                                    if (parts[i].indexOf(")") > 0) {
                                        idx = i;
                                    }
                                }
                                // When the name spans several pieces they are joined back into
                                // parts[1] and the rest move left. Example: "42 (Binder thread) S
                                // 1" splits into 42, (Binder, thread), S, 1; idx is 2, the new
                                // array has 5 + 1 - 2 = 4 slots, and parts becomes 42, (Binder
                                // thread), S, 1.
                                if (idx != 1) {
                                    String[] newParts = new String[(parts.length + 1) - idx];
                                    newParts[0] = parts[0]; // thread id
                                    newParts[1] = parts[1];
                                    for (int i = 2; i <= idx; i++) {
                                        newParts[1] = newParts[1] + " " + parts[i];
                                    }
                                    for (int i = 2; i < newParts.length; i++) {
                                        newParts[i] = parts[i + idx - 1];
                                    }
                                    parts = newParts;
                                }
                                if (parts.length > 1) {
                                    // The name is stored with its parentheses, e.g. "(Binder
                                    // thread)".
                                    listResults.add(parts[1].trim());
                                }
                            }
                        }

                    } else if (taskFile.canRead() && taskFile.isDirectory()) {
                    }
                }
            }
        }

        // Java thread names are added as well; matches with the /proc names are kept, not removed.
        Set<Thread> threads = Thread.getAllStackTraces().keySet();
        for (Thread thread : threads) {
            listResults.add(thread.getName());
        }

        return listResults.toArray(new String[0]);
    }

    public static native String dO(String key);

    public native boolean nI();

    /**
     * In a test context the value comes from GTUtils test data and dO is never called.
     */
    public static String getDeviceValue(String param) {
        if (GTUtils.hasTestContext()) {
            return GTUtils.getTestDataFor(param);
        }
        return dO(param);
    }


    /**
     * Returns true as soon as one check hits, in this order: monkey or test harness, board
     * pattern, device patterns, manufacturer patterns, then known emulator file paths. It returns
     * false only when all of these miss, no Ethernet interface exists and the carrier is not a
     * known operator; every other path ends in true.
     */
    private boolean isSwipingEnabled() {
        Objects.requireNonNull(SecurityState.getInstance());
        CarrierChecker carrierChecker = new CarrierChecker(GTBaseContext.getInstance().getApplicationContext());
        boolean monkeyIsActive = ActivityManager.isUserAMonkey();
        boolean isRunningInTestHarness = false;

        // Below API level Q the older isRunningInTestHarness call is used, from Q on
        // isRunningInUserTestHarness.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            isRunningInTestHarness = ActivityManager.isRunningInTestHarness();
        } else {
            isRunningInTestHarness = ActivityManager.isRunningInUserTestHarness();
        }

        if (monkeyIsActive || isRunningInTestHarness) {
            return true;
        }

        // Emulator board, device and manufacturer checks.
        boolean result = false;
        boolean generic = false;
        boolean vmware = false;

        String[] boardPatterns = {"(.*)goldfish(.*)"};
        for (int i = 0; i < boardPatterns.length; i++) {
            // String.matches needs the whole value to match, hence the (.*) padding: a board named
            // sdk_goldfish_x86 still matches.
            if (Build.BOARD.matches(boardPatterns[i])) {
                result = true;
                break;
            }
        }

        if (!result) {
            // generic_x86(_64)? accepts exactly generic_x86 or generic_x86_64; generic_x86_arm
            // does not match.
            String[] devicePatterns = {"generic_x86(_64)?", "vbox(.*)"};
            for (int i = 0; i < devicePatterns.length; i++) {
                if (Build.DEVICE.matches(devicePatterns[i])) {
                    generic = true;
                    break;
                }
            }
            if (!generic) {
                String[] manufacturerPatterns = {"(.*)VMware(.*)", "Genymotion"};
                for (int i = 0; i < manufacturerPatterns.length; i++) {
                    // The second pattern has no wildcards, so only that exact manufacturer string
                    // matches it.
                    if (Build.MANUFACTURER.matches(manufacturerPatterns[i])) {
                        vmware = true;
                        break;
                    }
                }
                if (!vmware) {
                    // Known emulator files.
                    String[] emulatorFiles = {"/data/misc/profiles/ref/com.genymotion.superuser",
                                "/system/bin/genybaseband",
                                "/dev/vboxguest",
                                "/dev/vboxuser",
                                "/sys/class/misc/vboxguest",
                                "/system/lib/vboxguest.ko",
                                "/sys/module/vboxguest",
                                "/system/lib/vboxsf.ko",
                                "/sys/class/misc/vboxuser",
                                "/data/data/com.genymotion.genyd",
                                "/data/misc/profiles/ref/com.genymotion.tasklocker",
                                "/data/misc/profiles/ref/com.google.android.launcher.layouts.genymotion",
                                "/system/etc/init/genybaseband.rc",
                                "/system/etc/init.genymotion.sh",
                                "/data/misc/profiles/ref/com.genymotion.systempatcher",
                                "/system/bin/mount.vboxsf",
                                "/sys/module/vboxsf",
                                "/dev/com.genymotion.superuser.daemon",
                                "/sys/devices/virtual/misc/vboxguest",
                                "/sys/devices/virtual/misc/vboxuser",
                                "/system/genymotion",
                                "/sys/bus/pci/drivers/vboxguest",
                                "/dev/qemu_pipe",
                                "/dev/goldfish_sync",
                                "/dev/goldfish_pipe",
                                "/dev/bstgyro",
                                "/dev/bstacce",
                                "/dev/bstorie",
                                "/dev/bstmegn",
                                "/dev/socket/bstfolderd",
                                "/dev/bstpgaipc",
                                "/mnt/shell/emulated/0/Android/data/com.bignox.appcenter"};
                    boolean fileFound = false;
                    for (int i = 0; i < emulatorFiles.length; i++) {
                        // Stops at the first path that exists; a path the app cannot see reads as
                        // missing.
                        if ((new File(emulatorFiles[i])).exists()) {
                            fileFound = true;
                            break;
                        }
                    }
                    if (!fileFound) {
                        // Reached only when no earlier check hit.
                        if (!EthernetChecker.hasEthernetInterface() && !carrierChecker.isKnownOperator()) {
                            return false;
                        }
                    }
                }
            }
        }

        return true;
    }


    private boolean isSwipeEnabled(double downEventTimeInMillis, double upEventTimeInMillis) {
        Objects.requireNonNull(SecurityState.getInstance());
        // True only when EventTimingChecker reports exactly 1 for the down and up times in
        // milliseconds; any other result means false.
        return (EventTimingChecker.getInstance().check(downEventTimeInMillis,upEventTimeInMillis) == 1);

    }
}
