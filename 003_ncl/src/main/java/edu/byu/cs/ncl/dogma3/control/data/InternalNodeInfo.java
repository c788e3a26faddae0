package edu.byu.cs.ncl.dogma3.control.data;

import edu.byu.cs.ncl.dogma3.interfaces.NodeData;

import java.sql.Timestamp;

/**
 * InternalNodeInfo contains more information than the {@link edu.byu.cs.ncl.dogma3.client.data.NodeInfo} class.
 * It adds the ID, platform and last checkin time of the Node.
 */
public class InternalNodeInfo {
	
	/**
	 * Sets every field except lastCheckin, which stays null until setLastCheckin is called.
	 */
	public InternalNodeInfo(String os, String arch, Integer cpus, Integer memory, Integer disk, String address, Integer speed, Integer id, Integer platform) {
		this.os = os;
		this.arch = arch;
		this.cpus = cpus;
		this.memory = memory;
		this.disk = disk;
		this.address = address;
		this.speed = speed;
		this.id = id;
		this.platform = platform;
	}
	
	/**
	 * Like the full constructor, but platform also stays null.
	 */
	public InternalNodeInfo(String os, String arch, Integer cpus, Integer memory, Integer disk, String address, Integer speed, Integer id) {
		this.os = os;
		this.arch = arch;
		this.cpus = cpus;
		this.memory = memory;
		this.disk = disk;
		this.address = address;
		this.speed = speed;
		this.id = id;
	}
	
	public String toString() {
		// Platform and lastCheckin are left out, so nodes that differ only in those print alike.
		return new String("{Node Info id:"+this.id+"|os:"+os+"|arch:"+arch+"|cpus:"+cpus+"|memory:"+memory+"|disk:"+disk+"|address:"+address+"|speed:"+speed+"}");
	}

	/**
	 * The OS the Node is using
	 */
	private String os = null;
	/**
	 * The architecture the Node is using
	 */
	private String arch = null;
	/**
	 * The number of CPU's found on the Node.
	 */
	private Integer cpus = null;
	/**
	 * The amount of memory on the Node.
	 */
	private Integer memory = null;
	/**
	 * The amount of disk on the Node
	 */
	private Integer disk = null;
	/**
	 * The address of the Node
	 */
	private String address = null;
	/**
	 * The speed of each cpu
	 */
	private Integer speed = null;
	/**
	 * an ID number assigned to the Node
	 */
	private Integer id = null;

	/**
	 * some other platform info
	 */
	private Integer platform = null;
	
	/**
	 * Time of the last checkin
	 */
	private Long lastCheckin = null;

	/**
	 * Creates a new InternalNodeInfo
	 * @param os
	 * @param arch
	 * @param cpus
	 * @param memory
	 * @param disk
	 * @param address
	 * @param speed
	 */
	public InternalNodeInfo(String os, String arch, Integer cpus, Integer memory, Integer disk, String address, Integer speed) {
		// id, platform and lastCheckin stay null.
		this.os = os;
		this.arch = arch;
		this.cpus = cpus;
		this.memory = memory;
		this.disk = disk;
		this.address = address;
		this.speed = speed;
	}
	
	/**
	 * Creates an empty object.
	 */
	public InternalNodeInfo() {}
	
	/**
	 * @param os
	 * @param arch
	 * @param cpus
	 * @param memory
	 * @param disk
	 * @param address
	 */
	public InternalNodeInfo(String os, String arch, Integer cpus, Integer memory, Integer disk, String address) {
		// Speed, id, platform and lastCheckin stay null.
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

	/**
	 * Only the id, platform and lastCheckin accessors are synchronized; the other fields are read
	 * and written without a lock.
	 */
	public synchronized Integer getId() {
		return id;
	}

	public synchronized void setId(Integer id) {
		this.id = id;
	}

	public synchronized Integer getPlatform() {
		return platform;
	}

	public synchronized void setPlatform(Integer platform) {
		this.platform = platform;
	}

	public synchronized Long getLastCheckin() {
		return lastCheckin;
	}

	public synchronized void setLastCheckin(Long lastCheckin) {
		this.lastCheckin = lastCheckin;
	}
	
	/**
	 * Transforms it to a NodeData object.
	 * @return NodeData object
	 */
	public NodeData toNodeData() {
		// Throws NullPointerException while lastCheckin is unset, and no constructor sets it, so
		// setLastCheckin must be called first. The value is taken as milliseconds since the epoch.
		// Memory, os and arch are not carried over.
		return new NodeData(id, address, cpus, speed, platform, disk, new Timestamp(lastCheckin.longValue()));
	}
}
