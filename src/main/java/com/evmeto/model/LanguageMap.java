package com.evmeto.model;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.thoughtworks.xstream.XStream;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A data model class for mapping language codes between CTT codes and proprietary codes. 
 * Keys are lowercase and use a dash to separate the language from the country. e.g. en-us
 * Values are lowercase and use a dash to separate the language from the country. e.g. en-us
 *   or just the language: en
 * This is a Hashtable data structure for persisting the mappings.
 */
@Singleton
public class LanguageMap {

	private final Log log = LogFactory.getLog(getClass());

	// map between CTT language codes & proprietary language codes.
	private Hashtable<String, String> mappings = new Hashtable<String, String>();

	/**
	 * Loads in the provided ctt mappings.
	 * 
	 * @param context
	 *            The current connection context.
	 */
	@Inject
	public LanguageMap(ConnectionContext context) {
		// A failed load is only logged and leaves the map empty, so get() returns null for every
		// code.
		try {
			load();
		} catch (Exception e) {
			log.error("Make sure the languageMap.xml exists in the data directory.", e);
		}
	}

	/**
	 * Loads the data structure from a xml file.
	 * 
	 * @throws IOException
	 *             Unable to load the given path.
	 */
	public void load() throws IOException {
		log.debug("Load the mappings xml from disk.");
		// Always read from the classpath resource, not from a file path, so a file written by
		// save(path) loads only once it is on the classpath.
		String xml;
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("languageMap.xml")) {
			xml = IOUtils.toString(in);
		}

		log.debug("Deserialize the mappings from xml.");
		// Replaces the table object, so views taken earlier from keys() or values() keep showing
		// the old entries.
		mappings = (Hashtable<String, String>) getXStream().fromXML(xml);
	}

	/**
	 * Saves the data structure to a xml file.
	 * 
	 * @param path
	 *            The name of the file to write to.
	 * @throws IOException
	 *             Unable to save to the given path.
	 */
	public void save(String path) throws IOException {
		log.debug("Serialize the mappings to xml.");
		String xml = getXStream().toXML(mappings);

		log.debug("Save the mappings xml to: " + path);
		FileUtils.writeStringToFile(new File(path), xml);
	}

	private XStream getXStream() {
		XStream xstream = new XStream();
		// configure an alias for the beans
		xstream.alias("mappings", Hashtable.class);
		return xstream;
	}

	// delegate to Hashtable functions.
	public void clear() {
		mappings.clear();
	}

	public boolean containsKey(String key) {
		return mappings.containsKey(key);
	}

	public boolean containsValue(String value) {
		return mappings.containsValue(value);
	}

	/**
	 * Lookup is exact and case-sensitive: with key "en-us", "EN-US" returns null. A null key
	 * throws NullPointerException.
	 */
	public String get(String key) {
		return mappings.get(key);
	}

	public boolean isEmpty() {
		return mappings.isEmpty();
	}

	public Collection<String> keys() {
		return mappings.keySet();
	}

	public Collection<String> values() {
		return mappings.values();
	}

	/**
	 * Hashtable throws NullPointerException on a null key or value. A repeated key replaces the
	 * old value and returns it.
	 */
	public String put(String key, String value) {
		return mappings.put(key, value);
	}

	public void putAll(Map<? extends String, ? extends String> t) {
		mappings.putAll(t);
	}

	public String remove(String key) {
		return mappings.remove(key);
	}

	public int size() {
		return mappings.size();
	}

}
