/*
 * Pairs an integer command code with the PartInfo it applies to, with shared constants for the
 * codes and a readable toString.
 */
package edu.byu.cs.ncl.dogma3.client.data;

public class Command {

    public static void main(String[] args) {
    }

    /**
     * The code values that toString turns into words: 0 is stop, 1 is start, 2 is pause, 3 is
     * continue. check_in is -1.
     */
    public static Integer stop = new Integer(0);
    public static Integer start = new Integer(1);
    public static Integer pause = new Integer(2);
    public static Integer cont = new Integer(3);
    public static Integer check_in = new Integer(-1);


    private Integer command = null;
    private PartInfo part = null;

    public Command(){

    }

    public Command(Integer command, PartInfo part){
        this.command = command;
        this.part = part;
    }

    public Integer getCommand() {
        return command;
    }

    public void setCommand(Integer command) {
        this.command = command;
    }

    public PartInfo getPart() {
        return part;
    }

    public void setPart(PartInfo part) {
        this.part = part;
    }

    public String toString(){
        StringBuffer out = new StringBuffer();
        out.append("Command: ");
        // A null command leaves just "Command: ", and check_in (-1) takes the default branch and
        // prints "Unknown: -1".
        if(command != null){
            switch(command.intValue()){
                case 0:
                    out.append("stop"); break;
                case 1:
                    out.append("start"); break;
                case 2:
                    out.append("pause"); break;
                case 3:
                    out.append("continue"); break;
                default:
                    out.append("Unknown: " + command);
            }
        }
        if(part != null){
            out.append(" " + part.toString());
        }
        return out.toString();
    }
}
