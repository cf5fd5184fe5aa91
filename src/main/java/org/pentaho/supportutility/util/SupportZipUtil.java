/*
 * Packages the collected support-information folder into a timestamped zip archive, then copies
 * that archive up into the parent destination directory. The zip is first written inside the
 * folder it compresses and then duplicated beside that folder, and the caller learns of success
 * only through the boolean result.
 */
package org.pentaho.supportutility.util;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import org.apache.commons.io.FileUtils;

public class SupportZipUtil {

	/**
	 * Returns true only when both zipping and copying finish; a ZipException or IOException is
	 * printed and leaves the result false.
	 */
	public static boolean zipFile(Properties props){
		boolean status=false;
		String zipfile = "";        
		// Folder to archive, built from two properties; a missing property puts the text null into
		// the path.
		final String dstPath =props.getProperty("SUPP_INFO_DEST_PATH")+File.separator+props.getProperty("SUPP_INF_DIR");
        // Gives a 14-digit stamp, so archives made in different seconds get distinct names.
        final DateFormat dateFormat = new SimpleDateFormat("MMddyyyyHHmmss");
        final Date date = new Date();
        	String timestamp=dateFormat.format(date);        
			zipfile = dstPath+File.separator+props.getProperty("SUPP_INF_DIR")+"_"+timestamp+".zip";
			            
            try {
				ZipFile zipFile = new ZipFile(zipfile);
				ZipParameters parameters = new ZipParameters();
				parameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE); // set compression method to deflate compression
				parameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_ULTRA); // maximum compression level
				parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_STANDARD);
				// Adds the whole folder using deflate compression at its highest level.
				zipFile.addFolder(dstPath+File.separator, parameters); 	             
				            
	            File srcFile = new File(zipfile);
	            // Same file name one level up, directly under SUPP_INFO_DEST_PATH rather than
	            // inside the archived folder.
	            File destFile = new File(props.getProperty("SUPP_INFO_DEST_PATH")+File.separator+props.getProperty("SUPP_INF_DIR")+"_"+timestamp+".zip");
	            
				FileUtils.copyFile(srcFile, destFile);
				status=true;
			} catch (ZipException e) {
				e.printStackTrace();				
			} catch (IOException e) {				
				e.printStackTrace();
			}    
		return status;
	}
	
}
