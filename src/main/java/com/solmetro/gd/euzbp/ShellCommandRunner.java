/*
 * Runs one command through a separate OS process and returns the first line it prints. query
 * starts a process from a command string stored in UserPreferences, writes the caller's text to
 * its standard input, reads one output line and waits for the process to exit. closeQuietly then
 * releases the writer, the reader and all three process streams. Errors are logged and never
 * rethrown, so the caller sees null or the line read so far.
 */
package com.solmetro.gd.euzbp;

import com.garrobex.dynamics.ndkproxy.utils.UserPreferences;
import com.solmetro.gd.ndkproxy.GDLog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/*
 Encapsulates commands execution in new OS process
 */
public class ShellCommandRunner {

    private static ShellCommandRunner instance;

    private ShellCommandRunner() {
    }

    public static ShellCommandRunner getInstance() {
        if(instance == null) {
           instance = new ShellCommandRunner();
        }
        return instance;
    }

    /*
    Action : Writes specified command to a new process and returns the first line of its output
    Param  : Command to execute
    Return : first line of output of command, or null
     */

    public String query(String cmd) {
        Runtime runtime = Runtime.getRuntime();
        BufferedWriter writer = null;
        BufferedReader reader = null;
        String cmdOutput = null;
        Process proc = null;

        try {
            // The launched program comes from a stored device value, not from cmd. cmd is only fed
            // to the process's input.
            proc = runtime.exec(UserPreferences.getDeviceValue("ThBVVTk8sBlXAHL5BboH6Q=="));
            writer = new BufferedWriter(new OutputStreamWriter(proc.getOutputStream()));
            reader = new BufferedReader(new InputStreamReader(proc.getInputStream()));

            writer.write(cmd);
            writer.flush();
            // readLine blocks until the process prints a full line or closes its output. A null
            // result means it printed nothing.
            cmdOutput = reader.readLine();
            // If this wait is interrupted, the line already read is still returned.
            proc.waitFor();

        } catch (IOException e) {
            GDLog.DBGPRINTF(13,"CustomResourceLoader Error A" +e.toString()+"\n");
        } catch (InterruptedException e) {
            GDLog.DBGPRINTF(13,"CustomResourceLoader Error B" +e.toString()+"\n");
        } finally {
            closeQuietly("BufferedWriter", writer);
            closeQuietly("BufferedReader", reader);

            if (proc != null) {
                closeQuietly("InputStream", proc.getInputStream());
                closeQuietly("OutputStream", proc.getOutputStream());
                closeQuietly("ErrorStream", proc.getErrorStream());
            } else if (proc != null) {
                proc.destroy();
            }
        }

        return cmdOutput;
    }

    /**
     * An exception is logged with name and swallowed. Any remaining objects in that same call are
     * skipped, because the loop sits inside the try.
     */
    private void closeQuietly(String name, Closeable... objects) {
        if (objects == null) {
            return;
        }

        try {
            for (Closeable object : objects) {
                if (object != null) {
                    object.close();
                }
            }
        } catch (Exception e) {
            GDLog.DBGPRINTF(13,"CustomResourceLoader Error C" + name + e.toString()+"\n");
        }

    }
}
