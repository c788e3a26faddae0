/*
 * Accepts multipart POSTs and stores their content in an "uploadcatcher" folder under the system
 * temp directory. A part named by DogmaUploader.file is written there under its base name;
 * otherwise error or output text is appended to a per-job, per-part text file. The file's first
 * line is a Host line, written when the file is new. isInDir checks every target before anything
 * is written.
 */
package edu.byu.cs.ncl.dogma3.test;

import edu.byu.cs.ncl.dogma3.client.network.interfaces.DogmaUploader;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.DiskFileUpload;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUpload;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.log4j.Logger;

public class UploadCatcher extends HttpServlet{
	static Logger logger = Logger.getLogger(UploadCatcher.class);
	
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		File dir = new File(System.getProperty("java.io.tmpdir")+
				System.getProperty("file.separator")+"uploadcatcher");
		// The folder is checked on each POST, and a failed mkdirs ends the request with a 500
		// before any parsing.
		if(!dir.exists()){
			if(!dir.mkdirs()){
				logger.error("Could not create tmp dir: "+System.getProperty("java.io.tmpdir"));
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Could not create tmp dir.");
				return;
			}
		}

		String jobid = null;
		String partid = null;
		String type = null;
		String message = null;
		String host = null;
		FileItem fileToSave = null;

		if( request != null && FileUpload.isMultipartContent(request) ){
			DiskFileUpload reciever = new DiskFileUpload();
			try{
				// Parts too large to hold in memory are staged in the same folder.
				reciever.setRepositoryPath(dir.getAbsolutePath());

				List items = reciever.parseRequest(request);
				Iterator iter = items.iterator();
				while (iter.hasNext()){
					FileItem item = (FileItem) iter.next();

					// Repeated fields overwrite earlier ones, so with both error and output
					// present, the last one read sets message and type.
					if(item.isFormField()){
						if(item.getFieldName().equals(DogmaUploader.error)){
							message = item.getString();
							type = "error";
						}else if(item.getFieldName().equals(DogmaUploader.host)){
							host = item.getString();
						}else if(item.getFieldName().equals(DogmaUploader.job)){
							jobid = item.getString();
						}else if(item.getFieldName().equals(DogmaUploader.part)){
							partid = item.getString();
						}else if(item.getFieldName().equals(DogmaUploader.output)){
							message = item.getString();
							type = "output";
						}
					}else{
						if(item.getFieldName().equals(DogmaUploader.file)){
							fileToSave = item;
						}
					}
				}

				// A file part takes precedence, and any text fields sent with it are ignored.
				if(fileToSave != null){
					// keep only the base name so the client cannot write outside dir
					File uploadedFile = new File(dir, new File(fileToSave.getName()).getName());
					if(!isInDir(dir, uploadedFile)){
						response.sendError(HttpServletResponse.SC_BAD_REQUEST);
						return;
					}
					fileToSave.write(uploadedFile);
				}else{
					// For job "7", part "2" and type "output" the name is job7part2output.txt; a
					// missing field appears as "null" in the name.
					File outFile = new File(dir, "job"+jobid+"part"+partid+type+".txt");
					if(!isInDir(dir, outFile)){
						response.sendError(HttpServletResponse.SC_BAD_REQUEST);
						return;
					}
					// Checked before FileWriter creates the file, so the Host line goes only at
					// the top of a new file.
					boolean exists = outFile.canRead();
					FileWriter writer = new FileWriter(outFile, true);
					try{
						if(!exists)
							writer.write("Host: "+ host+"\n");
						// A null message throws here and reaches the generic catch, giving a 500.
						writer.write(message.endsWith("\n") ? message : message + "\n");
					}finally{
						writer.close();
					}
				}
			}catch(FileUploadException e){
				logger.error("File upload exception: "+e);
				e.printStackTrace();
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
				return;
			}catch(Exception e){
				logger.error("Caught exception: "+e);
				e.printStackTrace();
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
				return;
			}

			response.getWriter().println("File recieved");
			response.setStatus(HttpServletResponse.SC_OK);
		}else{
			response.getWriter().println("We only accept files.");
			response.sendError(HttpServletResponse.SC_BAD_REQUEST);
		}
	}

	/**
	 * Compares canonical paths, so only direct children of dir pass; "..", links or subfolders
	 * resolving elsewhere return false.
	 */
	private static boolean isInDir(File dir, File file) throws IOException {
		File parent = file.getCanonicalFile().getParentFile();
		return parent != null && parent.equals(dir.getCanonicalFile());
	}
}
