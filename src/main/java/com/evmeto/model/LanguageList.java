package com.evmeto.model;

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
 * A data model class for keeping track of the languages available for
 * translation. This is a Hashtable data structure for persisting the languages.
 */
@Singleton
public class LanguageList {

	private final Log log = LogFactory.getLog(getClass());

	// the languages available for translation.
	private Hashtable<String, String> languages = new Hashtable<String, String>();

	/**
	 * Loads in the provided languages map.
	 */
	public LanguageList() {
		// A failed load is only logged and leaves the list empty, so get() returns null for every
		// key.
		try {
			load();
		} catch (Exception e) {
			log.error("Make sure the languageList.xml exists on the classpath.", e);
		}
	}

	/**
	 * Loads the data structure from a xml file.
	 * 
	 * @throws IOException
	 *             Unable to load the given path.
	 */
	public void load() throws IOException {
		log.debug("Load the languages xml from disk.");
		// Always read from the classpath resource. save(path) may write anywhere, so a saved file
		// loads only once it is on the classpath under this name.
		String xml;
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("languageList.xml")) {
			xml = IOUtils.toString(in);
		}

		log.debug("Deserialize the languages from xml.");
		// Replaces the table object rather than filling it, so views taken earlier from keys() or
		// values() keep showing the old entries.
		languages = (Hashtable<String, String>) getXStream().fromXML(xml);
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
		log.debug("Serialize the languages to xml.");
		String xml = getXStream().toXML(languages);

		log.debug("Save the languages xml to: " + path);
		FileUtils.writeStringToFile(new File(path), xml);
	}

	private XStream getXStream() {
		XStream xstream = new XStream();
		// configure an alias for the beans
		xstream.alias("languages", Hashtable.class);
		return xstream;
	}

	// delegate to Hashtable functions.
	public void clear() {
		languages.clear();
	}

	public boolean containsKey(String key) {
		return languages.containsKey(key);
	}

	public boolean containsValue(String value) {
		return languages.containsValue(value);
	}

	public String get(String key) {
		return languages.get(key);
	}

	public boolean isEmpty() {
		return languages.isEmpty();
	}

	/**
	 * Live view of the table: removing through it removes the language.
	 */
	public Collection<String> keys() {
		return languages.keySet();
	}

	public Collection<String> values() {
		return languages.values();
	}

	/**
	 * Hashtable throws NullPointerException on a null key or value. A repeated key replaces the
	 * old value and returns it.
	 */
	public String put(String key, String value) {
		return languages.put(key, value);
	}

	public void putAll(Map<? extends String, ? extends String> t) {
		languages.putAll(t);
	}

	public String remove(String key) {
		return languages.remove(key);
	}

	public int size() {
		return languages.size();
	}

}
