/*
 * Passes destination path args[0] and folder name args[1] to SupportZipUtil.zipFile and prints its
 * boolean result.
 */
import java.util.Properties;

import org.pentaho.supportutility.util.SupportZipUtil;

public class ZipExample {

	public static void main(String[] args) {
		Properties props = new Properties();
		props.setProperty("SUPP_INFO_DEST_PATH", args[0]);
		props.setProperty("SUPP_INF_DIR", args[1]);
		System.out.println(SupportZipUtil.zipFile(props));
	}
}
