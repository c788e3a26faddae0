/*
 * Serializable holder for one platform's command: os and architecture pick the platform, and
 * command is the text to run there. Every field starts null; the no-argument constructor with
 * setters and the three-argument constructor fill the same fields.
 */
package edu.byu.cs.ncl.dogma3.stubs.beans;

import java.io.Serializable;

/**
 * The command a job runs on one platform, named by operating system and architecture.
 */
public class Command implements Serializable {
    private String os = null;
    private String architecture = null;
    private String command = null;

    public Command() {
        super();
    }

    /**
     * Arguments are stored as given, null included, in the order os, architecture, command.
     */
    public Command(String os, String architecture, String command) {
        super();
        this.os = os;
        this.architecture = architecture;
        this.command = command;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getArchitecture() {
        return architecture;
    }

    public void setArchitecture(String architecture) {
        this.architecture = architecture;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }
}
