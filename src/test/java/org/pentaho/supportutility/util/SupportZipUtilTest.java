/*
 * Checks SupportZipUtil.zipFile against a temporary destination root, with the folder name taken
 * relative to that root. One test zips a real folder with a nested file and inspects the archives.
 * The other checks that missing and empty names fail.
 */
package org.pentaho.supportutility.util;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Properties;
import java.util.zip.ZipFile;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SupportZipUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Properties props(String dir) {
		Properties props = new Properties();
		props.setProperty("SUPP_INFO_DEST_PATH", tmp.getRoot().getPath());
		props.setProperty("SUPP_INF_DIR", dir);
		return props;
	}

	@Test
	public void zipsFolderAndCopiesArchiveToDestination() throws Exception {
		File dir = tmp.newFolder("info");
		FileUtils.write(new File(dir, "a.txt"), "alpha", "UTF-8");
		FileUtils.write(new File(dir, "sub/b.txt"), "beta", "UTF-8");

		assertTrue(SupportZipUtil.zipFile(props("info")));

		// An archive named after the folder plus a 14-digit stamp is expected both in the
		// destination root and inside the zipped folder.
		for (File parent : new File[] { tmp.getRoot(), dir }) {
			File[] zips = parent.listFiles((d, n) -> n.matches("info_\\d{14}\\.zip"));
			assertEquals(1, zips.length);
			try (ZipFile zip = new ZipFile(zips[0])) {
				// Entry names start with the folder name and keep subfolder paths, such as
				// info/sub/b.txt.
				assertEquals("alpha", IOUtils.toString(zip.getInputStream(zip.getEntry("info/a.txt")), "UTF-8"));
				assertEquals("beta", IOUtils.toString(zip.getInputStream(zip.getEntry("info/sub/b.txt")), "UTF-8"));
			}
		}
	}

	@Test
	public void missingFolderGivesFalseAndNoArchive() {
		assertFalse(SupportZipUtil.zipFile(props("missing")));
		// A failed run must leave nothing behind in the destination root.
		assertEquals(0, tmp.getRoot().list().length);
		assertFalse(SupportZipUtil.zipFile(props("")));
	}
}
