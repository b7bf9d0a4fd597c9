/*
 * Runs both init programs through their main methods and checks the files they leave, read back
 * with target/ as the working directory. One mapping is seeded first, so a count of 3 proves main
 * kept it and added two entries of its own.
 */
import static org.junit.Assert.assertEquals;

import com.evmeto.model.AssetTaskMap;
import com.evmeto.model.AssetTaskMapping;
import com.google.inject.Guice;
import com.thoughtworks.xstream.XStream;

import java.io.File;
import java.util.Hashtable;

import org.junit.Test;

/**
 * Runs each program as a user starts it; Surefire's working directory is target/.
 */
public class InitProgramsTest {

	@Test
	public void initAssetTaskMapKeepsExistingMappings() throws Exception {
		AssetTaskMap existing = Guice.createInjector().getInstance(AssetTaskMap.class);
		// Clearing first stops mappings left by earlier runs from changing the expected count.
		existing.clear();
		existing.put("other-provider-id", new AssetTaskMapping("other-ctt-id", "p", "q", "en-us", "fr"));
		existing.save();

		InitAssetTaskMap.main(new String[0]);

		AssetTaskMap reloaded = Guice.createInjector().getInstance(AssetTaskMap.class);
		assertEquals(3, reloaded.size());
		assertEquals("other-ctt-id", reloaded.get("other-provider-id").getCttAssetTaskId());
		assertEquals("de", reloaded.get("mock-provider-assetTask-id2").getTargetLanguageCode());
	}

	@Test
	public void initLanguageMapWritesDefaultMappings() throws Exception {
		InitLanguageMap.main(new String[0]);

		XStream xstream = new XStream();
		// The alias must match the root element InitLanguageMap writes, or fromXML cannot map it
		// back to a Hashtable.
		xstream.alias("mappings", Hashtable.class);
		Hashtable<?, ?> written = (Hashtable<?, ?>) xstream.fromXML(new File("languageMap.xml"));
		assertEquals("en", written.get("en-us"));
		assertEquals("fr", written.get("fr-ca"));
		assertEquals("de", written.get("de-at"));
	}

}
