/*
 * Describes a machine: its operating system, architecture, CPU count, memory, disk, address and
 * speed. It only holds these values and renders them as one line in toString. Every field is null
 * until a constructor or setter fills it.
 */
package edu.byu.cs.ncl.dogma3.client.data;

public class NodeInfo {
    public String toString(){
        // Fields are printed in a fixed order, and any unset one appears as "null".
        return new String("Node Info os: + " + os + " | arch: " + arch + " | cpus: " + cpus + " | memory: " + memory + " | disk: " + disk + " | address: " + address + " | speed: " + speed);
    }

    private String os = null;
    private String arch = null;
    private Integer cpus = null;
    private Integer memory = null;
    private Integer disk = null;
    private String address = null;
    private Integer speed = null;


    /**
     * The full constructor; it sets all seven fields.
     */
    public NodeInfo(String os, String arch, Integer cpus, Integer memory,
            Integer disk, String address, Integer speed) {
        super();
        this.os = os;
        this.arch = arch;
        this.cpus = cpus;
        this.memory = memory;
        this.disk = disk;
        this.address = address;
        this.speed = speed;
    }

    public NodeInfo(){

    }

    /**
     * Takes the same arguments without speed, so speed stays null until setSpeed is called.
     */
    public NodeInfo(String os, String arch, Integer cpus, Integer memory,
            Integer disk, String address) {
        super();
        this.os = os;
        this.arch = arch;
        this.cpus = cpus;
        this.memory = memory;
        this.disk = disk;
        this.address = address;
    }


    public static void main(String[] args) {
    }


    public String getAddress() {
        return address;
    }


    public void setAddress(String address) {
        this.address = address;
    }


    public String getArch() {
        return arch;
    }


    public void setArch(String arch) {
        this.arch = arch;
    }


    public Integer getCpus() {
        return cpus;
    }


    public void setCpus(Integer cpus) {
        this.cpus = cpus;
    }


    public Integer getDisk() {
        return disk;
    }


    public void setDisk(Integer disk) {
        this.disk = disk;
    }


    public Integer getMemory() {
        return memory;
    }


    public void setMemory(Integer memory) {
        this.memory = memory;
    }


    public String getOs() {
        return os;
    }


    public void setOs(String os) {
        this.os = os;
    }


    public Integer getSpeed() {
        return speed;
    }


    public void setSpeed(Integer speed) {
        this.speed = speed;
    }

}
