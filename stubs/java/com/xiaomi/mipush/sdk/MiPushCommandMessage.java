/*
 * Stand-in for Xiaomi's push SDK (com.xiaomi.mipush.sdk), which no registry here serves: a command's result.
 */
package com.xiaomi.mipush.sdk;

import java.util.List;

public class MiPushCommandMessage {
    private String command;
    private List<String> commandArguments;
    private long resultCode;

    public MiPushCommandMessage(String command, List<String> commandArguments, long resultCode) {
        this.command = command;
        this.commandArguments = commandArguments;
        this.resultCode = resultCode;
    }

    public String getCommand() { return command; }
    public List<String> getCommandArguments() { return commandArguments; }
    public long getResultCode() { return resultCode; }

    @Override
    public String toString() {
        return "MiPushCommandMessage{command=" + command + ", arguments=" + commandArguments + ", resultCode=" + resultCode + "}";
    }
}
