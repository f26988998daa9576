/*
 * Starts su or sh, writes the command and then an exit line to its standard input, drains stdout
 * and then stderr, and only then waits for the exit code. Any exception becomes code -1 with the
 * exception message as errorMsg, and the process is destroyed on every path.
 */
package com.hz.lib.xutil.common;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;

/** Runs a shell command (optionally through su) and collects its exit code and output. */
public final class ShellUtils {
    private ShellUtils() {
    }

    public static final class CommandResult {
        public final int code;
        public final String successMsg;
        public final String errorMsg;

        CommandResult(int code, String successMsg, String errorMsg) {
            this.code = code;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }
    }

    public static CommandResult commandRun(String command, boolean isRoot) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            DataOutputStream os = new DataOutputStream(process.getOutputStream());
            os.write(command.getBytes("UTF-8"));
            // The trailing exit ends the shell once the command finishes, so readLine on its
            // output reaches end of stream instead of waiting for more input.
            os.writeBytes("\nexit\n");
            os.flush();
            String out = read(new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8")));
            String err = read(new BufferedReader(new InputStreamReader(process.getErrorStream(), "UTF-8")));
            int code = process.waitFor();
            return new CommandResult(code, out, err);
        } catch (Exception e) {
            return new CommandResult(-1, "", String.valueOf(e.getMessage()));
        } finally {
            if (process != null) process.destroy();
        }
    }

    private static String read(BufferedReader reader) throws java.io.IOException {
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            // Lines are joined with '\n' and no trailing newline is kept, so output "a\nb\n" comes
            // back as "a\nb", and no output gives "".
            if (sb.length() > 0) sb.append('\n');
            sb.append(line);
        }
        return sb.toString();
    }
}
