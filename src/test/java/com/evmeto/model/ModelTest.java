/*
 * Checks the Guice-built model against the shipped data: exact language lookups, language names,
 * loading and saving the connection context, and the asset-task map when its file is absent.
 */
package com.evmeto.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.inject.Guice;
import com.google.inject.Injector;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

/**
 * The model built through Guice from the shipped classpath files; Surefire's working directory is
 * target/.
 */
public class ModelTest {

	/**
	 * JUnit 4 creates a new test instance per method, so each test gets its own injector.
	 */
	private final Injector injector = Guice.createInjector();

	@Test
	public void languageMapLookupIsExact() {
		LanguageMap map = injector.getInstance(LanguageMap.class);
		assertEquals("fr", map.get("fr-ca"));
		// Keys match case-sensitively, so a differently cased code finds nothing.
		assertNull(map.get("FR-CA"));
	}

	@Test
	public void languageListNamesShippedLanguages() {
		assertEquals("German", injector.getInstance(LanguageList.class).get("de"));
	}

	@Test
	public void connectionContextLoadsAndSaves() throws Exception {
		ConnectionContext context = injector.getInstance(ConnectionContext.class);
		assertEquals("./data/", context.getXmlDataDirectory());

		File saved = new File("saved/connectionContext.xml");
		context.save(saved.getPath());
		assertTrue(FileUtils.readFileToString(saved, "UTF-8").contains("<xmlDataDirectory>./data/</xmlDataDirectory>"));
	}

	@Test
	public void assetTaskMapKeepsEntriesWhenLoadFails() {
		ConnectionContext context = new ConnectionContext();
		context.setXmlDataDirectory("missing/");
		AssetTaskMap map = new AssetTaskMap(context);
		map.put("kept", new AssetTaskMapping());
		try {
			map.load();
			fail("A missing assetTaskMap.xml must throw.");
		} catch (IOException expected) {
			// The entry put before the failed load survives, so a failed read leaves current
			// contents in place.
			assertEquals(1, map.size());
		}
	}

}
