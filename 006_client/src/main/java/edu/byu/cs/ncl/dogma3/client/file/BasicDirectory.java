package edu.byu.cs.ncl.dogma3.client.file;

import edu.byu.cs.ncl.dogma3.client.file.interfaces.DogmaDirectory;
import edu.byu.cs.ncl.dogma3.client.utils.HashTools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.URI;
import java.nio.channels.FileChannel;

import org.apache.log4j.Logger;

/**
 * BasicDirectory allows for easy implementation of a directory storage system
 * in that it implements the DogmaDirectory interface for simple file storage.
 */
public class BasicDirectory
    extends File
    implements DogmaDirectory {
  /**
   * Every file operation below works on this field. It starts as this object and changes only
   * through setDirectory.
   */
  private File directory = null;
  private static Logger logger = Logger.getLogger(BasicDirectory.class);
  private HashTools hasher = new HashTools();

  public String toString(){
      return "Basic Directory: "+ this.getAbsolutePath();
  }

  public BasicDirectory(String ppath){
      super(ppath);
      directory = this;
  }
  public BasicDirectory(URI puri){super(puri); directory = this;}
  public BasicDirectory(File parent,String pchild){super(parent, pchild); directory = this;}
  public BasicDirectory(String pparent,String pchild){super(pparent, pchild); directory = this;}

  /**
   * Retrieves the directory of the object
   * @return The directory
   */
  public File getDirectory() {
    return directory;
  }

  /**
   * Sets the directory
   * @param directory The directory to set
   */
  public void setDirectory(File directory) {
    // A missing path is created first. If the path already exists as a plain file, the field is
    // left unchanged.
    if (!directory.exists())
      directory.mkdirs();
    if (!directory.isDirectory()){
        logger.error("Given file not a directory.");
        return;
    }
    this.directory = directory;
  }

  /**
   * Gets a file from the directory with the give name
   * @param name name of file
   * @return the file
   */
  public DogmaFile getFile(String name) {
    // The filter matches only this exact name in this directory, so the result has at most one
    // entry. Zero matches returns null.
    String[] files = directory.list(new FileFilter(directory==null?this:directory, name));
    if (files.length == 1){
        DogmaFile file = new DogmaFile(directory,files[0]);
        // The hash is recomputed on every lookup, so each call reads the whole file.
        file.setHash(hasher.md5(file));
        return file;
    }
    return null;
  }

  /**
   * Creates a file with the given name in the directory
   * @param name name of file to create
   * @return the File object
   */
  public DogmaFile createFile(String name) {
    DogmaFile file = new DogmaFile(directory, name);
    try {
      // createNewFile returns false for a file that already exists. The existing file is then
      // returned as is, not emptied.
      file.createNewFile();
    }
    catch (IOException ex) {
      logger.error("IO Exception",ex);
      return null;
    }
    return file;
  }

  /**
   * Adds a file to the directory
   * @param file file to add
   */
  public void addFile(File file) {
    // A source that does not exist is ignored without logging.
    if (!file.exists()){
        return;
    }

    // A file already in this directory is not copied. A file with the same name in another
    // directory overwrites the copy here, because FileOutputStream truncates it.
    if (!file.getParentFile().equals(directory)) {
      File out = new File(directory, file.getName());
      try {
          FileChannel sourceChannel = new FileInputStream(file).getChannel();
          try {
              FileChannel destinationChannel = new FileOutputStream(out).getChannel();
              try {
                  sourceChannel.transferTo(0, sourceChannel.size(),
                                           destinationChannel);
              }
              finally {
                  destinationChannel.close();
              }
          }
          finally {
              sourceChannel.close();
          }
      }
      catch (FileNotFoundException ex) {
          logger.error("File Not Found",ex);
      }
      catch (IOException ex) {
        logger.error("IO Exception",ex);
      }
    }
  }

  /**
   * Deletes a file from the directory
   * @param name name to delete
   */
  public void deleteFile(String name) {
    // Only exact name matches are removed. A failed delete is not reported.
    File[] files = directory.listFiles(new FileFilter(directory, name));
    for (int x = 0; x < files.length; x++)
      files[x].delete();
  }

  /**
   * Returns an array of all files in the directory
   * @return an array of files contained in the directory
   */
  public DogmaFile[] getFiles() {
    // The first pass counts plain files to size the array, and the second pass fills it.
    // Subdirectories are left out, and every file gets an MD5 hash.
    File[] files = directory.listFiles();
    int count = 0;
    for (int x = 0; x < files.length; x++)
      if (!files[x].isDirectory())
          count++;
    DogmaFile[] dfiles = new DogmaFile[count];
    count = 0;
    for (int x = 0; x < files.length; x++)
        if (!files[x].isDirectory()){
            dfiles[count] = new DogmaFile(directory,files[x].getName());
            dfiles[count].setHash(hasher.md5(dfiles[count]));
            count++;
        }
    return dfiles;
  }

  /**
   * Cleans up/removes all files from the directory
   */
  public void clean() {
      // Subdirectories are cleaned first, which deletes them too. File.delete only removes a
      // directory once it is empty.
      File[] files = directory.listFiles();
      for (int x = 0; x < files.length; x++){
          if (files[x].isDirectory()){
              DogmaDirectory dir = new BasicDirectory(directory,files[x].getName());
              dir.clean();
          }
          else
            files[x].delete();
    }
      directory.delete();
  }

  /**
   * Accepts only entries of the given directory whose name equals the given one exactly, with
   * case-sensitive String.equals.
   */
  private class FileFilter
        implements FilenameFilter {
      private File directory = null;
      private String name = null;

      public FileFilter(File pdirectory, String pname) {
        directory = pdirectory;
        name = pname;
      }

      public boolean accept(File dir, String file) {
        if (directory.equals(dir) && name.equals(file))
          return true;
        else
          return false;
      }
  }
}
